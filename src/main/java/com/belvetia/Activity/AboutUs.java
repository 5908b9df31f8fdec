/*
 * Shows the stored about-us text in a WebView and provides the navigation drawer for moving to the
 * other main screens. onCreate finds the views, builds the helpers and wires the drawer toggle. It
 * then reads every about-us row from the local database and joins their descriptions into one HTML
 * page. Taps on drawer entries and on the menu icon go through onClick, which records the tapped
 * view in drawerClick and closes the drawer. Once the drawer has fully closed, the drawer listener
 * acts on that recorded view, starting the chosen screen and finishing this one.
 */
package com.belvetia.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.RecyclerView;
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
import com.belvetia.Entity.AboutUsEntity;
import com.belvetia.Entity.DatabaseAboutUs;
import com.belvetia.R;
import com.belvetia.Usercontrols.CustomDrawer;

import java.util.ArrayList;
import java.util.List;

public class AboutUs extends Activity implements View.OnClickListener {

    DrawerLayout drawer_layout;
    DataFetchServices dft;
    /**
     * Last view tapped through onClick. The drawer-closed callback reads it to choose the screen
     * to open and clears it after navigating; null means no pending navigation.
     */
    View drawerClick;
    CustomDrawer cd;
    LinearLayout nav_review, nav_index, nav_aboutus, nav_history, nav_content;
    WebView txt_aboutus_content;
    TextView txt_toolbartitle;
    ImageView img_menu;
    Toolbar tool_bar_title;
    AboutUsEntity aboutUsEntity;
    List<DatabaseAboutUs> aboutusList;

    RecyclerView content_recyclerview;

    DatabaseHandler db;

