/*
 * getInstance returns the instance stored in onCreate, so it is null until the application has
 * been created. The request queue is made on first use from the application context and shared by
 * every caller. The json string stays as last set until it is replaced, so a reader gets whatever
 * list was stored most recently.
 */
package com.belvetia.Usercontrols;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.belvetia.Activity.MyApplication;

/**
 * The application: holds the Volley request queue and the hymn list (as JSON) that a list screen
 * hands to the player.
 */
public class AppController extends MyApplication {

    private static AppController mInstance;
    private RequestQueue mRequestQueue;
    private String json;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            // Built from the application context, not an activity, so the queue outlives any one
            // screen.
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // The tag is set before the add, so a later cancelAll with the same tag can match this
        // request.
        req.setTag(tag);
        getRequestQueue().add(req);
    }

    public void cancelPendingRequests(Object tag) {
        // Before any request has been queued there is nothing to cancel, and the call does
        // nothing.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
