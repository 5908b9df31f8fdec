/*
 * Each test runs against the server AppTest starts. openIndex launches the app, builds the topical
 * index screen, taps a named index and returns the details screen that tap started. Helpers play,
 * download and search drive taps and read the outcome from started intents, toasts, snackbars and
 * the shadow media player. db is set only by openIndex, so tests that read it must call openIndex
 * first.
 */
package com.belvetia.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvetia.AppTest;
import com.belvetia.Constants.Constants;
import com.belvetia.Database.DatabaseHandler;
import com.belvetia.Entity.DatabaseHymnalsEntity;
import com.belvetia.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

/** Hymn lists, search, the player, downloads, the offline list and deleting a download. */
public class HymnsTest extends AppTest {

    /**
     * Opened over the same application context as the app, so it reads the rows the app writes.
     */
    DatabaseHandler db;

    /** The phone's decoder accepts every audio file. */
    @Before
    public void acceptAudio() {
        // Every data source reports a 180000 ms (three-minute) track with no preparation delay, so
        // the player can prepare any url or saved path.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(180_000, 0));
    }

    /**
     * launch runs first, so the first sync has been handled before the index screen reads its
     * data.
     */
    TopicalIndexDetails openIndex(String name) throws Exception {
        launch();
        db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        TopicalIndex index = Robolectric.buildActivity(TopicalIndex.class).setup().get();
        RecyclerView list = index.findViewById(R.id.topicalindex_recyclerview);
        // The tap goes to the row's complete_layout, the view whose click starts the details
        // screen.
        tap(list, name, R.id.complete_layout);
        return started(index, TopicalIndexDetails.class);
    }

    static RecyclerView hymns(TopicalIndexDetails details) {
        return details.findViewById(R.id.confession_list);
    }

    /** Taps a hymn of the list and lets the player prepare its audio. */
    static MusicPlayerClass play(TopicalIndexDetails details, String title) {
        RecyclerView list = hymns(details);
        // The title must be among the laid-out rows; indexOf gives -1 otherwise, and
        // getChildAt(-1) then returns null.
        list.getChildAt(rows(list).indexOf(title)).performClick();
        return started(details, MusicPlayerClass.class);
    }

    static int icon(Activity activity, int view) {
        // getCreatedFromResId returns the drawable resource id, so tests compare against
        // R.drawable.ic_play or ic_pause.
        return shadowOf(((ImageView) activity.findViewById(view)).getDrawable()).getCreatedFromResId();
    }