    private ActionBarDrawerToggle drawerToggle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        // findviews must run before init and setDrawerMethod. init hands drawer_layout to
        // DataFetchServices and CustomDrawer, and setDrawerMethod needs drawer_layout and
        // tool_bar_title, and only findviews sets these fields.
        findviews();
        init();
        setDrawerMethod();
        getdatafromDb(this);


    }

    /**
     * find all Widghet by their id
     */

    public void findviews() {

        img_menu = (ImageView) findViewById(R.id.img_menu);

        txt_toolbartitle = (TextView) findViewById(R.id.txt_toolbartitle);

        tool_bar_title = (Toolbar) findViewById(R.id.tool_bar_title);


        img_menu.setOnClickListener(this);

        //Drawer Layout
        drawer_layout = (DrawerLayout) findViewById(R.id.drawer_layout);

        nav_review = (LinearLayout) findViewById(R.id.nav_review);
        nav_index = (LinearLayout) findViewById(R.id.nav_index);
        nav_history = (LinearLayout) findViewById(R.id.nav_history);
        nav_content = (LinearLayout) findViewById(R.id.nav_content);
        nav_aboutus = (LinearLayout) findViewById(R.id.nav_aboutus);

        txt_aboutus_content = (WebView) findViewById(R.id.txt_aboutus_content);
        nav_review.setOnClickListener(this);


        nav_history.setOnClickListener(this);
        nav_index.setOnClickListener(this);
        nav_aboutus.setOnClickListener(this);
        nav_content.setOnClickListener(this);

        img_menu.setOnClickListener(this);

        txt_aboutus_content.setLongClickable(true);
        // Returning true consumes every long press, so the WebView's own long-press handling, such
        // as starting text selection, never runs.
        txt_aboutus_content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        txt_toolbartitle.setText("About Us");

    }

    /**
     * get data from database and show it
     *
     * @param activity
     */
    public void getdatafromDb(Activity activity) {
        // init normally creates the handler already, so this only matters if the method is called
        // without init having run.
        if (db == null) {
            db = new DatabaseHandler(activity);
        }

        aboutusList = db.getAllAboutus();

        // A null list and an empty list both end in the same snackbar and leave the WebView blank.
        if (aboutusList != null) {
            if (aboutusList.size() != 0) {
                settextdata(aboutusList);

            } else {
                Constants.snackBar(drawer_layout, "No AboutUs Found");
            }
        } else {
            Constants.snackBar(drawer_layout, "No AboutUs Found");
        }
    }


    /*
     *initialze the  variable
     * */

    public void init() {

        dft = new DataFetchServices(this, drawer_layout);

        aboutusList = new ArrayList<>();
        aboutUsEntity = new AboutUsEntity();

        cd = new CustomDrawer(this, drawer_layout);
        db = new DatabaseHandler(this);
    }


    /*
   * set drawer Method
   * * */
    public void setDrawerMethod() {

        drawerToggle = new ActionBarDrawerToggle(this, drawer_layout, tool_bar_title, R.string.drawer_open, R.string.drawer_close) {
            /** Called when a drawer has settled in a completely open state. */
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);

                invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
            }

            /** Called when a drawer has settled in a completely closed state. */
            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);

                // Navigation happens only after the drawer has settled closed, using the view
                // recorded in onClick. Each branch uses FLAG_ACTIVITY_CLEAR_TOP for its target,
                // finishes this screen and resets drawerClick.
                if (drawerClick != null) {
                    if (drawerClick == nav_content) {
                        Intent mainintent = new Intent(AboutUs.this, Contents.class);
                        mainintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(mainintent);
                        finish();
                        drawerClick = null;


                    } else if (drawerClick == nav_index) {

                        Intent mainintent = new Intent(AboutUs.this, TopicalIndex.class);
                        mainintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(mainintent);
                        finish();
                        drawerClick = null;


                    } else if (drawerClick == nav_history) {

                        Intent mainintent = new Intent(AboutUs.this, History.class);
                        mainintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(mainintent);
                        finish();
                        drawerClick = null;


                    } else if (drawerClick == nav_review) {

                        Intent mainintent = new Intent(AboutUs.this, Review.class);
                        mainintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(mainintent);
                        finish();
                        drawerClick = null;

                    } else if (drawerClick == nav_aboutus) {


                    }


                }

            }
        };

        // Set the drawer toggle as the DrawerListener
        drawer_layout.setDrawerListener(drawerToggle);

        // syncState matches the toggle to the drawer's current state. The indicator is then
        // disabled, so the toolbar shows no drawer icon and img_menu is the way to open the
        // drawer.
        drawerToggle.syncState();

        drawerToggle.setDrawerIndicatorEnabled(false);
    }




    public void CloseDrawer(View v) {
        drawer_layout.closeDrawers();
    }


    /**
     * Handle Widget are clicked here
     *
     * @param v
     */
    @Override
    public void onClick(View v) {

        // Every click, including img_menu, is recorded and closes the drawers first. For img_menu
        // the drawer is then reopened, and when it later closes, that recorded view matches no
        // navigation branch.
        drawerClick = v;
        // Close the Drawers
        CloseDrawer(v);


        if (v == drawer_layout) {

            hideSoftKeyboard();

        } else if (v == img_menu) {

            hideSoftKeyboard();
            // Open the Drawer
            drawer_layout.openDrawer(Gravity.LEFT);
        }

    }

    /**
     * The keyboard is hidden only if some view currently has focus; with no focused view there is
     * no window token to pass, and nothing happens.
     */
    public void hideSoftKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        View focusedView = getCurrentFocus();
        if (focusedView != null) {
            inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

    /**
     * * set data to webview
     *
     * @param aboutusList
     */

    public void settextdata(List<DatabaseAboutUs> aboutusList) {

        if (aboutusList.size() != 0) {

            // Example: rows with descriptions <p>A</p> and <p>B</p> become the single page
            // <p>A</p><p>B</p>. Each description must be non-null, or the toString call throws.
            String page = "";
            for (DatabaseAboutUs e : aboutusList) {

                // The descriptions are joined in row order and loaded once, so every row shows.
                page += e.getAbtusdescription().toString();
            }
            // With a null base URL the page has no origin to resolve relative links or resources
            // against.
            txt_aboutus_content.loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
        }
    }


    @Override
    public void onBackPressed() {

        super.onBackPressed();

    }


}
