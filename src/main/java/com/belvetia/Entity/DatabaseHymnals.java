/*
 * Mutable row holder filled either by the eleven-argument constructor or by setters after the
 * no-argument constructor; each getter returns exactly what was last assigned, or null if nothing
 * was.
 */
package com.belvetia.Entity;

/**
 * Row holder for a hymnal with eleven String columns. The hymn number and order number are text,
 * so sorting them compares characters: "12" comes before "9".
 */
public class DatabaseHymnals {

    /**
     * Package-private, so other classes in com.belvetia.Entity can read and write these fields
     * directly without going through the setters.
     */
    String hymnalid,hymnaltitle,hymnalartist,hymnalfilename,hymnallyrics,hymnaltype,hymnallastmodified,hymnalhymnno,hymnalcategoryname,hymnalcatid,hymnalorderno;

    public String getHymnalid() {
        return hymnalid;
    }

    public void setHymnalid(String hymnalid) {
        this.hymnalid = hymnalid;
    }

    public String getHymnaltitle() {
        return hymnaltitle;
    }

    public void setHymnaltitle(String hymnaltitle) {
        this.hymnaltitle = hymnaltitle;
    }

    public String getHymnalartist() {
        return hymnalartist;
    }

    public void setHymnalartist(String hymnalartist) {
        this.hymnalartist = hymnalartist;
    }

    public String getHymnalfilename() {
        return hymnalfilename;
    }

    public void setHymnalfilename(String hymnalfilename) {
        this.hymnalfilename = hymnalfilename;
    }

    public String getHymnallyrics() {
        return hymnallyrics;
    }

    public void setHymnallyrics(String hymnallyrics) {
        this.hymnallyrics = hymnallyrics;
    }

    public String getHymnaltype() {
        return hymnaltype;
    }

    public void setHymnaltype(String hymnaltype) {
        this.hymnaltype = hymnaltype;
    }

    public String getHymnallastmodified() {
        return hymnallastmodified;
    }

    public void setHymnallastmodified(String hymnallastmodified) {
        this.hymnallastmodified = hymnallastmodified;
    }

    public String getHymnalhymnno() {
        return hymnalhymnno;
    }

    public void setHymnalhymnno(String hymnalhymnno) {
        this.hymnalhymnno = hymnalhymnno;
    }

    public String getHymnalcategoryname() {
        return hymnalcategoryname;
    }

    public void setHymnalcategoryname(String hymnalcategoryname) {
        this.hymnalcategoryname = hymnalcategoryname;
    }

    /**
     * Category id and category name are stored independently; nothing here keeps the pair
     * consistent, so changing one leaves the other as it was.
     */
    public String getHymnalcatid() {
        return hymnalcatid;
    }

    public void setHymnalcatid(String hymnalcatid) {
        this.hymnalcatid = hymnalcatid;
    }

    public String getHymnalorderno() {
        return hymnalorderno;
    }

    public void setHymnalorderno(String hymnalorderno) {
        this.hymnalorderno = hymnalorderno;
    }

    /**
     * Leaves all eleven fields null; callers must use the setters before any getter returns a
     * value.
     */
    public DatabaseHymnals() {

    }

    /**
     * Parameter order follows the field declaration: id, title, artist, file name, lyrics, type,
     * last modified, hymn number, category name, category id, order number. All eleven are
     * Strings, so two transposed arguments compile without any error and silently land in the
     * wrong columns.
     */
    public DatabaseHymnals(String hymnalid, String hymnaltitle, String hymnalartist, String hymnalfilename, String hymnallyrics, String hymnaltype, String hymnallastmodified, String hymnalhymnno, String hymnalcategoryname, String hymnalcatid, String hymnalorderno) {
        this.hymnalid = hymnalid;
        this.hymnaltitle = hymnaltitle;
        this.hymnalartist = hymnalartist;
        this.hymnalfilename = hymnalfilename;
        this.hymnallyrics = hymnallyrics;
        this.hymnaltype = hymnaltype;
        this.hymnallastmodified = hymnallastmodified;
        this.hymnalhymnno = hymnalhymnno;
        this.hymnalcategoryname = hymnalcategoryname;
        this.hymnalcatid = hymnalcatid;
        this.hymnalorderno = hymnalorderno;
    }
}
