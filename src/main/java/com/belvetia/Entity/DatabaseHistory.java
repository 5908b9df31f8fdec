/*
 * Mutable holder for one stored history row of five String columns, filled by the five-argument
 * constructor or by setters after the empty one; getters return whatever was last assigned.
 */
package com.belvetia.Entity;

public class DatabaseHistory {
    /**
     * Package-private fields, null until a constructor argument or setter assigns them.
     */
    String historyid,historytitle,historydescription,historytype,historylastmodified;

    public DatabaseHistory() {

    }


    /**
     * Argument order is id, title, description, type, last modified; every parameter is a String,
     * so a swapped pair compiles silently.
     */
    public DatabaseHistory(String historyid, String historytitle, String historydescription, String historytype, String historylastmodified) {
        this.historyid = historyid;
        this.historytitle = historytitle;
        this.historydescription = historydescription;
        this.historytype = historytype;
        this.historylastmodified = historylastmodified;
    }

    public String getHistoryid() {
        return historyid;
    }

    public void setHistoryid(String historyid) {
        this.historyid = historyid;
    }

    public String getHistorytitle() {
        return historytitle;
    }

    public void setHistorytitle(String historytitle) {
        this.historytitle = historytitle;
    }

    public String getHistorydescription() {
        return historydescription;
    }

    public void setHistorydescription(String historydescription) {
        this.historydescription = historydescription;
    }

    public String getHistorytype() {
        return historytype;
    }

    public void setHistorytype(String historytype) {
        this.historytype = historytype;
    }

    public String getHistorylastmodified() {
        return historylastmodified;
    }

    public void setHistorylastmodified(String historylastmodified) {
        this.historylastmodified = historylastmodified;
    }
}
