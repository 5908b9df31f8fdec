/*
 * Each validation failure shows in an alert dialog, whose message submit returns. The checks run
 * in a fixed order: name, email present, email format, mobile present, mobile length, rating,
 * comment. The first test reaches each check by filling the field before it. A valid form posts
 * its fields to the server, shows a snackbar, clears the form and finishes the screen. Leaving
 * with any typed field asks first through Review_CustoDialog; a blank form leaves at once.
 */
package com.belvetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.RatingBar;

import com.belvetia.Activity.History;
import com.belvetia.Activity.Review;
import com.belvetia.Usercontrols.Review_CustoDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The review form. */
public class ReviewTest extends AppTest {

    /**
     * setText replaces the field's whole text, so a later call corrects an earlier value.
     */
    static void type(Review review, int field, String text) {
        ((EditText) review.findViewById(field)).setText(text);
    }

    static String submit(Review review) {
        review.findViewById(R.id.btn_submitreview).performClick();
        // Reads the most recently created alert, so each call must be one that shows a new alert.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    static void back(Review review) {
        // Calls onKeyDown directly with a key-down event, the way a pressed Back key reaches the
        // activity.
        review.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void eachFieldIsCheckedInOrderThenTheReviewIsPosted() {
        Review review = Robolectric.buildActivity(Review.class).setup().get();
        assertEquals("Please enter your name", submit(review));
        type(review, R.id.edt_review_name, "Ann Miller");
        assertEquals("Please enter your email id", submit(review));
        type(review, R.id.edt_review_email, "ann@");
        // "ann@" passes the presence check but fails the format check.
        assertEquals("Please provide a valid email id", submit(review));
        type(review, R.id.edt_review_email, "ann@example.org");
        assertEquals("Please enter your mobile number", submit(review));
        type(review, R.id.edt_review_mobileno, "12345");
        // Five digits are rejected; the ten digits below are accepted.
        assertEquals("Please enter correct mobile number", submit(review));
        type(review, R.id.edt_review_mobileno, "0123456789");
        assertEquals("please select rating", submit(review));
        ((RatingBar) review.findViewById(R.id.ratingBar)).setRating(4.5f);
        assertEquals("Please write your review", submit(review));
        type(review, R.id.edt_review_comment, "We sing from it every week.");

        review.findViewById(R.id.btn_submitreview).performClick();
        // The post is asynchronous; the looper is spun until the server's answer finishes the
        // screen.
        idleUntil(review::isFinishing);
        assertEquals("Thank you for your review", snackbar(review));
        // Fields arrive as strings, in the order submitReview puts them.
        assertEquals("{\"name\":\"Ann Miller\",\"email\":\"ann@example.org\",\"mobile\":\"0123456789\","
                + "\"ratings\":\"4.5\",\"comment\":\"We sing from it every week.\"}", server.reviews.get(0).toString());
        assertEquals("", ((EditText) review.findViewById(R.id.edt_review_name)).getText().toString());
        // After success the form is cleared, the rating included.
        assertEquals(0f, ((RatingBar) review.findViewById(R.id.ratingBar)).getRating(), 0f);
    }

    @Test
    public void leavingWithATypedFieldAsksFirst() {
        Review review = Robolectric.buildActivity(Review.class).setup().get();
        // A single typed field, here the comment, is enough for Back to ask before leaving.
        type(review, R.id.edt_review_comment, "Half a thought");
        back(review);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof Review_CustoDialog);
        dialog.findViewById(R.id.btn_no).performClick();
        // No keeps the screen open.
        assertFalse(review.isFinishing());

        navigate(review, R.id.nav_history);
        // Leaving through the drawer also asks, with a new dialog rather than the dismissed one.
        assertTrue(ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertTrue(review.isFinishing());
    }

    @Test
    public void leavingABlankFormNeedsNoAnswer() {
        Review review = Robolectric.buildActivity(Review.class).setup().get();
        // With every field empty, drawer navigation starts History and finishes the form without a
        // dialog.
        navigate(review, R.id.nav_history);
        started(review, History.class);
        assertTrue(review.isFinishing());

        Review other = Robolectric.buildActivity(Review.class).setup().get();
        // Back on a blank form finishes it directly.
        back(other);
        assertTrue(other.isFinishing());
    }

    @Test
    public void offlineSubmitSaysSo() {
        Review review = Robolectric.buildActivity(Review.class).setup().get();
        offline();
        // Offline, submit stops at the connectivity check with a snackbar instead of running
        // validation and posting.
        review.findViewById(R.id.btn_submitreview).performClick();
        assertEquals(com.belvetia.Constants.Constants.offline_msg, snackbar(review));
    }
}
