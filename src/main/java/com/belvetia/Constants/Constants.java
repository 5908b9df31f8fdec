/*
 * Static helpers for screens: a connectivity check, a long Snackbar, a non-cancelable error
 * dialog, and email and phone checks built on Android's Patterns, plus shared strings. The only
 * state is these public static fields, and showError replaces errorDialog on every call.
 */
package com.belvetia.Constants;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.Snackbar;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvetia.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Constants {


    public static String baseUrl = "http://songbook.example/wp-json/wp/v2/";
    public static String offline_msg="Internet connection appears to be offline";
    public static AlertDialog.Builder errorDialog = null;

    public static String errorString = "Please enter a valid email address";

    public static String Review = "Review";
    public static String Content = "Content";
    public static String History = "History";
    public static String Aboutus = "Aboutus";
    public static String Index = "Index";
    public static String Hymnals = "Hymnals";

    public static String SyncData = "SyncData";

    /**
     * True only when an active network reports itself connected; a missing network or any
     * exception while asking yields false.
     */
    public static boolean isNetworkAvailable(Activity activity) {
        boolean status = false;
        try {
            ConnectivityManager cm = (ConnectivityManager)
                    activity.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo netInfo = cm.getActiveNetworkInfo();

            if (netInfo != null && netInfo.isConnected()) {
                status = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * With a null listener the support Snackbar hides the action, leaving just the message for the
     * long duration.
     */
    public static void snackBar(View mLayout, String Message) {
        Snackbar.make(mLayout, Message, Snackbar.LENGTH_LONG)
                .setAction("Action", null).show();
    }


    /**
     * Back presses and outside taps do not close the dialog; OK closes it and calls listener if
     * one is given.
     */
    public static void showError(Context context, String error_msg, String title, DialogInterface.OnClickListener listener) {
        try {
            errorDialog = new AlertDialog.Builder(context);
            errorDialog.setCancelable(false);
            errorDialog.setPositiveButton("OK", listener);
            errorDialog.setMessage(error_msg);
            errorDialog.setTitle(title);
            Dialog d = errorDialog.show();
            d.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
            // The title view exists only after show, so the lookup must follow it; if nothing is
            // found, the resulting exception is caught and the title keeps its default colour.
            int textViewId = d.getContext().getResources().getIdentifier("android:id/alertTitle", null, null);
            TextView tv = (TextView) d.findViewById(textViewId);
            tv.setTextColor(context.getResources().getColor(R.color.black));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean validateEmail(EditText edittext) {
        try {
            String Email_address = edittext.getText().toString().trim();
            Pattern pattern = Patterns.EMAIL_ADDRESS;
            Matcher matcher_email = pattern.matcher(Email_address);
            if (!matcher_email.matches()) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }


    /*
     * validating mobile number
     * */
    public static final boolean isValidMobile(String phone) {
        // Requires the whole string to match; a null phone throws from matcher.
        return Patterns.PHONE.matcher(phone).matches();
    }


}
