package com.belvetia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvetia.Activity.Contents;
import com.belvetia.Constants.Constants;
import com.belvetia.stubs.WordPressStub;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Test helpers: the stand-in server for each test, the app's launch, and reading what a screen
 * shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected WordPressStub server;

    @Before
    public void startServer() throws Exception {
        server = new WordPressStub(Paths.get("stubs/data.json"));
        Constants.baseUrl = server.baseUrl();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Launches the app as the launcher would and waits until its first sync has been handled. */
    protected Contents launch() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Contents contents = (Contents) Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        RecyclerView list = contents.findViewById(R.id.content_recyclerview);
        idleUntil(() -> list.getAdapter() != null);
        return contents;
    }

    /** Creates the activity that the given one started last, as the system would. */
    protected static <T extends Activity> T started(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    protected static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Runs the main looper, as the phone would, until the condition holds or 10 s have passed. */
    protected static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }

    /** Opens the drawer as the user's swipe would, taps an item, and lets the drawer close. */
    protected static void navigate(Activity activity, int item) {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(Gravity.LEFT);
        settle(drawer);
        activity.findViewById(item).performClick();
        settle(drawer);
    }

    /** Draws the frames that move the drawer, as the phone's renderer would. */
    private static void settle(View drawer) {
        for (int frame = 0; frame < 60; frame++) {
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** Lays a list out as the screen would and gives the texts of its rows' item_title views. */
    protected static List<String> rows(ViewGroup list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(R.id.item_title)).getText().toString());
        }
        return texts;
    }

    /** Taps the row of a laid-out list whose title is given. */
    protected static void tap(ViewGroup list, String text, int view) {
        int row = rows(list).indexOf(text);
        list.getChildAt(row).findViewById(view).performClick();
    }

    protected static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.txt_toolbartitle)).getText().toString();
    }

    /** The text of the latest snackbar shown on the activity's window, or null. */
    protected static String snackbar(Activity activity) {
        idle();
        List<TextView> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), found);
        return found.isEmpty() ? null : found.get(found.size() - 1).getText().toString();
    }

    private static void collect(View view, List<TextView> found) {
        if (view.getId() == android.support.design.R.id.snackbar_text) {
            found.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }
}
