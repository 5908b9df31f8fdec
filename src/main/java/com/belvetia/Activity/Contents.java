/*
 * Shows the app's table of contents from the local database in a list, keeps that database in step
 * with a remote sync service, and lets the user jump to a hymnal by number. onCreate binds the
 * views, wires the drawer, builds the helpers and then starts the sync. The sync response writes
 * contents, about-us, history, topical index and hymnal rows into DatabaseHandler, stores the sync
 * date in the "syncApi" preferences and reloads the list. Drawer taps are stored in drawerClick
 * and acted on only once the drawer has finished closing. A search looks hymnals up in the same
 * database and hands the matches to MusicPlayerClass through intent extras and a JSON copy kept on
 * AppController.
 */
package com.belvetia.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.belvetia.Adapters.ContentAdapter;
import com.belvetia.Constants.Constants;
import com.belvetia.DataFetchServices.DataFetchServices;
import com.belvetia.Database.DatabaseHandler;
import com.belvetia.Entity.DatabaseAboutUs;
import com.belvetia.Entity.DatabaseContentEntity;
import com.belvetia.Entity.DatabaseHistory;
import com.belvetia.Entity.DatabaseHymnals;
import com.belvetia.Entity.DatabaseHymnalsEntity;
import com.belvetia.Entity.DatabaseSaveTopicalIndex;
import com.belvetia.Entity.SyncDataEntity;
import com.belvetia.R;
import com.belvetia.Usercontrols.AppController;
import com.belvetia.Usercontrols.ContentDialog;
import com.belvetia.Usercontrols.CustomDrawer;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Screen that lists content titles and is the hub from which the drawer opens the other sections;
 * it also implements the click listener shared by the nav items and toolbar icons.
 */
public class Contents extends AppCompatActivity implements View.OnClickListener {

    ProgressDialog pDialog;
    boolean isLoading = false;
    Activity activity;
    Toolbar tool_bar_title, tool_bar_search;
    TextView txt_toolbartitle;
    /**
     * Copy of the "LastSynch" preference read in webservicecall; true once a sync has finished, so
     * later launches ask only for changes.
     */
    boolean lastSync;
    RecyclerView content_recyclerview;
    EditText edt_content_search;
    ContentAdapter contentListAdapter;
    CustomDrawer cd;
    public DrawerLayout drawer_layout;
    RelativeLayout rel_search_main, relative;
    public static Menu menu;
    View drawerClick;
    LinearLayout nav_review, nav_index, nav_history, nav_content, nav_aboutus;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    DataFetchServices dft;
    SyncDataEntity syncDataEntity;
    /**
     * Holds the content rows of the latest sync response; index entries with a high order number
     * are appended here before the rows are written to the database.
     */
    List<SyncDataEntity.DataBean.ContentBean> contentlist = new ArrayList<>();
    List<SyncDataEntity.DataBean.AboutusBean> aboutusList = new ArrayList<>();
    List<SyncDataEntity.DataBean.HistoryBean> historyList = new ArrayList<>();
    /**
     * Index rows from the sync response; entries moved into contentlist are meant to be taken out
     * of this list before the rest are saved as topical index rows.
     */
    List<SyncDataEntity.DataBean.IndexBean> indexList = new ArrayList<>();
    List<SyncDataEntity.DataBean.HymnalBean> hymnalList = new ArrayList<>();
    /**
     * Fields of the hymnal chosen by performSearchmethod, copied into the player intent's extras.
     */
    String hymnaltitle, hymnalartist, hymnallyrics, hymnalcatname, hymnalcatid, hymnalfilename, hymnalid;
    ImageView img_search, img_menu;
    DatabaseHandler db;
    /**
     * Every hymnal row matched by the last search, serialized to JSON for the player.
     */
    ArrayList<DatabaseHymnals> arrayhymnalListonline;
    ArrayList<DatabaseHymnalsEntity> arrayhymnalListoffline;
    ProgressDialog progressBar;
    String json;
    /**
     * Content rows last read from the database and passed to the adapter.
     */
    List<DatabaseContentEntity> contentlisttitle;

    Contents context;

