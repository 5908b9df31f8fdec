/*
 * Wires the navigation drawer's sync row to a server sync. A click checks connectivity, reads the
 * last stored sync date from the "syncApi" preferences, requests changes since that date through
 * DataFetchServices, and closes the drawer. The response handler applies five lists to the local
 * database in this order: contents, about-us, history, topical indexes, hymnals. It then stores
 * the server's syncdate and a LastSynch flag for the next call. preferences is assigned only in
 * webservicecall, so getSyncData has to be reached through it, or the success path fails at
 * preferences.edit().
 */
package com.belvetia.Usercontrols;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belvetia.Constants.Constants;
import com.belvetia.DataFetchServices.DataFetchServices;
import com.belvetia.Database.DatabaseHandler;
import com.belvetia.Entity.DatabaseAboutUs;
import com.belvetia.Entity.DatabaseContentEntity;
import com.belvetia.Entity.DatabaseHistory;
import com.belvetia.Entity.DatabaseHymnals;
import com.belvetia.Entity.DatabaseSaveTopicalIndex;
import com.belvetia.Entity.SyncDataEntity;
import com.belvetia.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CustomDrawer implements View.OnClickListener {

    Activity activity;
    DrawerLayout view;
    LinearLayout nav_sync;
    SyncDataEntity syncDataEntity;
    DatabaseHandler db;
    SharedPreferences preferences;

    SharedPreferences.Editor editor;
    /**
     * These start empty, but each successful response replaces them with the response's lists,
     * which may be null; that is why every loop below checks for null first.
     */
    List<SyncDataEntity.DataBean.ContentBean> contentlist = new ArrayList<>();
    List<SyncDataEntity.DataBean.AboutusBean> aboutusList = new ArrayList<>();
    List<SyncDataEntity.DataBean.HistoryBean> historyList = new ArrayList<>();
    List<SyncDataEntity.DataBean.IndexBean> indexList = new ArrayList<>();
    List<SyncDataEntity.DataBean.HymnalBean> hymnalList = new ArrayList<>();

    DataFetchServices dft;

    /**
     * Constructor to create object of CustomDrawer cLass
     *
     * @param view
     * @param activity
     */
    public CustomDrawer(Activity activity, DrawerLayout view) {
        this.activity = activity;
        this.view = view;
        // The activity's layout must contain nav_sync. Otherwise findViewById returns null and
        // setOnClickListener throws.
        nav_sync = (LinearLayout) activity.findViewById(R.id.nav_sync);
        nav_sync.setOnClickListener(this);

        dft = new DataFetchServices(activity, view);
        syncDataEntity = new SyncDataEntity();
        db = new DatabaseHandler(activity);
    }

    @Override
    public void onClick(View v) {
        // The comparison is by identity, so only the registered nav_sync view starts a sync.
        if (v == nav_sync) {
            webservicecall();
            // The drawer is closed right after the request is started, without waiting for the
            // response.
            CloseDrawer(v);
        }
    }

    /**
     * Method to close the left drawer
     *
     * @param v
     */
    public void CloseDrawer(View v) {
        view.closeDrawers();
    }

    /**
     * Method to check internet connection then call webservice or show offline message
     */
    public void webservicecall() {
        if (Constants.isNetworkAvailable(activity)) {
            preferences = activity.getSharedPreferences("syncApi",
                    Context.MODE_PRIVATE);

            // Before any successful sync no syncDate is stored, so the getString default is sent
            // as the date.
            Log.d("lastSync", "lastSync " + preferences.getString("syncDate", ""));
            getSyncData(preferences.getString("syncDate", ""));
        } else {
            // When offline, only a snackbar is shown: no request is made and the stored date stays
            // as it was.
            Constants.snackBar(view, Constants.offline_msg);
        }
    }

    /**
     * Method for webservice call for sync the list with server database
     *
     * @param date
     */
    public void getSyncData(String date) {
        dft.getSyncData(date, Constants.SyncData, 1, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                syncDataEntity = (SyncDataEntity) dft.GetResponseObject(response, SyncDataEntity.class);
                // The new syncDate is saved after every record is applied. If applying throws, the
                // next sync starts again from the old date.
                if (syncDataEntity.status == 1) {
                    contentlist = syncDataEntity.data.content;
                    aboutusList = syncDataEntity.data.aboutus;
                    historyList = syncDataEntity.data.history;
                    indexList = syncDataEntity.data.index;
                    hymnalList = syncDataEntity.data.hymnal;
                    // Each content record is first added, then rewritten or removed according to
                    // its type. For example, a record with type "deleted" and id 7 is inserted and
                    // then deleteContent(7) removes it. Any type other than "updated" or "deleted"
                    // leaves just the added record.
                    if (contentlist != null && contentlist.size() != 0) {
                        for (SyncDataEntity.DataBean.ContentBean e : contentlist) {
                            db.addContents(new DatabaseContentEntity(e.id, e.title, e.content, e.type, e.last_modified, e.order_no));
                            if (e.type.equalsIgnoreCase("deleted")) {
                                db.deleteContent(e.id);
                            } else if (e.type.equalsIgnoreCase("updated")) {
                                Log.d("updated", "updated title " + " " + e.title+" order_no "+e.order_no);
                                db.updateContent(e.id, e.title, e.content, e.type, e.last_modified,e.order_no);

                            }
                        }
                    }
                    if (aboutusList != null && aboutusList.size() != 0) {
                        for (SyncDataEntity.DataBean.AboutusBean e : aboutusList) {

                            // As with contents, "updated" rewrites the added record and
                            // "deleted" removes it.
                            db.addAboutus(new DatabaseAboutUs(e.id, e.title, e.description, e.type, e.last_modified));
                            if (e.type.equalsIgnoreCase("updated")) {
                                db.updateAboutus(e.id, e.title, e.description, e.type, e.last_modified);
                            } else if (e.type.equalsIgnoreCase("deleted")) {
                                db.deleteAboutus(e.id);
                            }
                        }
                    }
                    if (historyList != null && historyList.size() != 0) {
                        for (SyncDataEntity.DataBean.HistoryBean e : historyList) {
                            // History records are applied as about-us records are.
                            db.addHistory(new DatabaseHistory(e.id, e.title, e.description, e.type, e.last_modified));
                            if (e.type.equalsIgnoreCase("updated")) {
                                db.updateHistory(e.id, e.title, e.description, e.type, e.last_modified);
                            } else if (e.type.equalsIgnoreCase("deleted")) {
                                db.deleteHistory(e.id);
                            }
                        }
                    }
                    // Topical index records follow the same add-then-update-or-delete pattern, and
                    // they also carry status, hymnal_count and order_no.
                    if (indexList != null && indexList.size() != 0) {

                        for (SyncDataEntity.DataBean.IndexBean e : indexList) {
                            db.addSaveTopicalIndex(new DatabaseSaveTopicalIndex(e.id, e.name, e.type, e.status, e.last_modified, e.hymnal_count, e.order_no));
                            if (e.type.equalsIgnoreCase("updated")) {
                                db.updatesaveofflineindex(e.id, e.name, e.type, e.status, e.last_modified, e.hymnal_count, e.order_no);
                            } else if (e.type.equalsIgnoreCase("deleted")) {
                                db.deleteSaveOfflineIndex(e.id);
                            }
                        }
                    }
                    // Hymnal records are applied in the same way, with the hymnal file name,
                    // lyrics and category fields passed to both the add and the update.
                    if (hymnalList != null && hymnalList.size() != 0) {
                        for (SyncDataEntity.DataBean.HymnalBean e : hymnalList) {
                            db.addSaveOfflineHymnals(new DatabaseHymnals(e.id, e.title, e.artist, e.hymnal_file_name, e.lyrics, e.type, e.last_modified, e.hymn_no, e.category_name, e.category_id, e.order_no));
                            if (e.type.equalsIgnoreCase("updated")) {
                                db.updatesaveofflinehymnals(e.id, e.title, e.artist, e.hymnal_file_name, e.lyrics, e.type, e.last_modified, e.hymn_no, e.category_name, e.category_id, e.order_no);
                            } else if (e.type.equalsIgnoreCase("deleted")) {
                                db.deleteSaveOfflineHymnal(e.id);
                            }
                        }
                    }
                    // preferences here is the instance loaded in webservicecall; the date saved is
                    // the server's syncdate, not the device clock.
                    editor = preferences.edit();
                    editor.putString("syncDate", syncDataEntity.syncdate);
                    editor.putBoolean("LastSynch", true);
                    editor.commit();
                    // The progress dialog is hidden only in this branch; the status != 1 and error
                    // paths do not call hideProgressDialog here.
                    dft.hideProgressDialog();
                } else {
                    // A non-1 status shows the server's message and stores no new date, so the
                    // next sync asks again from the same date.
                    Constants.snackBar(view, syncDataEntity.message);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
    }
}
