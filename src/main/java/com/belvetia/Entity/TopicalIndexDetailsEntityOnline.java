/*
 * Response shape for a page of hymnals: status, message, and data with paging values and a list of
 * hymnal records.
 */
package com.belvetia.Entity;

import java.util.ArrayList;

public class TopicalIndexDetailsEntityOnline
{

    public int status;
    public String message;
    public DataBean data;

    public static class DataBean
    {

        public String current;
        public String per_page;
        /**
         * total_hymnal is an int, while current, per_page and next are Strings.
         */
        public int total_hymnal;
        public String next;
        /**
         * Declared as ArrayList with no initializer, so it is null until assigned.
         */
        public ArrayList<HymnalBean> hymnal;

        public static class HymnalBean
        {

            public String id;
            public String title;
            public String artist;
            public String hymnal_file_name;
            public String lyrics;
            public String track;
            public String status;
            public String category_name;
            public String content;
        }
    }
}
