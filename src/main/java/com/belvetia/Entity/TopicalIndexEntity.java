package com.belvetia.Entity;

import java.util.List;

/**
 * Paged topical index response. Every entry field is a String, as in SyncDataEntity's IndexBean.
 */
public class TopicalIndexEntity {

    public int status;
    public String message;
    public DataBean data;

    public static class DataBean {
        public List<IndexBean> index;

        public static class IndexBean {

            public String id;
            public String name;
            public String hymnal_count;
            public String order_no;
        }
    }
}
