/*
 * Builds a JSON body for each call and hands it to one private post method, which sends it through
 * the application's Volley queue and returns at once; the answer arrives later on the listeners.
 * On success the dialog is hidden before the caller's listener runs. On failure the dialog is
 * hidden, a fixed snackbar is shown on the stored view, and then the caller's error listener runs.
 * One ProgressDialog per instance is made on first use and reused by every later request of that
 * instance.
 */
package com.belvetia.DataFetchServices;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.belvetia.Constants.Constants;
import com.belvetia.Usercontrols.AppController;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Server calls of a screen. Each request goes to Constants.baseUrl + method as a JSON post, tagged
 * with AppController's simple class name so NetworkChangeReceiver can cancel it. A flag of 1 shows
 * a progress dialog, which is hidden again when the answer or the error comes.
 */
public class DataFetchServices {

    /**
     * Owner of the progress dialog; it must be alive when a flag-1 request is sent.
     */
    Activity activity;
    /**
     * Anchor for the error snackbar shown by post.
     */
    View view;
    /**
     * Null until the first flag-1 request; hideProgressDialog checks for that.
     */
    ProgressDialog pDialog;

    public DataFetchServices(Activity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * Sends {"date": date} to the given method name. A JSONException from put is only printed, and
     * the body is still sent with whatever was put before it.
     */
    public void getSyncData(String date, String method, int flag, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject params = new JSONObject();
        try {
            params.put("date", date);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(params, method, flag, listener, errorListener);
    }

    /**
     * Every field, ratings included, is put as a string, so a rating of 4.5 goes out as "4.5". The
     * keys are added in the order the server body shows them.
     */
    public void submitReview(String name, String email, String mobile, String ratings, String comment, String method, int flag, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject params = new JSONObject();
        try {
            params.put("name", name);
            params.put("email", email);
            params.put("mobile", mobile);
            params.put("ratings", ratings);
            params.put("comment", comment);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(params, method, flag, listener, errorListener);
    }

    /**
     * Any flag other than 1 shows no dialog. The hide calls in both callbacks still run, but they
     * do nothing when no dialog is showing.
     */
    private void post(JSONObject params, String method, int flag, final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener) {
        if (flag == 1) {
            showProgressDialog();
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Constants.baseUrl + method, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        hideProgressDialog();
                        listener.onResponse(response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hideProgressDialog();
                        // Every failure shows the same text, whatever the VolleyError holds,
                        // before the caller sees the error.
                        Constants.snackBar(view, "Error fetching data");
                        errorListener.onErrorResponse(error);
                    }
                });
        // Every request gets the same tag, so cancelling with that tag drops the pending requests
        // of every screen at once, not just this one's.
        AppController.getInstance().addToRequestQueue(request, AppController.class.getSimpleName());
    }

    /**
     * Parses a server answer into the given entity class.
     */
    public Object GetResponseObject(JSONObject response, Class<?> entityClass) {
        // Gson maps JSON keys to fields of the same name. Keys with no matching field are skipped,
        // and fields with no matching key keep their defaults. The caller casts the returned
        // Object.
        return new Gson().fromJson(response.toString(), entityClass);
    }

    private void showProgressDialog() {
        // Created only once, so repeated requests reuse the same dialog and its message.
        if (pDialog == null) {
            pDialog = new ProgressDialog(activity);
            pDialog.setMessage("Please wait...");
            // Back cannot close it; only hideProgressDialog does, after the answer or the error.
            pDialog.setCancelable(false);
        }
        pDialog.show();
    }

    public void hideProgressDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }
}
