/*
 * Shows the topical index saved in the local database as a list, lets the user look up a hymn by
 * number or text, and moves between screens through a side drawer. onCreate binds the views in
 * findview, builds the database handler and drawer helpers in init, wires the drawer toggle, and
 * then hands the saved index rows to TopicalIndexAdapter. A search, started either by the
 * keyboard's search action or by the search icon, queries the database and opens MusicPlayerClass
 * for a matching hymn. The full result list is passed along as JSON through AppController. A
 * drawer item click is stored in drawerClick and acted on only after the drawer has finished
 * closing.
 */
package com.belvetia.Activity;

import android.app.Activity;
import android.content.Intent;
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
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belvetia.Adapters.TopicalIndexAdapter;
import com.belvetia.Constants.Constants;
import com.belvetia.DataFetchServices.DataFetchServices;
import com.belvetia.Database.DatabaseHandler;
import com.belvetia.Entity.DatabaseHymnals;
import com.belvetia.Entity.DatabaseHymnalsIndex;
import com.belvetia.Entity.DatabaseSaveTopicalIndex;
import com.belvetia.Entity.SyncDataEntity;
import com.belvetia.Entity.TopicalIndexEntity;
import com.belvetia.R;
import com.belvetia.Usercontrols.AppController;
import com.belvetia.Usercontrols.CustomDrawer;
import com.belvetia.Usercontrols.RecyclerItemClick;
import com.belvetia.Usercontrols.VerticalSpaceItemDecoration;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for the topical index; it also acts as the click listener for the drawer items, the menu
 * icon and the search icon.
 */
public class TopicalIndex extends AppCompatActivity implements View.OnClickListener {

    CustomDrawer cd;
    LinearLayout nav_review, nav_history, nav_content, nav_aboutus, nav_index, nav_sync;
    ImageView img_menu, img_search;
    Toolbar tool_bar_search, tool_bar_title;
    DrawerLayout drawer_layout;
    private ActionBarDrawerToggle drawerToggle;
    RecyclerView topicalindex_recyclerview;
    Activity activity;
    EditText edt_content_search;
    DataFetchServices dft;

    SyncDataEntity syncDataEntity;
    TopicalIndexEntity topicalindexEntity;
    DatabaseHandler db;
    LinearLayoutManager mLayoutManager;
    List<SyncDataEntity.DataBean.ContentBean> contentlist;
    List<SyncDataEntity.DataBean.AboutusBean> aboutusList;
    List<SyncDataEntity.DataBean.HistoryBean> historyList;
    List<SyncDataEntity.DataBean.IndexBean> indexList;
    List<SyncDataEntity.DataBean.HymnalBean> hymnalList;
    List<TopicalIndexEntity.DataBean.IndexBean> loadMoreindexlist = new ArrayList<>();
    List<DatabaseHymnalsIndex> hymnalslistindex;
    List<DatabaseSaveTopicalIndex> indexListfromdb;
    ArrayList<DatabaseHymnals> arrayhymnalListonline;
    TextView txt_toolbartitle;
    int loadMoreCount = 0, currentCount = 0;

    boolean isLoading = false;

    /**
     * The view clicked last. onDrawerClosed reads it to decide where to go, so navigation waits
     * until the close animation ends.
     */
    View drawerClick;
    TopicalIndexAdapter indexListAdapter;

    /**
     * These hold the details of the last hymn visited in performSearchmethod's loop and are what
     * gets put into the player intent. json keeps the last serialized result list between
     * searches.
     */
    String hymnaltitle, hymnalartist, hymnallyrics, hymnalcatname, hymnalcatid, hymnalfilename, hymnalid, json;

