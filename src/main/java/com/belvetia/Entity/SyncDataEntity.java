/*
 * Sync payload: status, message, a sync date string, and data holding five lists of content,
 * index, hymnal, about-us and history records. Each bean's fields line up, in order, with the
 * constructor parameters of the matching Database class here, for example HymnalBean with
 * DatabaseHymnals.
 */
package com.belvetia.Entity;

import java.util.ArrayList;
import java.util.List;

public class SyncDataEntity {

    public int status;
    public String message;
    public String syncdate;
    public DataBean data;

    /**
     * Defaults make a fresh instance usable without null checks: status 0, empty strings, and a
     * data object whose five lists start empty.
     */
    public SyncDataEntity() {
        this.status = 0;
        this.message = "";
        this.syncdate = "";
        this.data = new DataBean();
    }

    public static class DataBean {
        public List<ContentBean> content;
        public List<IndexBean> index;
        public List<HymnalBean> hymnal;
        public List<AboutusBean> aboutus;
        public List<HistoryBean> history;

        /**
         * Every list starts as an empty ArrayList, so new SyncDataEntity().data.hymnal.size() is 0
         * rather than throwing.
         */
        public DataBean() {
            this.content = new ArrayList<>();
            this.index = new ArrayList<>();
            this.hymnal = new ArrayList<>();
            this.aboutus = new ArrayList<>();
            this.history = new ArrayList<>();
        }



        /**
         * Six fields match DatabaseContentEntity's constructor order: id, title, content, type,
         * last_modified, order_no.
         */
        public static class ContentBean {

            public String id;
            public String title;
            public String content;
            public String type;
            public String last_modified;
            public String order_no;

            /**
             * Each field starts as an empty string, never null, until assigned.
             */
            public ContentBean() {
                this.id = "";
                this.title = "";
                this.content = "";
                this.type = "";
                this.last_modified = "";
                this.order_no = "";
            }
        }

        /**
         * Seven fields match DatabaseSaveTopicalIndex's constructor order; hymnal_count and
         * order_no are text, not numbers.
         */
        public static class IndexBean {

            public String id;
            public String name;
            public String type;
            public String status;
            public String last_modified;
            public String hymnal_count;
            public String order_no;

            public IndexBean() {
                this.id = "";
                this.name = "";
                this.type = "";
                this.status = "";
                this.last_modified = "";
                this.hymnal_count = "";
                this.order_no = "";
            }
        }

        /**
         * Eleven fields match DatabaseHymnals' constructor order, from id through order_no.
         */
        public static class HymnalBean {

            public String id;
            public String title;
            public String artist;
            public String hymnal_file_name;
            public String lyrics;
            public String type;
            public String last_modified;
            public String hymn_no;
            public String category_name;
            public String category_id;
            public String order_no;

            /**
             * All eleven start as empty strings, so an unfilled hymnal has "" for hymn_no, not
             * null.
             */
            public HymnalBean() {
                this.id = "";
                this.title = "";
                this.artist = "";
                this.hymnal_file_name = "";
                this.lyrics = "";
                this.type = "";
                this.last_modified = "";
                this.hymn_no = "";
                this.category_name = "";
                this.category_id = "";
                this.order_no = "";
            }
        }

        /**
         * Five fields match DatabaseAboutUs' constructor order: id, title, description, type,
         * last_modified.
         */
        public static class AboutusBean {

            public String id;
            public String title;
            public String description;
            public String type;
            public String last_modified;

            public AboutusBean() {
                this.id = "";
                this.title = "";
                this.description = "";
                this.type = "";
                this.last_modified = "";
            }
        }

        /**
         * Five fields match DatabaseHistory's constructor order: id, title, description, type,
         * last_modified.
         */
        public static class HistoryBean {

            public String id;
            public String title;
            public String description;
            public String type;
            public String last_modified;

            public HistoryBean() {
                this.id = "";
                this.title = "";
                this.description = "";
                this.type = "";
                this.last_modified = "";
            }
        }
    }
}
