/*
 * Shows the hymnals of one topical-index entry, named by the "title" and "cat_id" intent extras,
 * and lets the user switch between two list modes held in btn_value. Mode "0" loads saved hymnals
 * by category id and binds TopicalIndexDetailsAdapterOnline, while mode "1" loads entries by index
 * title and binds TopicalIndexDetailsAdapterOffline on the same RecyclerView. A search box looks
 * hymnals up through DatabaseHandler, hands the matching list to AppController as JSON and opens
 * MusicPlayerClass. Drawer clicks are recorded in drawerClick and acted on only once the drawer
 * has closed. onCreate must run findview before init and getdatafromDB, because the loaders need
 * both cat_id and the database handler.
 */
package com.belvetia.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belvetia.Adapters.TopicalIndexDetailsAdapterOffline;
import com.belvetia.Adapters.TopicalIndexDetailsAdapterOnline;
import com.belvetia.Constants.Constants;
import com.belvetia.DataFetchServices.DataFetchServices;
import com.belvetia.Database.DatabaseHandler;
import com.belvetia.Entity.DatabaseHymnals;
import com.belvetia.Entity.DatabaseHymnalsEntity;
import com.belvetia.Entity.TopicalIndexDetailsEntityOffline;
import com.belvetia.Entity.TopicalIndexDetailsEntityOnline;
import com.belvetia.R;
import com.belvetia.Usercontrols.AppController;

import java.io.File;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen state is kept in fields, and the watcher, click handler and loaders all share it, so a
 * change made by one handler is seen by the next.
 */
public class TopicalIndexDetails extends AppCompatActivity implements View.OnClickListener {
    Toolbar tool_bar_title, tool_bar_search;
    TextView txt_toolbartitle;
    DrawerLayout drawer_layout;
    RecyclerView confession_recyclerview;
    ImageView img_menu, img_search;
    LinearLayout nav_review, nav_index, nav_history, nav_content, nav_aboutus;
    View drawerClick;
    private ActionBarDrawerToggle drawerToggle;
    EditText edt_content_search;
    /**
     * Holds the list bound in mode "0". The same object is also reached through
     * arraylisthymnalListonline.
     */
    List<DatabaseHymnals> hymnalListonline;
    ArrayList<DatabaseHymnals> arraylisthymnalListonline;
    TopicalIndexDetailsAdapterOnline mAdapteronline;
    TopicalIndexDetailsEntityOnline topicalIndexDetailsEntity;
    TopicalIndexDetailsEntityOffline topicalIndexDetailsEntityOffline;
    DatabaseHandler db;
    String indextitle, cat_id;
    Button btn_offline, btn_online;
    /**
     * Mode flag: "0" shows the category list, "1" shows the index-title list. MusicPlayerClass is
     * sent "2" instead after a search.
     */
    String btn_value = "0";
    Activity activity;
    List<TopicalIndexDetailsEntityOffline> EntityOfflinelist;
    DataFetchServices dft;
    List<DatabaseHymnalsEntity> hymnalListoffline;
    ArrayList<DatabaseHymnals> arrayhymnalListonline;
    TopicalIndexDetailsAdapterOffline mAdapteroffline;
    String hymnaltitle, hymnalartist, hymnallyrics, hymnalcatname, hymnalcatid, hymnalfilename, hymnalid;
    String json;

    /**
     * Set up views, then data objects, then the drawer, then load mode "0". Both buttons are made
     * usable so the user can switch modes at once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confession);
        activity = this;
        findview();
        init();
        setDrawerMethod();
        btn_value = "0";
        btn_offline.setEnabled(true);
        btn_online.setVisibility(View.VISIBLE);
        getdatafromDB();
    }

    /**
     * Creates the database handler and empty lists. The listeners set in findview use these
     * objects only when they fire, after this method has run.
     */
    public void init() {
        dft = new DataFetchServices(this, drawer_layout);
        db = new DatabaseHandler(this);
        topicalIndexDetailsEntity = new TopicalIndexDetailsEntityOnline();
        hymnalListonline = new ArrayList<>();
        EntityOfflinelist = new ArrayList<>();
        hymnalListoffline = new ArrayList<>();
        topicalIndexDetailsEntityOffline = new TopicalIndexDetailsEntityOffline();
        arraylisthymnalListonline = new ArrayList<DatabaseHymnals>();
    }

