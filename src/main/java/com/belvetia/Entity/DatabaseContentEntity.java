/*
 * Mutable holder for one stored content row of six String columns, filled by the six-argument
 * constructor or by setters after the empty one; each getter returns exactly the last value
 * assigned.
 */
package com.belvetia.Entity;

public class DatabaseContentEntity {
    /**
     * Package-private, so classes in com.belvetia.Entity can read and write these directly,
     * bypassing the setters.
     */
    String contentid,contenttitle,contentdec,contenttype,contentlastmodifieddate,contentorderno;

    public DatabaseContentEntity(){

    }

    /**
     * Argument order is id, title, contentdec, type, last modified date, order number; all are
     * Strings, so transposed arguments still compile.
     */
    public DatabaseContentEntity(String contentid, String contenttitle, String contentdec, String contenttype, String contentlastmodifieddate, String contentorderno) {
        this.contentid = contentid;
        this.contenttitle = contenttitle;
        this.contentdec = contentdec;
        this.contenttype = contenttype;
        this.contentlastmodifieddate = contentlastmodifieddate;
        this.contentorderno = contentorderno;
    }

    /**
     * The order number is text, so sorting by it unparsed compares characters: "10" lands before
     * "2".
     */
    public String getContentorderno() {
        return contentorderno;
    }

    public void setContentorderno(String contentorderno) {
        this.contentorderno = contentorderno;
    }

    public String getContenttype() {
        return contenttype;
    }

    public void setContenttype(String contenttype) {
        this.contenttype = contenttype;
    }

    public String getContentid() {
        return contentid;
    }

    public void setContentid(String contentid) {
        this.contentid = contentid;
    }

    public String getContentlastmodifieddate() {
        return contentlastmodifieddate;
    }

    public void setContentlastmodifieddate(String contentlastmodifieddate) {
        this.contentlastmodifieddate = contentlastmodifieddate;
    }

    public String getContenttitle() {
        return contenttitle;
    }

    public void setContenttitle(String contenttitle) {
        this.contenttitle = contenttitle;
    }

    public String getContentdec() {
        return contentdec;
    }

    public void setContentdec(String contentdec) {
        this.contentdec = contentdec;
    }



}
