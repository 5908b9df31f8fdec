/*
 * Response shape for a review: status, message, and one data object of strings: name, email,
 * mobile, ratings, comment.
 */
package com.belvetia.Entity;

public class ReviewEntity {

    public int status;
    public String message;
    public DataBean data;

    public static class DataBean {

        public String name;
        public String email;
        public String mobile;
        public String ratings;
        public String comment;
    }
}