    static void download(MusicPlayerClass player) {
        player.findViewById(R.id.img_offline).performClick();
        // The download runs on DownloaderThread, so the looper is spun for up to 10 s until the
        // player's completion toast appears.
        idleUntil(() -> "Download complete".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Types the text and sends the search action. It returns the intent the screen started, or
     * null when it started none; that null is how a rejected search shows.
     */
    static Intent search(Activity screen, String text) {
        EditText field = screen.findViewById(R.id.et_search);
        field.requestFocus();
        // The field is also set as the screen's current focus, as a user's tap would leave it.
        shadowOf(screen).setCurrentFocus(field);
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // getNextStartedActivity removes the intent it returns, so each search sees only its own
        // start.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void anIndexListsItsHymnsByHymnNumberAndItsDrawerNavigates() throws Exception {
        TopicalIndexDetails grace = openIndex("Grace");
        assertEquals("Grace", title(grace));
        // Rows come in hymn-number order, which puts Quiet Mercy before Grace Beyond Measure.
        assertEquals(Arrays.asList("Quiet Mercy", "Grace Beyond Measure"), rows(hymns(grace)));
        navigate(grace, R.id.nav_history);
        started(grace, History.class);
        // Picking History from the drawer starts it and finishes the details screen.
        assertTrue(grace.isFinishing());
    }

    @Test
    public void anIndexWithoutHymnsSaysSo() {
        // Built directly with extras for an index, cat_id "99", for which the server returns no
        // hymns.
        TopicalIndexDetails none = Robolectric.buildActivity(TopicalIndexDetails.class,
                new Intent().putExtra("title", "None").putExtra("cat_id", "99")).setup().get();
        assertEquals("No Hymals Found", snackbar(none));
    }

    @Test
    public void searchByHymnNumberOpensThePlayerFromEachScreen() throws Exception {
        TopicalIndexDetails details = openIndex("Praise");
        Contents contents = launch();
        RecyclerView list = contents.findViewById(R.id.content_recyclerview);
        list.getChildAt(1).findViewById(R.id.item_title).performClick();
        ContentDetails page = started(contents, ContentDetails.class);
        TopicalIndex index = Robolectric.buildActivity(TopicalIndex.class).setup().get();
        MusicPlayerClass player = play(details, "Morning Has Come");
        // The same search is run from all five screens, each of which must open the player for
        // hymn number 12.
        for (Activity screen : new Activity[] {contents, page, index, details, player}) {
            Intent found = search(screen, "12");
            assertEquals(MusicPlayerClass.class.getName(), found.getComponent().getClassName());
            assertEquals("2", found.getStringExtra("btn_value"));
            assertEquals("Grace Beyond Measure", found.getStringExtra("title"));
            // 6000 and an 11-digit number start nothing.
            assertNull(search(screen, "6000"));
            assertNull(search(screen, "12345678901"));
            // Tapping the search icon with text still in the field starts nothing.
            screen.findViewById(R.id.img_search).performClick();
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
        // Searching from the player replaced it, so that player is finishing.
        assertTrue(player.isFinishing());
        for (Activity screen : new Activity[] {contents, index, details, player}) {
            // An unknown number starts nothing and shows a snackbar on each of these four screens;
            // ContentDetails is checked below only for starting nothing.
            assertNull(search(screen, "999"));
            assertEquals("No hymnal found", snackbar(screen));
        }
        assertNull(search(page, "999"));

        MusicPlayerClass found = Robolectric.buildActivity(MusicPlayerClass.class, search(contents, "12")).setup().get();
        idle();
        assertEquals("Grace Beyond Measure", title(found));
        // A player opened from a search result has its previous button disabled.
        assertFalse(found.img_previous.isEnabled());

        // Closed before its player is made: no player is made after it.
        MusicPlayerClass closed = Robolectric.buildActivity(MusicPlayerClass.class, search(contents, "12")).setup().destroy().get();
        idle();
        // Destroying the activity before the looper runs means the player's later setup never
        // creates a MediaPlayer.
        assertNull(closed.mediaplayer);
    }

    @Test
    public void thePlayerShowsTheHymnPlaysPausesAndWrapsAroundTheList() throws Exception {
        MusicPlayerClass player = play(openIndex("Praise"), "Morning Has Come");
        // The artist and the start of the lyric HTML come from the hymn the list row stood for.
        assertEquals("Anna Weber", ((TextView) player.findViewById(R.id.txt_hymnals_artist)).getText().toString());
        assertTrue(shadowOf(player.txt_hymnals_content).getLastLoadDataWithBaseURL().data.startsWith("<p>Morning has come"));

        player.img_play.performClick();
        assertTrue(player.mediaplayer.isPlaying());
        assertEquals(R.drawable.ic_pause, icon(player, R.id.img_play));
        player.img_play.performClick();
        assertFalse(player.mediaplayer.isPlaying());
        assertEquals(R.drawable.ic_play, icon(player, R.id.img_play));

        // The Praise list holds Morning Has Come and then All Creation Sings Anew, so previous
        // from the first wraps to the last.
        player.img_previous.performClick();
        assertEquals("All Creation Sings Anew", title(player));
        player.img_forward.performClick();
        assertEquals("Morning Has Come", title(player));
        // Forward from the last wraps back to the first; a second forward then moves to the last
        // again.
        player.img_forward.performClick();
        idle();
        assertEquals("All Creation Sings Anew", title(player));
        player.img_play.performClick();
        assertTrue(player.mediaplayer.isPlaying());

        // Four minutes passes the three-minute duration set in acceptAudio, so playback completes
        // and the icon returns to play.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
        assertEquals(R.drawable.ic_play, icon(player, R.id.img_play));
        // After completion, play starts the track again.
        player.img_play.performClick();
        assertTrue(player.mediaplayer.isPlaying());
    }

    @Test
    public void aHymnWithoutAudioHasNothingToPlayOrDownload() throws Exception {
        // Quiet Mercy has no audio, so neither play nor download has a file to work with.
        MusicPlayerClass player = play(openIndex("Grace"), "Quiet Mercy");
        player.img_play.performClick();
        assertEquals("No hymn to play", snackbar(player));
        player.img_offline.performClick();
        assertEquals("No Hymnal File to Download", snackbar(player));
    }

    @Test
    public void playingOfflineSaysSo() throws Exception {
        MusicPlayerClass player = play(openIndex("Praise"), "Morning Has Come");
        // With no active network, play and download both stop at the connectivity check before
        // using the network.
        offline();
        player.img_play.performClick();
        assertEquals(Constants.offline_msg, snackbar(player));
        player.img_offline.performClick();
        assertEquals(Constants.offline_msg, snackbar(player));
    }

    @Test
    public void downloadStoresTheFileAndItsRowsOnce() throws Exception {
        MusicPlayerClass player = play(openIndex("Praise"), "Morning Has Come");
        download(player);
        // The file lands under Hymnals/<index title>/<url file name>; 24 KiB is the size the
        // server serves.
        File file = new File(player.getFilesDir(), "Hymnals/Praise/morning-has-come.mp3");
        assertEquals(24 * 1024, file.length());
        // The database stores the full saved path, not the url.
        assertEquals(file.getPath(), db.getDataForIndex("Praise").get(0).getHymnal_file_name());
        assertEquals("Praise", db.getAllHymnalsIndex().get(0).getIndex());
        // The progress dialog shown during the download has been hidden again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        player.img_offline.performClick();
        // A second download of the same hymn is refused by toast and adds no row.
        assertEquals("File already present in Offline List", ShadowToast.getTextOfLatestToast());
        assertEquals(1, db.getDataForIndex("Praise").size());
    }

    @Test
    public void theOfflineListPlaysDownloadsAndStepsThroughThem() throws Exception {
        TopicalIndexDetails praise = openIndex("Praise");
        download(play(praise, "Morning Has Come"));
        download(play(praise, "All Creation Sings Anew"));

        praise.findViewById(R.id.btn_offline).performClick();
        // Offline rows show the stored title with ".mp3" appended, in the order they were
        // downloaded.
        assertEquals(Arrays.asList("Morning Has Come.mp3", "All Creation Sings Anew.mp3"), rows(hymns(praise)));
        MusicPlayerClass player = play(praise, "Morning Has Come.mp3");
        // The player opened from the offline list reads btn_value "1" and plays from the saved
        // path.
        assertEquals("1", player.btn_value);
        assertEquals(new File(player.getFilesDir(), "Hymnals/Praise/morning-has-come.mp3").getPath(), player.hymnal_file_name);
        player.img_play.performClick();
        assertTrue(player.mediaplayer.isPlaying());
        // Forward and previous wrap within the two downloads, as they do in the online list.
        player.img_forward.performClick();
        assertEquals("All Creation Sings Anew", title(player));
        player.img_forward.performClick();
        assertEquals("Morning Has Come", title(player));
        player.img_previous.performClick();
        assertEquals("All Creation Sings Anew", title(player));

        // Switching back to the online list shows the server titles without the extension.
        praise.findViewById(R.id.btn_online).performClick();
        assertEquals(Arrays.asList("Morning Has Come", "All Creation Sings Anew"), rows(hymns(praise)));
    }

    @Test
    public void theOfflineListShowsATitleThatIsNotUrlEncoded() throws Exception {
        TopicalIndexDetails praise = openIndex("Praise");
        // A title containing % is stored directly; the list must show it unchanged rather than
        // decode it.
        db.addHymnals(new DatabaseHymnalsEntity("Joy 100%", "Anna Weber", "joy.mp3", "", "Praise", "10", "joy.mp3", "9"));
        praise.findViewById(R.id.btn_offline).performClick();
        assertEquals(Arrays.asList("Joy 100%.mp3"), rows(hymns(praise)));
    }

    @Test
    public void deletingADownloadAsksThenRemovesTheFileAndItsRows() throws Exception {
        TopicalIndexDetails praise = openIndex("Praise");
        download(play(praise, "Morning Has Come"));
        praise.findViewById(R.id.btn_offline).performClick();
        RecyclerView list = hymns(praise);
        File file = new File(praise.getFilesDir(), "Hymnals/Praise/morning-has-come.mp3");

        // Lays the list out first, so getChildAt(0) returns a row.
        rows(list);
        list.getChildAt(0).findViewById(R.id.confession_img).performClick();
        // No closes the confirmation without touching the file or its row.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_no).performClick();
        assertTrue(file.exists());
        assertEquals(1, db.getDataForIndex("Praise").size());

        list.getChildAt(0).findViewById(R.id.confession_img).performClick();
        // Yes deletes the file, its hymn row and the index row, then empties the list.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertEquals("Hymnal deleted successfully", ShadowToast.getTextOfLatestToast());
        assertFalse(file.exists());
        assertEquals(0, db.getDataForIndex("Praise").size());
        assertEquals(0, db.getAllHymnalsIndex().size());
        assertEquals(Arrays.asList(), rows(list));
    }
}
