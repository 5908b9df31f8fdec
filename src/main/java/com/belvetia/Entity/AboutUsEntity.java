/*
 * Public-field response shape: status, message, and data holding a list of about-us entries with
 * string ID, title and description.
 */
package com.belvetia.Entity;

import java.util.List;

public class AboutUsEntity {

    public int status;
    public String message;
    public DataBean data;

    public static class DataBean {
        public List<AboutusBean> aboutus;

        public static class AboutusBean {

            public String ID;
            public String title;
            public String description;
        }
    }
}
