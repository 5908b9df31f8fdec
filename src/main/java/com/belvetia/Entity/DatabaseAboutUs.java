/*
 * Mutable holder for one stored about-us row of five String columns, filled either all at once by
 * the five-argument constructor or one by one through setters after the empty constructor.
 */
package com.belvetia.Entity;

public class DatabaseAboutUs {
    /**
     * Package-private fields start null after the empty constructor, and each getter returns null
     * until its setter runs.
     */
    String abtusid,abtustitle,abtusdescription,abtustype,abtuslastmodified;

    public DatabaseAboutUs(){

    }

    /**
     * Argument order is id, title, description, type, last modified; because every parameter is a
     * String, swapping two compiles without error.
     */
    public DatabaseAboutUs(String abtusid, String abtustitle, String abtusdescription, String abtustype, String abtuslastmodified) {
        this.abtusid = abtusid;
        this.abtustitle = abtustitle;
        this.abtusdescription = abtusdescription;
        this.abtustype = abtustype;
        this.abtuslastmodified = abtuslastmodified;
    }

    public String getAbtusid() {
        return abtusid;
    }

    public void setAbtusid(String abtusid) {
        this.abtusid = abtusid;
    }

    public String getAbtustitle() {
        return abtustitle;
    }

    public void setAbtustitle(String abtustitle) {
        this.abtustitle = abtustitle;
    }

    public String getAbtusdescription() {
        return abtusdescription;
    }

    public void setAbtusdescription(String abtusdescription) {
        this.abtusdescription = abtusdescription;
    }

    public String getAbtustype() {
        return abtustype;
    }

    public void setAbtustype(String abtustype) {
        this.abtustype = abtustype;
    }

    public String getAbtuslastmodified() {
        return abtuslastmodified;
    }

    public void setAbtuslastmodified(String abtuslastmodified) {
        this.abtuslastmodified = abtuslastmodified;
    }
}
