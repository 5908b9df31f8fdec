/*
 * Public-field response shape: status, message, and data holding a list of history entries with
 * string ID, title and description.
 */
package com.belvetia.Entity;

import java.util.List;

public class HistoryEntity {

    public int status;
    public String message;
    public DataBean data;

    public static class DataBean {
        public List<HistoryBean> history;

        public static class HistoryBean {

            public String ID;
            public String title;
            public String description;
        }
    }
}
