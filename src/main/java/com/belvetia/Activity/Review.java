/*
 * Collects a review (name, email, mobile number, star rating and comment), checks it field by
 * field and sends it through DataFetchServices. onCreate binds the views, builds the helpers and
 * wires the drawer, and when offline it shows a snackbar but still displays the form. Leaving by
 * Back or by a drawer item is only allowed when the four text fields are blank after trimming;
 * otherwise a non-cancelable Review_CustoDialog is shown. As in History, drawer taps are stored in
 * onClick and acted on in onDrawerClosed. The screen finishes after the response is handled,
 * whether the review is accepted or rejected.
 */
package com.belvetia.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belvetia.Constants.Constants;
import com.belvetia.DataFetchServices.DataFetchServices;
import com.belvetia.Entity.ReviewEntity;
import com.belvetia.R;
import com.belvetia.Usercontrols.CustomDrawer;
import com.belvetia.Usercontrols.Review_CustoDialog;

import org.json.JSONObject;

public class Review extends AppCompatActivity implements View.OnClickListener
{
    Toolbar tool_bar_title;
    TextView txt_toolbartitle;
    DrawerLayout drawer_layout;
    ImageView img_menu;
    LinearLayout nav_aboutus, nav_review,nav_history, nav_index, nav_content;
    EditText edt_review_comment, edt_review_mobileno, edt_review_email, edt_review_name;
    Button btn_submitreview;
    /**
     * Last view clicked; onDrawerClosed reads it to pick a destination.
     */
    View drawerClick;
    CustomDrawer cd;
    ReviewEntity reviewEntity;
    RatingBar ratingBar;
    DataFetchServices dft;
    /**
     * Set to this in findviews; used to finish the screen and as the host of the dialog.
     */
    Activity activity;
    /**
     * Text form of the RatingBar value, rebuilt on each submit tap; String.valueOf gives "0.0" for
     * no stars and "3.5" for three and a half.
     */
    String rating;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review);
        // findviews must precede init, since init hands drawer_layout to both DataFetchServices
        // and CustomDrawer.
        findviews();
        init();
        setDrawerMethod();
        // The offline message is only a warning: the form still loads, and the submit tap checks
        // the network again.
        if (!Constants.isNetworkAvailable(Review.this))
        {
            Constants.snackBar(drawer_layout, Constants.offline_msg);
        }
    }

    //findViews
    public void findviews()
    {
        activity=this;
        img_menu = (ImageView) findViewById(R.id.img_menu);
        txt_toolbartitle = (TextView) findViewById(R.id.txt_toolbartitle);
        tool_bar_title = (Toolbar) findViewById(R.id.tool_bar_title);
        setSupportActionBar(tool_bar_title);
        txt_toolbartitle.setText("Review");
        drawer_layout = (DrawerLayout) findViewById(R.id.drawer_layout);
        edt_review_comment = (EditText) findViewById(R.id.edt_review_comment);
        edt_review_mobileno = (EditText) findViewById(R.id.edt_review_mobileno);
        edt_review_email = (EditText) findViewById(R.id.edt_review_email);
        edt_review_name = (EditText) findViewById(R.id.edt_review_name);
        nav_review = (LinearLayout) findViewById(R.id.nav_review);
        nav_index = (LinearLayout) findViewById(R.id.nav_index);
        nav_history = (LinearLayout) findViewById(R.id.nav_history);
        nav_content = (LinearLayout) findViewById(R.id.nav_content);
        nav_aboutus = (LinearLayout) findViewById(R.id.nav_aboutus);
        btn_submitreview = (Button) findViewById(R.id.btn_submitreview);
        ratingBar = (RatingBar) findViewById(R.id.ratingBar);
        // The comment field shows a Done key, which its listener below turns into hiding the
        // keyboard.
        edt_review_comment.setImeOptions(EditorInfo.IME_ACTION_DONE);
        edt_review_mobileno.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Next on the mobile field moves focus straight to the comment field, and
                // returning true stops the default focus move; other actions fall through to
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    edt_review_comment.requestFocus();
                    return true;
                }
                return false;
            }
        });
        edt_review_comment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done hides the keyboard and is consumed; any other action is left to the default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideSoftKeyboard();
                    return true;
                }
                return false;
            }
        });
        nav_review.setOnClickListener(this);
        nav_history.setOnClickListener(this);
        nav_aboutus.setOnClickListener(this);
        nav_content.setOnClickListener(this);
        img_menu.setOnClickListener(this);
        nav_index.setOnClickListener(this);
        img_menu.setOnClickListener(this);
        btn_submitreview.setOnClickListener(this);
    }
    /**
     * Detect the back button and show dialog informing user.

     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Any key other than Back goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            final String strname= edt_review_name.getText().toString().trim();
            final String stremail= edt_review_email.getText().toString().trim();
            final String strmobileno= edt_review_mobileno.getText().toString().trim();
            final String strcomment= edt_review_comment.getText().toString().trim();
            // All four fields must be blank after trimming. The rating bar is not checked, so a
            // rating alone never blocks leaving. Example: a name of three spaces trims to "" and
            // counts as blank.
            if((strname.equals("") && stremail.equals("") && strmobileno.equals("") && strcomment.equals("")))
                    activity.finish();
            else{
                // This local cd is the dialog and hides the CustomDrawer field of the same name;
                // setCancelable(false) keeps it from closing on Back or an outside tap.
                Review_CustoDialog cd=new Review_CustoDialog(activity);
                cd.show();
                cd.setCancelable(false);
            }
            // Returning true consumes Back in both cases, so the default finish never runs from
            // here.
            return true;
        }
        else
        {
            return super.onKeyDown(keyCode, event);
        }
    }

    //Instance Creations
    public void init()
    {
        dft = new DataFetchServices(this, drawer_layout);
        reviewEntity = new ReviewEntity();
        // CustomDrawer receives the drawer bound in findviews.
        cd=new CustomDrawer(this,drawer_layout);
    }

    //Drawer layout design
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
                // Every item except nav_review repeats the blank-fields check used for Back.
                // drawerClick is cleared whether the screen opens or the dialog shows, so a later
                // close of the drawer acts on nothing.
                if (drawerClick != null) {
                    if (drawerClick == nav_content) {
                        String strname = edt_review_name.getText().toString().trim();
                        String stremail = edt_review_email.getText().toString().trim();
                        String strmobileno = edt_review_mobileno.getText().toString().trim();
                        String strcomment = edt_review_comment.getText().toString().trim();
                        if ((strname.equals("") && stremail.equals("") && strmobileno.equals("") && strcomment.equals(""))) {
                            Intent intent = new Intent(Review.this, Contents.class);
                            // CLEAR_TOP removes any activities above an existing Contents
                            // instance, and finish() drops this form from the back stack.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                            drawerClick = null;
                        } else {
                            Review_CustoDialog cd = new Review_CustoDialog(activity);
                            cd.show();
                            cd.setCancelable(false);
                            drawerClick = null;
                        }
                    } else if (drawerClick == nav_history) {
                        String strname = edt_review_name.getText().toString().trim();
                        String stremail = edt_review_email.getText().toString().trim();
                        String strmobileno = edt_review_mobileno.getText().toString().trim();
                        String strcomment = edt_review_comment.getText().toString().trim();
                        if ((strname.equals("") && stremail.equals("") && strmobileno.equals("") && strcomment.equals(""))) {
                            Intent intent = new Intent(Review.this, History.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                            drawerClick = null;
                        } else {
                            Review_CustoDialog cd = new Review_CustoDialog(activity);
                            cd.show();
                            cd.setCancelable(false);
                            drawerClick = null;
                        }
                    } else if (drawerClick == nav_review) {
                        // Already on this screen, so the selection is simply dropped without
                        // checking the fields.
                        drawerClick = null;
                    } else if (drawerClick == nav_aboutus) {
                        String strname = edt_review_name.getText().toString().trim();
                        String stremail = edt_review_email.getText().toString().trim();
                        String strmobileno = edt_review_mobileno.getText().toString().trim();
                        String strcomment = edt_review_comment.getText().toString().trim();
                        if ((strname.equals("") && stremail.equals("") && strmobileno.equals("") && strcomment.equals(""))) {
                            Intent intent = new Intent(Review.this, AboutUs.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        } else {
                            Review_CustoDialog cd = new Review_CustoDialog(activity);
                            cd.show();
                            cd.setCancelable(false);

                        }
                        // This branch clears drawerClick once after either outcome instead of
                        // inside each one.
                        drawerClick = null;
                    } else if (drawerClick == nav_index) {
                        String strname = edt_review_name.getText().toString().trim();
                        String stremail = edt_review_email.getText().toString().trim();
                        String strmobileno = edt_review_mobileno.getText().toString().trim();
                        String strcomment = edt_review_comment.getText().toString().trim();
                        if ((strname.equals("") && stremail.equals("") && strmobileno.equals("") && strcomment.equals(""))) {
                            Intent intent = new Intent(Review.this, TopicalIndex.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                            drawerClick = null;
                        } else {
                            Review_CustoDialog cd = new Review_CustoDialog(activity);
                            cd.show();
                            cd.setCancelable(false);
                            drawerClick = null;

                        }

                    }
                }
            }
        };
        drawer_layout.setDrawerListener(drawerToggle);
        drawerToggle.syncState();
        // Hides the toggle's own icon; img_menu opens the drawer through onClick.
        drawerToggle.setDrawerIndicatorEnabled(false);
    }

    //Close Drawer method
    private ActionBarDrawerToggle drawerToggle;
    /**
     * Ignores v and closes every drawer; that close is what runs onDrawerClosed.
     */
    public void CloseDrawer(View v) {
        drawer_layout.closeDrawers();
    }

    //Drawer Menus' on click Event Listeners
    @Override
    public void onClick(View v)
    {
        // Stored for every click, including btn_submitreview and img_menu, which match no branch
        // in onDrawerClosed.
        drawerClick = v;
        // The drawer is closed before any branch, so for img_menu the open call below comes after
        // this close.
        CloseDrawer(v);
        if (v == drawer_layout) {
            hideSoftKeyboard();
        }
        else if (v == img_menu)
        {
            hideSoftKeyboard();
            drawer_layout.openDrawer(Gravity.LEFT);
        }
        else if(v==btn_submitreview)
        {
            rating = String.valueOf(ratingBar.getRating());
            // Offline, nothing is validated and only the snackbar shows.
            if (Constants.isNetworkAvailable(Review.this))
            {
                final String strname= edt_review_name.getText().toString().trim();
                final String stremail= edt_review_email.getText().toString().trim();
                final String strmobileno= edt_review_mobileno.getText().toString().trim();
                final String strcomment= edt_review_comment.getText().toString().trim();
                // The rules run in order and only the first failing one shows an error, so fixing
                // one field can reveal the next message.
                if(strname.length()==0){
                    Constants.showError(edt_review_name.getContext(), "Please enter your name", "",
                            null);
                }
                else if(stremail.length()==0){
                    Constants.showError(edt_review_email.getContext(), "Please enter your email id", "",
                            null);
                }
                else if(edt_review_email.getText().toString().trim().length()>0&&!Constants.validateEmail(Review.this.edt_review_email)){
                    Constants.showError(edt_review_email.getContext(), "Please provide a valid email id", "",
                            null);
                }
                else if(strmobileno.length()==0){
                    Constants.showError(edt_review_mobileno.getContext(), "Please enter your mobile number", "",
                            null);
                }
                else if(strmobileno.length()>0&&strmobileno.length()<10){
                    Constants.showError(edt_review_mobileno.getContext(), "Please enter correct mobile number", "",
                            null);
                }
                else if(rating.equals("0.0")){
                    Constants.showError(edt_review_comment.getContext(), "please select rating", "",
                            null);
                }
                else if(strcomment.length()==0){
                    Constants.showError(edt_review_comment.getContext(), "Please write your review", "",
                            null);
                }
                else {
                    // The rating is sent in its text form, for example "4.0".
                    callSubmitReview(strname, stremail, strmobileno, rating, strcomment);
                }

            }
            else
            {
                Constants.snackBar(drawer_layout, Constants.offline_msg);
            }
        }
    }

    //Submits the review through DataFetchServices and handles the response
    public void callSubmitReview(String name,String email,String mobilenum,String ratings,String comment)
    {
        // Constants.Review and 1 are passed to submitReview unchanged; the response listener
        // decides what the screen does next.
        dft.submitReview(name, email, mobilenum, ratings, comment, Constants.Review, 1, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try
                {
                    System.out.println("Response:- " + response);
                    // dft maps the JSON onto ReviewEntity, and its status and message fields drive
                    // the rest.
                    reviewEntity = (ReviewEntity)dft.GetResponseObject(response, ReviewEntity.class);
                    // Status 1 clears all four fields and the rating; any other status keeps the
                    // input and only shows the message from the response.
                    if (reviewEntity.status ==1) {
                        Constants.snackBar(drawer_layout, reviewEntity.message);
                        edt_review_name.setText("");
                        edt_review_email.setText("");
                        edt_review_mobileno.setText("");
                        edt_review_comment.setText("");
                        ratingBar.setRating(0.0F);
                    }
                    else
                    {
                        Constants.snackBar(drawer_layout, reviewEntity.message);
                    }
                    // Both outcomes reach these lines, so the screen finishes after acceptance and
                    // rejection alike.
                    dft.hideProgressDialog();
                    finish();
                }
                catch(Exception e){
                    // An exception while parsing or showing the response skips the two calls
                    // above, so the screen stays open and shows this snackbar.
                    e.printStackTrace();
                    Constants.snackBar(drawer_layout, "Error fetching data");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
    }

    // Hiding Keyboard on Click
    public void hideSoftKeyboard()
    {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        // getCurrentFocus returns null when no view has focus, and then there is no window token
        // to hide the keyboard from.
        if (focus != null) {
            inputMethodManager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
