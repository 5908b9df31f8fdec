/*
 * Drives the screens reached from the Contents start screen under Robolectric. It checks which
 * activity each drawer item and content row starts, what the hymn list, detail, History and About
 * Us pages show, and how empty data and the back key are handled. Each test either gets a synced
 * Contents through launch() or builds the target activity directly, then inspects its views,
 * started intents, toasts, snackbars and dialogs. Page assertions compare the HTML last loaded
 * into a WebView, read through page().
 */
package com.belvetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.belvetia.Activity.AboutUs;
import com.belvetia.Activity.ContentDetails;
import com.belvetia.Activity.ContentExpandActivity;
import com.belvetia.Activity.Contents;
import com.belvetia.Activity.History;
import com.belvetia.Activity.Review;
import com.belvetia.Activity.TopicalIndex;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The screens that the start screen leads to. */
public class ScreensTest extends AppTest {

    /**
     * Returns the HTML passed to the view's latest loadDataWithBaseURL call, so the activity must
     * already have loaded data into that WebView.
     */
    static String page(Activity activity, int webView) {
        return shadowOf((WebView) activity.findViewById(webView)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void drawerItemsOpenTheirScreensOnceTheDrawerHasClosed() throws Exception {
        Contents contents = launch();
        // Each row gives an activity, the drawer item to pick and the class it must start; all
        // four go through the same Contents, so each check reads the next intent that Contents
        // started, in order.
        Object[][] steps = {
                {contents, R.id.nav_history, History.class},
                {contents, R.id.nav_review, Review.class},
                {contents, R.id.nav_aboutus, AboutUs.class},
                {contents, R.id.nav_index, TopicalIndex.class},
        };
        for (Object[] step : steps) {
            navigate((Activity) step[0], (int) step[1]);
            // Compared as class names because the started intent only carries the component name.
            assertEquals(((Class<?>) step[2]).getName(), shadowOf(contents).getNextStartedActivity().getComponent().getClassName());
        }
        // From here the drawer is used on screens other than Contents, where picking another item
        // also finishes the screen it was picked on.
        TopicalIndex index = Robolectric.buildActivity(TopicalIndex.class).setup().get();
        navigate(index, R.id.nav_aboutus);
        AboutUs aboutUs = started(index, AboutUs.class);
        assertTrue(index.isFinishing());
        navigate(aboutUs, R.id.nav_history);
        History history = started(aboutUs, History.class);
        navigate(history, R.id.nav_index);
        started(history, TopicalIndex.class);
        // Back on the first index screen, picking Contents is checked only by that screen
        // finishing; no started intent is read.
        navigate(index, R.id.nav_content);
        assertTrue(index.isFinishing());
    }

    @Test
    public void contentRowsOpenTheTopicalIndexTheHymnListOrThePage() throws Exception {
        Contents contents = launch();
        RecyclerView list = contents.findViewById(R.id.content_recyclerview);

        // Rows are found by their title text: the index row starts TopicalIndex, the category row
        // starts the hymn list and the plain page row starts ContentDetails.
        tap(list, "Topical Index", R.id.item_title);
        started(contents, TopicalIndex.class);

        tap(list, "Songs for Children", R.id.item_title);
        ContentExpandActivity hymns = started(contents, ContentExpandActivity.class);
        assertEquals("Songs for Children", title(hymns));
        ViewGroup hymnList = hymns.findViewById(R.id.lvHymnals);
        assertEquals(Arrays.asList("Birds of the Air", "Little Lamps"), rows(hymnList));
        // The second row's lyrics view is taken before any tap, so the same view is checked
        // through both toggles.
        View lyrics = hymnList.getChildAt(1).findViewById(R.id.item_Content);
        assertEquals(View.GONE, lyrics.getVisibility());
        // The first tap on the title shows the lyrics and loads the hymn's HTML into that WebView;
        // the next tap on the same title hides them again.
        tap(hymnList, "Little Lamps", R.id.item_title);
        assertEquals(View.VISIBLE, lyrics.getVisibility());
        assertEquals("<p>Little lamps are shining bright.</p>", shadowOf((WebView) lyrics).getLastLoadDataWithBaseURL().data);
        tap(hymnList, "Little Lamps", R.id.item_title);
        assertEquals(View.GONE, lyrics.getVisibility());

        tap(list, "How to Use This Book", R.id.item_title);
        ContentDetails details = started(contents, ContentDetails.class);
        assertEquals("How to Use This Book", title(details));
        // Only the opening heading is checked, so the rest of the page text can change without
        // breaking this test.
        assertTrue(page(details, R.id.txt_contentdetails).startsWith("<h2>How to Use This Book</h2>"));
    }

    @Test
    public void hymnListWithoutHymnsSaysSo() throws Exception {
        launch();
        // Category 99 yields no hymns, so the screen shows a toast instead of a list; the text
        // must match the app's string exactly.
        Robolectric.buildActivity(ContentExpandActivity.class,
                new android.content.Intent().putExtra("title", "Empty").putExtra("cat_id", "99")).setup();
        assertEquals("No Hymals Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void topicalIndexListsTheIndexesInOrderWithTheirHymnCounts() throws Exception {
        // Holding the server at the first day limits the sync to records changed up to then, so
        // the three indexes and their counts reflect that state.
        server.holdUntil(SyncTest.FIRST_DAY);
        launch();
        TopicalIndex index = Robolectric.buildActivity(TopicalIndex.class).setup().get();
        RecyclerView list = index.findViewById(R.id.topicalindex_recyclerview);
        assertEquals(Arrays.asList("Praise", "Grace", "Evening"), rows(list));
        // The third row, Evening, has one hymn, and its label still reads Hymns.
        assertEquals("1 Hymns", ((TextView) list.getChildAt(2).findViewById(R.id.txt_hymsvalue)).getText().toString());
    }

    @Test
    public void historyAndAboutUsShowEveryStoredPage() throws Exception {
        server.holdUntil(SyncTest.FIRST_DAY);
        launch();
        // All stored History records appear together as one HTML string, and the string is checked
        // as a whole.
        History history = Robolectric.buildActivity(History.class).setup().get();
        assertEquals("<h1>History</h1><p>The first edition of this songbook appeared in 1921.</p>"
                + "<h2>Second Edition</h2><p>A second edition followed in 1958.</p>", page(history, R.id.txt_history_content));
        AboutUs aboutUs = Robolectric.buildActivity(AboutUs.class).setup().get();
        assertEquals("<h1>About Us</h1><p>We are a fellowship of churches that sing together.</p>"
                + "<h2>Contact</h2><p>Write to the songbook committee.</p>", page(aboutUs, R.id.txt_aboutus_content));
    }

    @Test
    public void historyAndAboutUsWithoutPagesSaySo() {
        // No launch() runs first, so nothing has been synced and each screen reports the empty
        // table in a snackbar.
        assertEquals("No History Found", snackbar(Robolectric.buildActivity(History.class).setup().get()));
        assertEquals("No AboutUs Found", snackbar(Robolectric.buildActivity(AboutUs.class).setup().get()));
    }

    @Test
    public void backOnContentsAsksBeforeLeaving() throws Exception {
        Contents contents = launch();
        // The back key opens a confirmation dialog instead of leaving; No closes it and keeps
        // Contents open.
        contents.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(contents.isFinishing());

        contents.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // A fresh dialog is fetched because the first one was dismissed; Yes finishes Contents.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertTrue(contents.isFinishing());
    }
}
