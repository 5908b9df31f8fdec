/*
 * Holds one URL string, null until setURL is called.
 */
package com.belvetia.Entity;

public class TopicalIndexDetailsEntityOffline {

    String URL;

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }
}
