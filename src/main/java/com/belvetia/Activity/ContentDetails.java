/*
 * Shows one piece of HTML content in a zoomable WebView and lets the user jump from it to a hymn
 * by searching. The title arrives as an intent extra, while the HTML is read from the
 * "contentdetails" shared preferences, which an earlier screen must have filled. The search box's
 * keyboard action and the search icon apply the same input check before calling
 * performSearchmethod. That method looks up hymns in the local database, stores the whole result
 * list as JSON in the shared AppController instance and opens MusicPlayerClass with the last
 * matching row's fields as extras.
 */
package com.belvetia.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belvetia.Database.DatabaseHandler;
import com.belvetia.Entity.DatabaseHymnals;
import com.belvetia.R;
import com.belvetia.Usercontrols.AppController;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class ContentDetails extends AppCompatActivity implements View.OnClickListener {
    WebView txt_contentdetails;
    TextView txt_toolbartitle;
    Toolbar tool_bar_title;
    ImageView img_menu;
    EditText edt_content_search;
    RelativeLayout rel_search_main;
    Toolbar tool_bar_search;
    ImageView img_search;

    DatabaseHandler db;
    /**
     * Holds the latest search result, which is serialized to JSON before the player screen opens.
     */
    ArrayList<DatabaseHymnals> arrayhymnalListonline;

    /**
     * Filled from the rows of a search; after the loop they hold the last row's values, and those
     * become the intent extras.
     */
    String hymnaltitle, hymnalartist, hymnallyrics, hymnalcatid;
    String hymnalcatname, hymnalfilename, hymnalid, json;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_details);
        findviews();
    }

    public void findviews() {
        db = new DatabaseHandler(this);
        arrayhymnalListonline = new ArrayList<>();
        tool_bar_search = (Toolbar) findViewById(R.id.tool_bar_search);
        setSupportActionBar(tool_bar_search);
        rel_search_main = (RelativeLayout) findViewById(R.id.rel_search_main);
        tool_bar_title = (Toolbar) findViewById(R.id.tool_bar_title);
        // Only the last setSupportActionBar call stays in effect, so tool_bar_title ends up as the
        // action bar.
        setSupportActionBar(tool_bar_title);

        edt_content_search = (EditText) findViewById(R.id.et_search);
        img_search = (ImageView) findViewById(R.id.img_search);
        img_menu = (ImageView) findViewById(R.id.img_menu);
        // The menu icon is swapped for a back arrow, and onClick finishes the screen when it is
        // tapped.
        img_menu.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp));
        txt_toolbartitle = (TextView) findViewById(R.id.txt_toolbartitle);
        txt_contentdetails = (WebView) findViewById(R.id.txt_contentdetails);

        txt_contentdetails.getSettings().setBuiltInZoomControls(true);

        txt_contentdetails.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        txt_contentdetails.getSettings().setTextSize(WebSettings.TextSize.NORMAL);

        String title = getIntent().getStringExtra("title");

        txt_toolbartitle.setText(title);

        SharedPreferences sharedPreferencestitledata = getSharedPreferences("contentdetails", Context.MODE_PRIVATE);
        // The previous screen must store "content" in "contentdetails". When the key is missing
        // this is null, and the toString call below throws.
        String content = sharedPreferencestitledata.getString("content", null);

        txt_contentdetails.loadDataWithBaseURL(null, content.toString(), "text/html", "utf-8", null);

        // Returning true consumes every long press, so the WebView's own long-press handling, such
        // as text selection, does not run.
        txt_contentdetails.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        txt_contentdetails.setLongClickable(false);
        txt_contentdetails.setLongClickable(true);
        txt_contentdetails.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });


        img_menu.setOnClickListener(this);

        edt_content_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the keyboard's search action is handled. It returns true whatever the text,
                // so the action is consumed even when no search runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    String strsearch = edt_content_search.getText().toString().trim();

                    // Empty or blank input does nothing.
                    if (strsearch.trim().length() >= 1) {

                        if (TextUtils.isDigitsOnly(strsearch.trim())) {


                            // Digit-only input is compared as a BigInteger, so numbers of any
                            // length cannot overflow: "42" is searched, while "5001" or a
                            // twenty-digit number is ignored. Text with any non-digit character,
                            // such as "grace 2", is searched with no limit.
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

        img_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same checks as the keyboard search action, so a change to one must be made in
                // both.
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
        });


    }

    @Override
    public void onClick(View v) {
        if (v == img_menu) {
            finish();

        }
    }


    @Override
    public void onBackPressed() {

        super.onBackPressed();

        finish();

    }

    public void hideSoftKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focusedView = getCurrentFocus();
        if (focusedView != null) {
            inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }


    public void performSearchmethod() {

        // The box is read and trimmed again here, so the method also works when called on its own;
        // blank input only hides the keyboard.
        String strsearch = edt_content_search.getText().toString().trim();

        if (strsearch.length() >= 1) {

            // The same trimmed string is passed whether it is a number or text.
            List<DatabaseHymnals> hymnalslistdata = db.getDataForIndexhymnno(strsearch);

            if (hymnalslistdata != null) {
                if (hymnalslistdata.size() != 0) {

                    hideSoftKeyboard();
                    // The cast requires the handler to return an ArrayList; any other List type
                    // would throw ClassCastException here.
                    arrayhymnalListonline = (ArrayList<DatabaseHymnals>) hymnalslistdata;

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


                    Intent mainintent = new Intent(this, MusicPlayerClass.class);
                    // Every launch from this search sends the fixed value "2".
                    mainintent.putExtra("btn_value", "2");
                    mainintent.putExtra("title", hymnaltitle);
                    mainintent.putExtra("artist", hymnalartist);
                    mainintent.putExtra("lyrics", hymnallyrics);
                    mainintent.putExtra("indextitle", hymnalcatname);
                    mainintent.putExtra("cat_id", hymnalcatid);
                    mainintent.putExtra("hymnalid", hymnalid);
                    mainintent.putExtra("hymnal_file_name", hymnalfilename);
                    Gson gson = new Gson();

                    if (arrayhymnalListonline != null) {
                        json = gson.toJson(arrayhymnalListonline);
                    }

                    // The whole result list goes through the shared AppController rather than the
                    // intent, and it is set before startActivity runs.
                    AppController.getInstance().setJson(json);

                    startActivity(mainintent);

                    // Clearing the box after the launch means this screen shows an empty search
                    // field when the user comes back.
                    edt_content_search.setText(null);


                } else {
                    // With no match, only the keyboard is hidden and no message is shown.
                    hideSoftKeyboard();
                }

            } else {
                hideSoftKeyboard();
            }

        } else {
            hideSoftKeyboard();
        }

    }
}
