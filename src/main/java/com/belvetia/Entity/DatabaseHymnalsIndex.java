/*
 * Pairs an index string with an index id, both Strings, set by the two-argument constructor or by
 * setters after the empty one.
 */
package com.belvetia.Entity;

public class DatabaseHymnalsIndex {

    String index,indexid;


    public String getIndexid() {
        return indexid;
    }

    public void setIndexid(String indexid) {
        this.indexid = indexid;
    }

    /**
     * Argument order is index first, then indexid.
     */
    public DatabaseHymnalsIndex(String index,String indexid) {
        this.index = index;
        this.indexid=indexid;

    }

    public DatabaseHymnalsIndex() {

    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }



}
