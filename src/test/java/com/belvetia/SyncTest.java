/*
 * Checks how the Contents start screen fills and updates the local database from the server. It
 * covers the first sync, offline starts with and without stored data, and a later start that shows
 * stored rows before applying changes. It also covers the drawer's sync button with its success,
 * error-status, no-answer and offline cases, and cancelling requests when the connection is lost.
 * Tests set the server's date window with holdUntil before launching, then compare the visible
 * rows with titles read back from a new DatabaseHandler.
 */
package com.belvetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;

import com.belvetia.Activity.Contents;
import com.belvetia.Constants.Constants;
import com.belvetia.Database.DatabaseHandler;
import com.belvetia.Entity.DatabaseContentEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The start screen's sync with the server, the drawer's sync, and a lost connection. */
public class SyncTest extends AppTest {

    /**
     * Date the server is held at to give the first-day state; tests lift the hold with null so the
     * later changes arrive.
     */
    static final String FIRST_DAY = "2026-01-31 00:00:00";

    static RecyclerView list(Contents contents) {
        return contents.findViewById(R.id.content_recyclerview);
    }

    /**
     * Keeps the order getAllContenttitle returns, so comparing with the screen rows also checks
     * the stored order.
     */
    static List<String> storedTitles() {
        List<String> titles = new ArrayList<>();
        for (DatabaseContentEntity e : new DatabaseHandler(RuntimeEnvironment.getApplication()).getAllContenttitle()) {
            titles.add(e.getContenttitle());
        }
        return titles;
    }

    /**
     * A new handler on the application context for each call, so every read sees what the app has
     * written so far.
     */
    static DatabaseHandler db() {
        return new DatabaseHandler(RuntimeEnvironment.getApplication());
    }

    /** A deleted History or About Us record is gone, the other one stays. */
    static void assertDeletedPagesRemoved() {
        assertEquals(1, db().getAllHistory().size());
        assertEquals(1, db().getAllAboutus().size());
    }

    @Test
    public void firstLaunchFillsTheDatabaseAndShowsTheContentsInOrder() throws Exception {
        server.holdUntil(FIRST_DAY);
        Contents contents = launch();
        // The first-day list in display order, with Topical Index first.
        List<String> first = Arrays.asList("Topical Index", "Preface", "How to Use This Book", "Copyright", "Songs for Children");
        assertEquals(first, rows(list(contents)));
        assertEquals(first, storedTitles());
        // The hymn stored for index 10 keeps its order number as text.
        assertEquals("1", db().getsaveofflinehymnalsforINDEXid("10").get(0).getHymnalorderno());
        // The latest dialog opened during launch has been closed again once the sync ends.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void offlineFirstLaunchSaysSoAndFindsNoContents() {
        offline();
        // With no connection on a first start nothing is stored, so the list gets no adapter and a
        // snackbar says so.
        Contents contents = Robolectric.buildActivity(Contents.class).setup().get();
        assertEquals("No Contents Found", snackbar(contents));
        assertNull(list(contents).getAdapter());
    }

    @Test
    public void offlineLaterLaunchShowsTheStoredList() throws Exception {
        // An online first launch stores the contents; finishing it lets the next Contents start
        // from the stored rows.
        launch().finish();
        offline();
        Contents contents = Robolectric.buildActivity(Contents.class).setup().get();
        assertEquals(Constants.offline_msg, snackbar(contents));
        assertEquals(storedTitles(), rows(list(contents)));
    }

    @Test
    public void laterLaunchShowsTheStoredListThenAppliesTheChanges() throws Exception {
        server.holdUntil(FIRST_DAY);
        launch().finish();
        server.holdUntil(null);
        // Only create() runs, so the rows checked next come from the database before the sync
        // answer is applied.
        Contents contents = Robolectric.buildActivity(Contents.class).create().get();
        assertEquals(Arrays.asList("Topical Index", "Preface", "How to Use This Book", "Copyright", "Songs for Children"),
                rows(list(contents)));
        idleUntil(() -> storedTitles().contains("Preface to the Second Edition"));
        assertEquals(Arrays.asList("Topical Index", "Preface to the Second Edition", "How to Use This Book", "Songs for Children"),
                rows(list(contents)));
        assertDeletedPagesRemoved();
    }

    @Test
    public void drawerSyncAppliesTheChangesSinceTheSavedDate() throws Exception {
        server.holdUntil(FIRST_DAY);
        Contents contents = launch();
        // Lifting the hold lets the drawer sync fetch the changes made after the date saved by the
        // first sync.
        server.holdUntil(null);
        contents.findViewById(R.id.nav_sync).performClick();
        idleUntil(() -> !storedTitles().contains("Copyright"));
        assertEquals(Arrays.asList("Topical Index", "Preface to the Second Edition", "How to Use This Book", "Songs for Children"),
                storedTitles());
        // The saved date becomes the newest change the server sent, so the next sync asks only for
        // later ones.
        assertEquals("2026-02-10 14:30:00", contents.getSharedPreferences("syncApi", Context.MODE_PRIVATE).getString("syncDate", ""));
        assertDeletedPagesRemoved();
    }

    @Test
    public void drawerSyncShowsTheServersMessageForAnotherStatus() throws Exception {
        Contents contents = launch();
        // A saved date the server cannot parse gets a non-success status, and the app shows the
        // server's message unchanged.
        contents.getSharedPreferences("syncApi", Context.MODE_PRIVATE).edit().putString("syncDate", "yesterday").commit();
        contents.findViewById(R.id.nav_sync).performClick();
        idleUntil(() -> "Invalid sync date: yesterday".equals(snackbar(contents)));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void drawerSyncWithoutAnAnswerSaysSo() throws Exception {
        Contents contents = launch();
        // With the server stopped, the sync request gets no answer.
        server.stop();
        contents.findViewById(R.id.nav_sync).performClick();
        idleUntil(() -> "Error fetching data".equals(snackbar(contents)));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void drawerSyncOfflineSaysSo() throws Exception {
        Contents contents = launch();
        offline();
        // Offline, the click shows the message at once, with no idling needed.
        contents.findViewById(R.id.nav_sync).performClick();
        assertEquals(Constants.offline_msg, snackbar(contents));
    }

    @Test
    public void losingTheConnectionCancelsPendingRequests() throws Exception {
        // Answers are held so that the requests are still pending when the connection drops.
        server.holdAnswers();
        Contents contents = Robolectric.buildActivity(Contents.class).create().get();
        offline();
        // The connectivity broadcast reports the lost network, and idling runs the app's receiver
        // before the answers are released.
        contents.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        // Releasing the answers and sleeping gives any request that was not cancelled time to
        // return; none may fill the list or store titles.
        server.answer();
        Thread.sleep(500);
        idle();
        assertNull(list(contents).getAdapter());
        assertEquals(0, storedTitles().size());
    }
}
