/*
 * Mutable holder for one stored topical-index row of seven String columns, filled by the
 * seven-argument constructor or by setters after the empty one; each getter returns the last value
 * assigned, or null.
 */
package com.belvetia.Entity;

public class DatabaseSaveTopicalIndex {
    /**
     * The hymnal count and order number are kept as text too, so they need parsing before any
     * arithmetic or numeric comparison.
     */
    String indexid,indexname,indextype,indexstatus,indexlastmodified,indexhymnalscount,indexorderno;

    public DatabaseSaveTopicalIndex() {

    }

    /**
     * Argument order is id, name, type, status, last modified, hymnal count, order number; all
     * seven are Strings, so swapped arguments compile silently.
     */
    public DatabaseSaveTopicalIndex(String indexid, String indexname, String indextype, String indexstatus, String indexlastmodified, String indexhymnalscount, String indexorderno) {
        this.indexid = indexid;
        this.indexname = indexname;
        this.indextype = indextype;
        this.indexstatus = indexstatus;
        this.indexlastmodified = indexlastmodified;
        this.indexhymnalscount = indexhymnalscount;
        this.indexorderno = indexorderno;
    }

    /**
     * Sorting on this unparsed compares characters, so "10" comes before "2".
     */
    public String getIndexorderno() {
        return indexorderno;
    }

    public void setIndexorderno(String indexorderno) {
        this.indexorderno = indexorderno;
    }

    public String getIndexhymnalscount() {
        return indexhymnalscount;
    }

    public void setIndexhymnalscount(String indexhymnalscount) {
        this.indexhymnalscount = indexhymnalscount;
    }

    public String getIndexid() {
        return indexid;
    }

    public void setIndexid(String indexid) {
        this.indexid = indexid;
    }

    public String getIndexname() {
        return indexname;
    }

    public void setIndexname(String indexname) {
        this.indexname = indexname;
    }

    public String getIndextype() {
        return indextype;
    }

    public void setIndextype(String indextype) {
        this.indextype = indextype;
    }

    public String getIndexstatus() {
        return indexstatus;
    }

    public void setIndexstatus(String indexstatus) {
        this.indexstatus = indexstatus;
    }

    public String getIndexlastmodified() {
        return indexlastmodified;
    }

    public void setIndexlastmodified(String indexlastmodified) {
        this.indexlastmodified = indexlastmodified;
    }
}