    /**
     * The order matters: findview sets activity and the views, setDrawerMethod needs drawer_layout
     * and tool_bar_search, init builds dft and db, and only then can webservicecall read
     * preferences and query or sync.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contents);
        findview();
        setDrawerMethod();
        init();
        webservicecall();
    }

    /**
     * Chooses between the cached list and the network. Online after an earlier sync, the cached
     * list shows at once and only changes since the stored date are requested; online with no
     * earlier sync, "0" asks for everything; offline, only the cached list is shown.
     */
    public void webservicecall() {
        if (Constants.isNetworkAvailable(this)) {
            // preferences is assigned only on the online path, which is also the only path that
            // leads to getSyncData, where the editor is taken from it.
            preferences = activity.getSharedPreferences("syncApi", Context.MODE_PRIVATE);
            lastSync = preferences.getBoolean("LastSynch", false);
            if (lastSync) {
                getdatafromdb();
                getSyncData(preferences.getString("syncDate", ""));
            } else {
                getSyncData("0");
            }
        } else {
            Constants.snackBar(drawer_layout, Constants.offline_msg);
            getdatafromdb();
        }
    }

    //Find the views by id
    public void findview() {
        activity = this;
        tool_bar_search = (Toolbar) findViewById(R.id.tool_bar_search);
        // Called twice below; the later call with tool_bar_title makes that toolbar the support
        // action bar, while the drawer toggle is still built with tool_bar_search.
        setSupportActionBar(tool_bar_search);
        content_recyclerview = (RecyclerView) findViewById(R.id.content_recyclerview);
        content_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        content_recyclerview.setItemAnimator(new DefaultItemAnimator());
        rel_search_main = (RelativeLayout) findViewById(R.id.rel_search_main);
        tool_bar_title = (Toolbar) findViewById(R.id.tool_bar_title);
        setSupportActionBar(tool_bar_title);
        img_menu = (ImageView) findViewById(R.id.img_menu);
        edt_content_search = (EditText) findViewById(R.id.et_search);
        img_search = (ImageView) findViewById(R.id.img_search);
        drawer_layout = (DrawerLayout) findViewById(R.id.drawer_layout);
        relative = (RelativeLayout) findViewById(R.id.relative);
        txt_toolbartitle = (TextView) findViewById(R.id.txt_toolbartitle);
        setActionBarTitle("Contents");
        nav_review = (LinearLayout) findViewById(R.id.nav_review);
        nav_index = (LinearLayout) findViewById(R.id.nav_index);
        nav_history = (LinearLayout) findViewById(R.id.nav_history);
        nav_content = (LinearLayout) findViewById(R.id.nav_content);
        nav_aboutus = (LinearLayout) findViewById(R.id.nav_aboutus);

        nav_review.setOnClickListener(this);
        nav_history.setOnClickListener(this);
        nav_aboutus.setOnClickListener(this);
        nav_content.setOnClickListener(this);
        img_menu.setOnClickListener(this);
        nav_index.setOnClickListener(this);
        img_search.setOnClickListener(this);
        // The keyboard's search action runs the same number check as the search icon in onClick.
        edt_content_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String strsearch = edt_content_search.getText().toString().trim();
                    // An all-digit query is searched only when its value is at most 5000;
                    // BigInteger keeps very long digit strings from overflowing. For example
                    // "4999" and "5000" search, "5001" does nothing, and "amazing" always
                    // searches.
                    if (strsearch.trim().length() >= 1) {
                        if (TextUtils.isDigitsOnly(strsearch.trim())) {
                            if (new BigInteger(strsearch.trim()).compareTo(BigInteger.valueOf(5000)) <= 0) {
                                performSearchmethod();
                            }
                        } else {
                            performSearchmethod();
                        }
                    }
                    // The search action is reported as handled even when the query was empty or
                    // above the limit, so nothing else processes it.
                    handled = true;
                }
                return handled;
            }
        });
    }

    //set title
    public void setActionBarTitle(String title) {
        txt_toolbartitle.setText(title);
    }

    //Set initializations
    public void init() {
        // dft takes the relative layout, and its messages and progress dialog appear there; db is
        // the handle every load, sync and search in this screen goes through.
        dft = new DataFetchServices(this, relative);
        db = new DatabaseHandler(this);
        syncDataEntity = new SyncDataEntity();
        cd = new CustomDrawer(this, drawer_layout);
        arrayhymnalListonline = new ArrayList<>();
        arrayhymnalListoffline = new ArrayList<>();
        contentlisttitle = new ArrayList<>();
        progressBar = new ProgressDialog(this);
    }

    //fetch data from local db
    public void getdatafromdb() {
        // A null or empty result from the database only shows the "No Contents Found" message and
        // leaves whatever list is already on screen.
        contentlisttitle = new ArrayList<DatabaseContentEntity>();
        contentlisttitle = db.getAllContenttitle();
        if (contentlisttitle != null) {
            if (contentlisttitle.size() != 0) {
                loadData(contentlisttitle);
            } else {
                Constants.snackBar(drawer_layout, "No Contents Found");
            }
        } else {
            Constants.snackBar(drawer_layout, "No Contents Found");
        }
    }

    //back key handling.
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key opens ContentDialog, which cannot be dismissed by touching outside it, and
        // returns true to mark the key as handled here.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            ContentDialog content_custoDialog = new ContentDialog(activity);
            content_custoDialog.show();
            content_custoDialog.setCancelable(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //load contents into recyclerview.
    private void loadData(final List<DatabaseContentEntity> contentlisttitle) {
        try {
            // A fresh adapter is built on every load, so after a sync the list shows the newly
            // written rows. An empty list keeps the current adapter, and any exception from
            // building it is only printed.
            if (contentlisttitle.size() != 0) {
                contentListAdapter = new ContentAdapter(contentlisttitle, this, content_recyclerview, drawer_layout);
                content_recyclerview.setAdapter(contentListAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //DrawerToggle
    private ActionBarDrawerToggle drawerToggle;

    /**
     * Navigation is held back until the drawer has closed: onClick stores the tapped view in
     * drawerClick and closes the drawer, and onDrawerClosed then starts the matching screen.
     * nav_content starts nothing because this is already the contents screen.
     */
    public void setDrawerMethod() {
        // Drawer toggle code
        drawerToggle = new ActionBarDrawerToggle(this, drawer_layout, tool_bar_search, R.string.drawer_open, R.string.drawer_close) {

            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);

                // drawerClick is cleared only after one of the four nav items starts its screen. A
                // stored search or menu icon matches none of them and so starts nothing.
                if (drawerClick != null && drawerClick != nav_content) {
                    if (drawerClick == nav_history) {
                        Intent i = new Intent(Contents.this, History.class);
                        // FLAG_ACTIVITY_CLEAR_TOP reuses an instance of the target screen already
                        // in the back stack and drops the screens above it, instead of stacking
                        // duplicates.
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                        drawerClick = null;
                    } else if (drawerClick == nav_review) {

                        Intent i = new Intent(Contents.this, Review.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                        drawerClick = null;
                    } else if (drawerClick == nav_aboutus) {

                        Intent i = new Intent(Contents.this, AboutUs.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                        drawerClick = null;
                    } else if (drawerClick == nav_index) {
                        Intent i = new Intent(Contents.this, TopicalIndex.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                        drawerClick = null;
                    }
                }
            }

            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Rebuilds the options menu each time the drawer opens.
                invalidateOptionsMenu();
            }
        };

        drawer_layout.setDrawerListener(drawerToggle);
        drawerToggle.syncState();
        // The toolbar's drawer indicator is hidden; img_menu opens the drawer instead, in onClick.
        drawerToggle.setDrawerIndicatorEnabled(false);
    }

    //closing Drawer
    public void CloseDrawer(View v) {
        drawer_layout.closeDrawers();
    }

    @Override
    public void onClick(View v) {
        // Every click is recorded and the drawer is closed first, so a nav item tap runs its
        // navigation in onDrawerClosed. For img_menu the close is followed at once by openDrawer.
        drawerClick = v;
        CloseDrawer(v);
        if (v == drawer_layout) {
            hideSoftKeyboard();
        } else if (v == img_menu) {
            hideSoftKeyboard();

            drawer_layout.openDrawer(Gravity.LEFT);
        } else if (v == img_search) {
            String strsearch = edt_content_search.getText().toString().trim();
            // Same rule as the keyboard search: digit-only queries above 5000 are ignored and any
            // text query is searched.
            if (strsearch.trim().length() >= 1) {

                if (TextUtils.isDigitsOnly(strsearch.trim())) {

                    if (new BigInteger(strsearch.trim()).compareTo(BigInteger.valueOf(5000)) <= 0) {
                        performSearchmethod();
                    }
                } else {
                    performSearchmethod();
                }
            }
        }
    }

    // Search hymnals by number and open the player
    public void performSearchmethod() {
        String strsearch = edt_content_search.getText().toString().trim();
        if (strsearch.length() >= 1) {
            // The query is passed unchanged to the hymn-number lookup, so any text the callers let
            // through is matched against that column.
            List<DatabaseHymnals> hymnalslistdata = db.getDataForIndexhymnno(strsearch);
            if (hymnalslistdata != null) {
                if (hymnalslistdata.size() != 0) {
                    hideSoftKeyboard();
                    arrayhymnalListonline = (ArrayList<DatabaseHymnals>) hymnalslistdata;
                    // Each matching row overwrites these fields, so when more than one row
                    // matches, the extras carry the last one in the list.
                    for (DatabaseHymnals e : hymnalslistdata) {
                        hymnaltitle = e.getHymnaltitle();
                        hymnalartist = e.getHymnalartist();
                        hymnallyrics = e.getHymnallyrics();
                        hymnalcatname = e.getHymnalcategoryname();
                        hymnalcatid = e.getHymnalcatid();
                        hymnalfilename = e.getHymnalfilename();
                        hymnalid = e.getHymnalid();
                        Log.d("getHymnaltitle", "getHymnaltitle" + e.getHymnaltitle());
                    }
                    Intent intent = new Intent(Contents.this, MusicPlayerClass.class);
                    // "2" is the btn_value this screen sends to MusicPlayerClass; the full match
                    // list goes through AppController as JSON rather than as an extra.
                    intent.putExtra("btn_value", "2");
                    intent.putExtra("title", hymnaltitle);
                    intent.putExtra("artist", hymnalartist);
                    intent.putExtra("lyrics", hymnallyrics);
                    intent.putExtra("indextitle", hymnalcatname);
                    intent.putExtra("cat_id", hymnalcatid);
                    intent.putExtra("hymnalid", hymnalid);
                    intent.putExtra("hymnal_file_name", hymnalfilename);
                    Gson gson = new Gson();
                    if (arrayhymnalListonline != null) {
                        // If the cast list were null, json would keep the value from an earlier
                        // search, and that value would be what AppController stores.
                        json = gson.toJson(arrayhymnalListonline);
                    }
                    AppController.getInstance().setJson(json);
                    startActivity(intent);
                    // Clearing the field after starting the player means a return to this screen
                    // shows an empty search box.
                    edt_content_search.setText(null);

                } else {
                    hideSoftKeyboard();
                    Constants.snackBar(drawer_layout, "No hymnal found");
                }
            } else {
                hideSoftKeyboard();
                Constants.snackBar(drawer_layout, "No hymnal found");
            }
        } else {
            hideSoftKeyboard();
            Constants.snackBar(drawer_layout, "Please enter letters to search");
        }
    }

    /**
     * Takes the window token from the focused view; with nothing focused there is no token to use,
     * so the keyboard is left as it is.
     */
    public void hideSoftKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        View focused = getCurrentFocus();
        if (focused != null) {
            inputMethodManager.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, the home screen is launched and this activity finishes,
        // so back leaves the app instead of going to an earlier screen.
        super.onBackPressed();
        Intent a = new Intent(Intent.ACTION_MAIN);
        a.addCategory(Intent.CATEGORY_HOME);
        a.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        a.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        a.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(a);
        finish();
    }

    //sync data to local db.
    public void getSyncData(final String data) {
        dft.getSyncData(data, Constants.SyncData, 1, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                syncDataEntity = (SyncDataEntity) dft.GetResponseObject(response, SyncDataEntity.class);
                if (syncDataEntity != null) {
                    if (syncDataEntity.status == 1) {
                        contentlist = syncDataEntity.data.content;
                        aboutusList = syncDataEntity.data.aboutus;
                        historyList = syncDataEntity.data.history;
                        indexList = syncDataEntity.data.index;
                        hymnalList = syncDataEntity.data.hymnal;
                        // Collects the order numbers of the index entries copied into contentlist,
                        // so those entries can be taken out of the index list afterwards.
                        ArrayList<Integer> pos = new ArrayList<>();
                        if (indexList != null) {
                            // index entries with order number 5000 and above are moved into the contents
                            for (int i = 0; i < indexList.size(); i++) {
                                try {
                                    // For example, index entries with order numbers 12, 5003 and
                                    // 40 give one new content row numbered 5003 with empty
                                    // content, pos becomes [5003], and the removal loop below
                                    // takes that entry out of indexList. An order number that is
                                    // not an integer is skipped by the catch.
                                    if (Integer.parseInt(indexList.get(i).order_no) >= 5000) {
                                        SyncDataEntity.DataBean.ContentBean mcBean = new SyncDataEntity.DataBean.ContentBean();
                                        mcBean.id = indexList.get(i).id;
                                        mcBean.title = indexList.get(i).name;
                                        mcBean.type = indexList.get(i).type;
                                        mcBean.content = "";
                                        mcBean.last_modified = indexList.get(i).last_modified;
                                        mcBean.order_no = indexList.get(i).order_no;
                                        // The response may carry no content list at all, so one is
                                        // created to receive the moved index entries.
                                        if (contentlist == null) {
                                            contentlist = new ArrayList<>();
                                            contentlist.add(mcBean);
                                            pos.add(Integer.parseInt(mcBean.order_no));
                                        } else {
                                            contentlist.add(mcBean);
                                            pos.add(Integer.parseInt(mcBean.order_no));
                                        }
                                    }
                                    Log.v("deleted", "" + indexList.size());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (pos != null) {
                                try {
                                    for (int i = 0; i < pos.size(); i++) {
                                        for (int j = 0; j < indexList.size(); j++) {
                                            // Every index entry whose order number equals a
                                            // recorded one is removed.
                                            if (Integer.parseInt(indexList.get(j).order_no) == pos.get(i)) {
                                                try {
                                                    indexList.remove(j);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    }
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        if (contentlist != null && contentlist.size() != 0) {
                            for (SyncDataEntity.DataBean.ContentBean e : contentlist) {
                                // Every row is first passed to addContents whatever its type. Then
                                // "deleted" removes the row by id and "updated" rewrites its
                                // fields, and any other type leaves the added row as it is.
                                db.addContents(new DatabaseContentEntity(e.id, e.title, e.content, e.type, e.last_modified, e.order_no));
                                if (e.type.equalsIgnoreCase("deleted")) {
                                    db.deleteContent(e.id);
                                } else if (e.type.equalsIgnoreCase("updated")) {
                                    db.updateContent(e.id, e.title, e.content, e.type, e.last_modified, e.order_no);
                                }
                            }
                        }
                        if (aboutusList != null && aboutusList.size() != 0) {
                            for (SyncDataEntity.DataBean.AboutusBean e : aboutusList) {
                                // About-us and history rows, like contents, are rewritten for
                                // "updated" and removed for "deleted".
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
                                db.addHistory(new DatabaseHistory(e.id, e.title, e.description, e.type, e.last_modified));
                                if (e.type.equalsIgnoreCase("updated")) {
                                    db.updateHistory(e.id, e.title, e.description, e.type, e.last_modified);
                                } else if (e.type.equalsIgnoreCase("deleted")) {
                                    db.deleteHistory(e.id);
                                }
                            }
                        }
                        if (indexList != null && indexList.size() != 0) {
                            for (SyncDataEntity.DataBean.IndexBean e : indexList) {
                                // Topical index rows follow the same add-then-update-or-delete
                                // rule, keyed by id, and also store status and hymnal_count.
                                db.addSaveTopicalIndex(new DatabaseSaveTopicalIndex(e.id, e.name, e.type, e.status, e.last_modified, e.hymnal_count, e.order_no));
                                if (e.type.equalsIgnoreCase("updated")) {
                                    db.updatesaveofflineindex(e.id, e.name, e.type, e.status, e.last_modified, e.hymnal_count, e.order_no);
                                } else if (e.type.equalsIgnoreCase("deleted")) {
                                    db.deleteSaveOfflineIndex(e.id);
                                }

                            }
                        }
                        if (hymnalList != null && hymnalList.size() != 0) {
                            for (SyncDataEntity.DataBean.HymnalBean e : hymnalList) {
                                // Hymnal rows keep hymn_no, which performSearchmethod's number
                                // lookup queries, along with category and file name, under the
                                // same add-then-update-or-delete rule.
                                db.addSaveOfflineHymnals(new DatabaseHymnals(e.id, e.title, e.artist, e.hymnal_file_name, e.lyrics, e.type, e.last_modified, e.hymn_no, e.category_name, e.category_id, e.order_no));
                                if (e.type.equalsIgnoreCase("updated")) {
                                    db.updatesaveofflinehymnals(e.id, e.title, e.artist, e.hymnal_file_name, e.lyrics, e.type, e.last_modified, e.hymn_no, e.category_name, e.category_id, e.order_no);
                                } else if (e.type.equalsIgnoreCase("deleted")) {
                                    db.deleteSaveOfflineHymnal(e.id);
                                }
                            }
                        }
                        // The sync date and flag are stored once every row is written. The next
                        // launch then reads the cached list first and asks only for changes since
                        // this date.
                        editor = preferences.edit();
                        editor.putString("syncDate", syncDataEntity.syncdate);
                        editor.putBoolean("LastSynch", true);
                        // commit writes the preferences synchronously, so the stored date and flag
                        // are in place before the list is reloaded.
                        editor.commit();
                        // The progress dialog is dismissed here only after a full "0" sync; an
                        // incremental sync does not dismiss it here.
                        if (data.equalsIgnoreCase("0")) {
                            dft.hideProgressDialog();
                        }
                        // Reloads the list from the database so newly written rows appear; after
                        // an incremental sync this is the second load, the first having come from
                        // webservicecall.
                        getdatafromdb();
                    }
                } else {
                    try {
                        Constants.snackBar(relative, "Error fetching data");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }
}