    /**
     * The result is cast, not copied, so both fields point to one list. A null or empty result
     * only shows a snackbar and leaves the previous adapter in place.
     */
    public void getdatafromDB() {
        hymnalListonline = db.getsaveofflinehymnalsforINDEXid(cat_id);
        arraylisthymnalListonline = (ArrayList<DatabaseHymnals>) hymnalListonline;
        if (hymnalListonline != null) {
            if (hymnalListonline.size() != 0) {
                adapterdataOnline(btn_value, hymnalListonline, confession_recyclerview, arraylisthymnalListonline);
            } else {
                Constants.snackBar(drawer_layout, "No Hymals Found");
            }
        } else {
            Constants.snackBar(drawer_layout, "No Hymals Found");
        }
    }

    /**
     * Reads the intent extras first, because the toolbar title and later queries depend on them.
     * It then wires the views and sets this activity as the click listener for the navigation
     * rows, buttons and search icon.
     */
    public void findview() {
        Intent intent = getIntent();
        indextitle = intent.getStringExtra("title");
        cat_id = intent.getStringExtra("cat_id");

        txt_toolbartitle = (TextView) findViewById(R.id.txt_toolbartitle);
        setActionBarTitle(indextitle);

        tool_bar_search = (Toolbar) findViewById(R.id.tool_bar_search);
        setSupportActionBar(tool_bar_search);
        edt_content_search = (EditText) findViewById(R.id.et_search);

        img_search = (ImageView) findViewById(R.id.img_search);
        nav_review = (LinearLayout) findViewById(R.id.nav_review);
        nav_index = (LinearLayout) findViewById(R.id.nav_index);
        nav_history = (LinearLayout) findViewById(R.id.nav_history);
        nav_content = (LinearLayout) findViewById(R.id.nav_content);
        nav_aboutus = (LinearLayout) findViewById(R.id.nav_aboutus);
        img_menu = (ImageView) findViewById(R.id.img_menu);
        // The menu icon is shown as a back arrow, and onClick treats it as a return to
        // TopicalIndex.
        img_menu.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp));
        drawer_layout = (DrawerLayout) findViewById(R.id.drawer_layout);
        btn_offline = (Button) findViewById(R.id.btn_offline);
        btn_online = (Button) findViewById(R.id.btn_online);
        //Click
        nav_review.setOnClickListener(this);
        nav_history.setOnClickListener(this);
        nav_aboutus.setOnClickListener(this);
        nav_content.setOnClickListener(this);
        img_menu.setOnClickListener(this);
        nav_index.setOnClickListener(this);
        btn_offline.setOnClickListener(this);
        btn_online.setOnClickListener(this);
        img_search.setOnClickListener(this);
        //set recycler view
        confession_recyclerview = (RecyclerView) findViewById(R.id.confession_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        confession_recyclerview.setLayoutManager(layoutManager);
        btn_value = "0";

        // Reacts only when the box becomes empty. In mode "0" it just hides the keyboard. In mode
        // "1" it reloads the list by index title, so clearing a search restores the full list.
        TextWatcher watch = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    if (btn_value.equals("0")) {
                        hideSoftKeyboard();
                    } else {
                        hymnalListoffline = db.getDataForIndex(indextitle);
                        if (hymnalListoffline != null) {
                            // With btn_value "1" this call only drops the online adapter. The
                            // offline adapter on the next line is the one that reaches the
                            // RecyclerView.
                            adapterdataOnline(btn_value, hymnalListonline, confession_recyclerview, arraylisthymnalListonline);
                            adapterdataOffline(btn_value, hymnalListoffline, confession_recyclerview, drawer_layout, hymnalListonline, indextitle, activity);

                        } else {
                            Constants.snackBar(drawer_layout, "No Hymnals Found ");
                        }
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        edt_content_search.addTextChangedListener(watch);
        // Handles the keyboard's search action with the same checks as the search icon, and
        // reports the event as handled so the editor does not apply its default action.
        edt_content_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String strsearch = edt_content_search.getText().toString().trim();
                    // All-digit input is treated as a hymn number and searched only up to 5000.
                    // For example, "120" searches, "6000" does nothing and "grace" searches as
                    // text. BigInteger accepts digit strings of any length without overflow.
                    if (strsearch.trim().length() >= 1) {
                        if (TextUtils.isDigitsOnly(strsearch.trim())) {
                            if (new BigInteger(strsearch.trim()).compareTo(BigInteger.valueOf(5000)) <= 0) {
                                performSearchmethod();
                            }
                        } else {
                            performSearchmethod();
                        }
                    }
                    handled = true;
                }
                return handled;
            }
        });

    }

    public void setActionBarTitle(String title) {
        txt_toolbartitle.setText(title);
    }

    /**
     * Navigation waits until the drawer has finished closing, and the target is chosen by
     * comparing drawerClick with each navigation row.
     */
    public void setDrawerMethod() {
        drawerToggle = new ActionBarDrawerToggle(TopicalIndexDetails.this, drawer_layout, tool_bar_search, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                invalidateOptionsMenu();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                // Each navigation branch starts its screen with FLAG_ACTIVITY_CLEAR_TOP, finishes
                // this one and resets drawerClick so the next close does not open the screen
                // again.
                if (drawerClick != null) {
                    if (drawerClick == nav_content) {
                        Intent intent = new Intent(TopicalIndexDetails.this, Contents.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                        drawerClick = null;
                    } else if (drawerClick == nav_history) {
                        Intent intent = new Intent(TopicalIndexDetails.this, History.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                        drawerClick = null;
                    } else if (drawerClick == nav_review) {
                        Intent intent = new Intent(TopicalIndexDetails.this, Review.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                        drawerClick = null;
                    } else if (drawerClick == nav_aboutus) {
                        Intent intent = new Intent(TopicalIndexDetails.this, AboutUs.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                        drawerClick = null;
                    } else if (drawerClick == nav_index) {
                        Intent intent = new Intent(TopicalIndexDetails.this, TopicalIndex.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                        drawerClick = null;
                    }
                }
            }
        };
        // The built-in indicator is turned off, so the toggle only listens for open and close
        // while the toolbar shows img_menu instead.
        drawer_layout.setDrawerListener(drawerToggle);
        drawerToggle.syncState();
        drawerToggle.setDrawerIndicatorEnabled(false);
    }

    public void CloseDrawer(View v) {
        drawer_layout.closeDrawers();
    }

    /**
     * The clicked view is stored before the drawers close, so onDrawerClosed can tell whether a
     * navigation row was chosen. Buttons and icons are stored too, but they match no branch there.
     */
    @Override
    public void onClick(View v) {
        drawerClick = v;
        CloseDrawer(v);
        if (v == drawer_layout) {
            hideSoftKeyboard();
        } else if (v == img_menu) {
            Intent intent = new Intent(this, TopicalIndex.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else if (v == btn_offline) {
            hideSoftKeyboard();
            btn_offline.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_corners));
            btn_online.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_corners_primaryblue));
            btn_value = "1";
            if (hymnalListonline.size() != 0) {
                hymnalListonline.clear();
            }
            if (hymnalListoffline.size() != 0) {
                hymnalListoffline.clear();
            }
            edt_content_search.setText(null);
            Log.d("finallist", "btn_offlineonline :-  " + hymnalListonline.size() + "  Offline :- " + hymnalListoffline.size());
            // msgvalue "0" means a snackbar is shown if the index title has no entries.
            FilldataforOffline(confession_recyclerview, drawer_layout, indextitle, hymnalListoffline, activity, hymnalListonline, btn_value, "0");

        } else if (v == btn_online) {
            hideSoftKeyboard();
            btn_online.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_corners));
            btn_offline.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_corners_primaryblue));
            btn_value = "0";
            if (hymnalListonline.size() != 0) {
                hymnalListonline.clear();
            }
            if (hymnalListoffline.size() != 0) {
                hymnalListoffline.clear();
            }
            getdatafromDB();
        } else if (v == img_search) {
            String strsearch = edt_content_search.getText().toString().trim();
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

    /**
     * Reads and trims the box again, so each caller can reach it by its own path. An empty box
     * gives a prompt instead of a query.
     */
    public void performSearchmethod() {
        String strsearch = edt_content_search.getText().toString().trim();
        if (strsearch.length() >= 1) {
            List<DatabaseHymnals> hymnalslistdata = db.getDataForIndexhymnno(strsearch);
            if (hymnalslistdata != null) {
                if (hymnalslistdata.size() != 0) {
                    hideSoftKeyboard();
                    arrayhymnalListonline = (ArrayList<DatabaseHymnals>) hymnalslistdata;
                    // Each pass overwrites the same fields, so the extras carry the values of the
                    // last hymnal in the result. For a list of three matches, the third one is
                    // opened.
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
                    Intent intent = new Intent(TopicalIndexDetails.this, MusicPlayerClass.class);
                    // "2" tells the player that it was opened from a search rather than from
                    // either list mode.
                    intent.putExtra("btn_value", "2");
                    intent.putExtra("title", hymnaltitle);
                    intent.putExtra("artist", hymnalartist);
                    intent.putExtra("lyrics", hymnallyrics);
                    intent.putExtra("indextitle", hymnalcatname);
                    intent.putExtra("cat_id", hymnalcatid);
                    intent.putExtra("hymnalid", hymnalid);
                    intent.putExtra("hymnal_file_name", hymnalfilename);
                    // The whole result list is passed through AppController rather than as an
                    // extra. The value is read from the shared singleton, so the next screen must
                    // read it after this call.
                    Gson gson = new Gson();
                    if (arrayhymnalListonline != null)
                        json = gson.toJson(arrayhymnalListonline);
                    AppController.getInstance().setJson(json);
                    startActivity(intent);
                    // Clearing the box after the launch fires the watcher, which in mode "1"
                    // reloads the full index list for when the user returns.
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
     * Hides the keyboard only if some view holds focus, because the window token comes from that
     * view.
     */
    public void hideSoftKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        View focused = getCurrentFocus();
        if (focused != null) {
            inputMethodManager.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }

    /**
     * In mode "1" the adapter reference is only dropped. The RecyclerView keeps whatever adapter
     * it has until adapterdataOffline sets a new one.
     */
    public void adapterdataOnline(String btn_value, List<DatabaseHymnals> hymnalListonline, RecyclerView confession_recyclerview1, ArrayList<DatabaseHymnals> arraylisthymnalListonline) {
        if (btn_value.equals("1")) {
            mAdapteronline = null;
        } else {
            mAdapteronline = new TopicalIndexDetailsAdapterOnline(hymnalListonline, this, btn_value, indextitle, cat_id, arraylisthymnalListonline, confession_recyclerview1, drawer_layout);
            confession_recyclerview1.setAdapter(mAdapteronline);
        }
    }

    /**
     * The offline adapter receives both lists, the mode and the drawer, so it can act on the
     * screen's state itself. A null list binds nothing.
     */
    public void adapterdataOffline(String btn_value, List<DatabaseHymnalsEntity> hymnalListoffline, RecyclerView confession_recyclerview1, DrawerLayout drawer_layout, List<DatabaseHymnals> hymnalListonline, String indextitle, Activity activity) {
        if (hymnalListoffline != null) {
            mAdapteroffline = new TopicalIndexDetailsAdapterOffline(hymnalListoffline, activity, btn_value, confession_recyclerview1, drawer_layout, indextitle, cat_id, hymnalListonline);
            confession_recyclerview1.setAdapter(mAdapteroffline);
        }
    }

    /**
     * Walks the tree depth first and collects files ending in ".mp3", matched case-sensitively.
     * For example, a tree with a.mp3, notes.txt and sub/b.mp3 gives a.mp3 and sub/b.mp3, in the
     * order listFiles returns them.
     */
    public static List<File> getListFiles(File parentDir) {
        ArrayList<File> inFiles = new ArrayList<File>();
        File[] files = parentDir.listFiles();
        for (File file : files) {
            if (file.isDirectory()) {
                inFiles.addAll(getListFiles(file));
            } else {
                if (file.getName().endsWith(".mp3")) {
                    inFiles.add(file);
                }
            }
        }
        return inFiles;
    }

    /**
     * The parameters shadow the fields with the same names. The list loaded below therefore
     * replaces only the local hymnalListoffline, while the field keeps the list that was cleared
     * here.
     */
    public void FilldataforOffline(RecyclerView confession_recyclerview, DrawerLayout drawer_layout, String indextitle, List<DatabaseHymnalsEntity> hymnalListoffline, Activity activity, List<DatabaseHymnals> hymnalListonline, String btn_value, String msgvalue) {
        Log.d("hymnalListoffline", "hymnalListoffline" + hymnalListoffline.size() + indextitle);
        if (hymnalListoffline.size() != 0) {
            hymnalListoffline.clear();
        }
        // Creates the handler from the given activity when this method runs before init has set
        // db.
        if (db == null) {
            db = new DatabaseHandler(activity);
        }
        if (hymnalListonline.size() != 0) {
            hymnalListonline.clear();
        }
        hymnalListoffline = db.getDataForIndex(indextitle);
        // Both branches bind the same two adapters, so an empty result still replaces the
        // on-screen list. An empty result differs only in the optional snackbar.
        if (hymnalListoffline.size() > 0) {
            adapterdataOnline(btn_value, hymnalListonline, confession_recyclerview, arraylisthymnalListonline);
            adapterdataOffline(btn_value, hymnalListoffline, confession_recyclerview, drawer_layout, hymnalListonline, indextitle, activity);
        }
        if (hymnalListoffline.size() == 0) {
            adapterdataOnline(btn_value, hymnalListonline, confession_recyclerview, arraylisthymnalListonline);
            adapterdataOffline(btn_value, hymnalListoffline, confession_recyclerview, drawer_layout, hymnalListonline, indextitle, activity);
            if (msgvalue.equals("0")) {
                Constants.snackBar(drawer_layout, "No Hymnals Found ");
            }
        }
    }

    /**
     * After the default back handling, the app always returns to TopicalIndex with
     * FLAG_ACTIVITY_CLEAR_TOP instead of whatever screen lies below.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(this, TopicalIndex.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
