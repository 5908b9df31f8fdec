/*
 * Response shape for paged content: status, message, and data with paging values and a list of
 * posts carrying ID, title, body, status and dates.
 */
package com.belvetia.Entity;

import java.util.List;

public class ContentEntity
{

    public int status;
    public String message;
    public DataBean data;

    public static class DataBean
    {

        /**
         * Count and paging values arrive as Strings, so arithmetic on them needs parsing first.
         */
        public String total_content;
        public String current;
        public String per_page;
        public String next;
        public List<ContentBean> content;

        public static class ContentBean
        {

            public String ID;
            public String title;
            public String content;
            public String post_status;
            public String post_date;
            public String post_modified;
        }
    }
}