    /**
     * Passed unchanged to TopicalIndexAdapter. Nothing in this class sets it to anything other
     * than 0.
     */
    int offlineflag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tropicalindex);

        contentlist = new ArrayList<>();
        aboutusList = new ArrayList<>();
        historyList = new ArrayList<>();
        indexList = new ArrayList<>();
        hymnalList = new ArrayList<>();

        // Hooks all the views from xml.
        findview();

        // Initialize all the local objects and variables.
        init();

        // Set up the drawer toggle.
        setDrawerMethod();

        // Runs after init because it needs the db handler created there.
        getdatafromDB();

    }

    /**
     * Reads every saved topical index row and builds the adapter only when at least one exists.
     * With an empty table or a null result the list stays without an adapter and shows nothing.
     */
    public void getdatafromDB() {

        indexListfromdb = db.getAllSaveTopicalIndex();

        if (indexListfromdb != null && indexListfromdb.size() != 0) {
            loadData(indexListfromdb);
        }
    }

    public void findview() {

        txt_toolbartitle = (TextView) findViewById(R.id.txt_toolbartitle);
        // Called only after txt_toolbartitle is bound on the line above; calling it earlier would
        // dereference a null view.
        setActionBarTitle("Topical Index");

        tool_bar_search = (Toolbar) findViewById(R.id.tool_bar_search);
        setSupportActionBar(tool_bar_search);

        tool_bar_title = (Toolbar) findViewById(R.id.tool_bar_title);
        // The second setSupportActionBar call replaces the first, so tool_bar_title ends up as the
        // support action bar, while the drawer toggle is still built on tool_bar_search.
        setSupportActionBar(tool_bar_title);

        drawer_layout = (DrawerLayout) findViewById(R.id.drawer_layout);
        topicalindex_recyclerview = (RecyclerView) findViewById(R.id.topicalindex_recyclerview);
        topicalindex_recyclerview.setHasFixedSize(true);
        topicalindex_recyclerview.setLayoutManager(new LinearLayoutManager(activity));
        topicalindex_recyclerview.setItemAnimator(new DefaultItemAnimator());
        topicalindex_recyclerview.addItemDecoration(new VerticalSpaceItemDecoration(10));
        edt_content_search = (EditText) findViewById(R.id.et_search);
        img_search = (ImageView) findViewById(R.id.img_search);

        mLayoutManager = new LinearLayoutManager(this);
        // Replaces the layout manager set a few lines above; the one kept in mLayoutManager is
        // what the list uses.
        topicalindex_recyclerview.setLayoutManager(mLayoutManager);

        topicalindex_recyclerview.addOnItemTouchListener(new RecyclerItemClick(activity, new RecyclerItemClick.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        }));

        nav_review = (LinearLayout) findViewById(R.id.nav_review);
        nav_index = (LinearLayout) findViewById(R.id.nav_index);
        nav_history = (LinearLayout) findViewById(R.id.nav_history);
        nav_content = (LinearLayout) findViewById(R.id.nav_content);
        nav_aboutus = (LinearLayout) findViewById(R.id.nav_aboutus);
        img_menu = (ImageView) findViewById(R.id.img_menu);
        nav_sync = (LinearLayout) findViewById(R.id.nav_sync);

        nav_review.setOnClickListener(this);
        nav_history.setOnClickListener(this);
        nav_aboutus.setOnClickListener(this);
        nav_content.setOnClickListener(this);
        img_menu.setOnClickListener(this);
        nav_index.setOnClickListener(this);
        img_search.setOnClickListener(this);
        nav_sync.setOnClickListener(this);

        edt_content_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,

                                          KeyEvent event) {
                // Returns true for the search action even when the input is rejected, so the
                // keyboard action is always consumed. Any other action returns false and gets the
                // default handling.
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    String strsearch = edt_content_search.getText().toString().trim();
                    if (strsearch.trim().length() >= 1) {

                        // Numeric input is only searched up to hymn number 5000.
                        if (TextUtils.isDigitsOnly(strsearch.trim())) {

                            // BigInteger is used so a very long run of digits cannot overflow an
                            // int or a long. For example, "4999" is searched, while "5001" or
                            // "99999999999999999999" is silently ignored with no message.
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

    /**
     * Must run after findview, because the helpers here take drawer_layout and it has to be bound
     * first.
     */
    public void init() {
        dft = new DataFetchServices(this, drawer_layout);
        db = new DatabaseHandler(this);

        indexListfromdb = new ArrayList<>();
        arrayhymnalListonline = new ArrayList<>();
        cd = new CustomDrawer(this, drawer_layout);
    }

    /**
     * Besides setting the title text, each call replaces topicalindexEntity with a fresh empty
     * instance.
     */
    public void setActionBarTitle(String title) {

        // Shows the title in the toolbar.
        txt_toolbartitle.setText(title);
        topicalindexEntity = new TopicalIndexEntity();
    }

    public void setDrawerMethod() {
        // Set ActionBar's Toggle for Drawer.


        drawerToggle = new ActionBarDrawerToggle(this, drawer_layout, tool_bar_search, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                invalidateOptionsMenu();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                if (drawerClick != null) {
                    // nav_content simply finishes this screen and returns to whatever is under it.
                    // The other targets start their own screen with CLEAR_TOP and then finish this
                    // one.
                    if (drawerClick == nav_content) {
                        finish();
                        drawerClick = null;
                    } else if (drawerClick == nav_history) {
                        Intent intent = new Intent(TopicalIndex.this, History.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                        drawerClick = null;
                    } else if (drawerClick == nav_review) {
                        Intent intent = new Intent(TopicalIndex.this, Review.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                        drawerClick = null;
                    } else if (drawerClick == nav_aboutus) {
                        Intent intent = new Intent(TopicalIndex.this, AboutUs.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                        drawerClick = null;
                    } else if (drawerClick == nav_index) {
                        drawerClick = null;
                    } else if (drawerClick == nav_sync) {
                    }
                }
            }
        };

        drawer_layout.setDrawerListener(drawerToggle);
        drawerToggle.syncState();
        // Turns off the built-in hamburger icon; the drawer is opened from img_menu instead.
        drawerToggle.setDrawerIndicatorEnabled(false);
    }

    public void CloseDrawer(View v) {

        // Close's Drawer from the left when tapped on any drawer item.
        drawer_layout.closeDrawers();
    }

    /**
     * Every click is recorded in drawerClick and closes the drawers first. This includes the menu
     * and search icons, and for those the drawer-close callback matches no branch.
     */
    @Override
    public void onClick(View v) {
        // Handles clicks on the drawer items, the menu button and the search button.
        drawerClick = v;
        CloseDrawer(v);
        if (v == drawer_layout) {
            hideSoftKeyboard();
        } else if (v == img_menu) {
            hideSoftKeyboard();
            // Opens the drawer right after the close request above, so a menu tap ends with the
            // drawer open.
            drawer_layout.openDrawer(Gravity.LEFT);
        } else if (v == img_search) {
            String strsearch = edt_content_search.getText().toString().trim();
            if (strsearch.trim().length() >= 1) {

                // Applies the same input rules as the keyboard search action: empty input is
                // ignored, numbers above 5000 are ignored, and any text that is not all digits is
                // searched.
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
     * Looks up hymns that match the trimmed search text and opens the player for one of them. If
     * nothing matches, or the text is empty, a snackbar message is shown instead.
     */
    public void performSearchmethod() {


        String strsearch = edt_content_search.getText().toString().trim();
        if (strsearch.length() >= 1) {

            List<DatabaseHymnals> hymnalslistdata = db.getDataForIndexhymnno(strsearch);

            if (hymnalslistdata != null) {
                if (hymnalslistdata.size() != 0) {
                    hideSoftKeyboard();
                    arrayhymnalListonline = (ArrayList<DatabaseHymnals>) hymnalslistdata;

                    // Each pass overwrites the same fields, so after the loop they hold the last
                    // match. With three results, the intent carries the third hymn's title, lyrics
                    // and file name.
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

                    Intent intent = new Intent(this, MusicPlayerClass.class);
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
                        json = gson.toJson(arrayhymnalListonline);
                    }

                    // The whole result list travels through the AppController singleton rather
                    // than the intent, presumably so the player can reach it. Since json is only
                    // assigned here, it keeps the previous search's value if it is not reassigned.
                    AppController.getInstance().setJson(json);
                    startActivity(intent);
                    // Clears the box once the player has been launched, so returning to this
                    // screen starts with an empty search.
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
     * Builds a new adapter on every call, replacing any existing one. If construction throws, the
     * stack trace is printed and the list keeps its previous adapter or none.
     */
    private void loadData(List<DatabaseSaveTopicalIndex> indexList) {

        try {
            indexListAdapter = new TopicalIndexAdapter(indexList, this, hymnalslistindex, topicalindex_recyclerview, drawer_layout, offlineflag);
            topicalindex_recyclerview.setAdapter(indexListAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Uses the focused view's window token to hide the keyboard; when no view has focus nothing
     * happens.
     */
    public void hideSoftKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        View focused = getCurrentFocus();
        if (focused != null) {
            inputMethodManager.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }

    /**
     * Only delegates to the default behaviour, which finishes this screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
