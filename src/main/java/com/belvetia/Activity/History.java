/*
 * Shows the stored history entries in a WebView and offers a side drawer for moving to the app's
 * other screens. onCreate binds the views, builds the helpers and wires the drawer. It then reads
 * every history row from DatabaseHandler and hands the list to settextdata, which loads it as one
 * HTML page. A drawer tap is only recorded in onClick, which also closes the drawer; the screen
 * switch itself happens later in onDrawerClosed, which reads the recorded view.
 */
package com.belvetia.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvetia.Constants.Constants;
import com.belvetia.DataFetchServices.DataFetchServices;
import com.belvetia.Database.DatabaseHandler;
import com.belvetia.Entity.DatabaseHistory;
import com.belvetia.Entity.HistoryEntity;
import com.belvetia.R;
import com.belvetia.Usercontrols.CustomDrawer;

import java.util.ArrayList;
import java.util.List;

public class History extends AppCompatActivity implements View.OnClickListener
{
    Toolbar tool_bar_title;
    TextView txt_toolbartitle;
    DrawerLayout drawer_layout;
    ImageView img_menu;
    LinearLayout nav_aboutus, nav_review, nav_history, nav_index, nav_content;
    WebView txt_history_content;
    /**
     * Menu item tapped most recently; set in onClick and read in onDrawerClosed, so the choice
     * survives until the drawer has fully closed.
     */
    View drawerClick;
    CustomDrawer cd;
    HistoryEntity historyEntity;
    DataFetchServices dft;
    DatabaseHandler db;
    /**
     * Replaced wholesale by getdatafromDB; the empty list from init is only in place until then.
     */
    List<DatabaseHistory> historylist;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        // findviews must run before init, because init hands drawer_layout to DataFetchServices,
        // and init must run before getdatafromDB, which needs db.
        findviews();
        init();
        setDrawerMethod();
        getdatafromDB();
    }

    //get data from Database
    public void getdatafromDB() {
        // Null and an empty list lead to the same snackbar, and the WebView is left unloaded in
        // both cases.
        historylist = db.getAllHistory();
        if (historylist != null) {
            if (historylist.size() != 0) {
//                Content sent as a parameter to settextdata() Method
                settextdata(historylist);
            } else {
                Constants.snackBar(drawer_layout, "No History Found");
            }
        } else {
            Constants.snackBar(drawer_layout, "No History Found");
        }
    }

    //findviews method
    public void findviews()
    {
        img_menu = (ImageView) findViewById(R.id.img_menu);
        txt_toolbartitle = (TextView) findViewById(R.id.txt_toolbartitle);
        tool_bar_title = (Toolbar) findViewById(R.id.tool_bar_title);
        setSupportActionBar(tool_bar_title);
        drawer_layout = (DrawerLayout) findViewById(R.id.drawer_layout);
        img_menu.setOnClickListener(this);
        nav_review = (LinearLayout) findViewById(R.id.nav_review);
        nav_index = (LinearLayout) findViewById(R.id.nav_index);
        nav_history = (LinearLayout) findViewById(R.id.nav_history);
        nav_content = (LinearLayout) findViewById(R.id.nav_content);
        nav_aboutus = (LinearLayout) findViewById(R.id.nav_aboutus);
        txt_history_content = (WebView) findViewById(R.id.txt_history_content);
        nav_review.setOnClickListener(this);
        nav_history.setOnClickListener(this);
        nav_aboutus.setOnClickListener(this);
        nav_content.setOnClickListener(this);
        img_menu.setOnClickListener(this);
        nav_index.setOnClickListener(this);
        txt_history_content.setLongClickable(true);
        // Returning true marks every long press as handled, so the WebView's own long-press
        // handling does not start.
        txt_history_content.setOnLongClickListener(new View.OnLongClickListener(){
            @Override
            public boolean onLongClick(View view){
                return true;
            }
        });
        txt_toolbartitle.setText("History");
    }

    //Instance creations
    public void init()
    {
        dft = new DataFetchServices(this, drawer_layout);
        historyEntity = new HistoryEntity();
        historylist = new ArrayList<>();
        db = new DatabaseHandler(this);
    }

    //DrawerLayout design
    public void setDrawerMethod()
    {
        drawerToggle = new ActionBarDrawerToggle(this, drawer_layout, tool_bar_title, R.string.drawer_open, R.string.drawer_close)
        {
            public void onDrawerOpened(View drawerView)
            {
                super.onDrawerOpened(drawerView);
                invalidateOptionsMenu();
            }

            public void onDrawerClosed(View drawerView)
            {
                super.onDrawerClosed(drawerView);
                // Only the nav items listed below lead anywhere; any other stored view, such as
                // img_menu, matches no branch.
                if (drawerClick != null) {
                    if (drawerClick == nav_content)
                    {
                        Intent intent = new Intent(History.this, Contents.class);
                        // CLEAR_TOP removes any activities above an existing Contents instance in
                        // the task, and finish() drops this screen, so the back stack does not
                        // grow with each switch.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                        drawerClick = null;
                    }
                    else if (drawerClick == nav_history)
                    {
                        // already on this screen
                    }
                    else if (drawerClick == nav_review)
                    {
                        Intent intent = new Intent(History.this, Review.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                        drawerClick = null;
                    }
                    else if (drawerClick == nav_aboutus)
                    {
                        Intent intent = new Intent(History.this, AboutUs.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                        drawerClick = null;
                    }
                    else if (drawerClick == nav_index)
                    {
                        Intent intent = new Intent(History.this, TopicalIndex.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                        drawerClick = null;
                    }
                }
            }
        };
        drawer_layout.setDrawerListener(drawerToggle);
        drawerToggle.syncState();
        // The toggle's own indicator is hidden; img_menu opens the drawer instead, through
        // onClick.
        drawerToggle.setDrawerIndicatorEnabled(false);
    }

    //Close Drawer method
    private ActionBarDrawerToggle drawerToggle;
    /**
     * The view argument is ignored; every open drawer is closed, and that close is what triggers
     * navigation in onDrawerClosed.
     */
    public void CloseDrawer(View v) {
        drawer_layout.closeDrawers();
    }

    //Drawer Menus' on click Event Listeners
    @Override
    public void onClick(View v)
    {
        // Every clicked view is stored first, including img_menu.
        drawerClick = v;
        CloseDrawer(v);
        if (v == drawer_layout) {
            hideSoftKeyboard();
        }
        if (v == img_menu)
        {
            hideSoftKeyboard();
            // Opening comes after the CloseDrawer call above, so a tap on img_menu leaves the
            // drawer open.
            drawer_layout.openDrawer(Gravity.LEFT);
        }
    }

    // Hiding Keyboard on Click
    public void hideSoftKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        // getCurrentFocus returns null when no view has focus, and then there is no window token
        // to hide the keyboard from.
        if (focus != null) {
            inputMethodManager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    //Set Content to WebView
    public void settextdata(List<DatabaseHistory> historylist)
    {
        // The descriptions are joined in row order and loaded once, so every entry shows.
        if (historylist.size() != 0)
        {
            // Example: two rows with descriptions <p>A</p> and <p>B</p> give the page
            // <p>A</p><p>B</p>.
            String page = "";
            for (DatabaseHistory e : historylist)
            {
                page += e.getHistorydescription().toString();
            }
            // With a null base URL, the string is loaded as standalone HTML decoded as UTF-8.
            txt_history_content.loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
        }
    }

    /**
     * Defers to the default back handling; no blank-field check runs here, unlike Review.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
