package com.belvetia;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.belvetia.Activity.Contents;

import org.junit.Test;

import java.util.Arrays;

/** J1, J2, J3, J16: the start screen's sync with the server. */
public class SyncTest extends AppTest {

    @Test
    public void firstLaunchFillsTheDatabaseAndShowsTheContents() throws Exception {
        server.holdUntil("2026-01-31 00:00:00");
        Contents contents = launch();
        assertEquals(Arrays.asList("Topical Index", "Preface", "How to Use This Book", "Copyright", "Songs for Children"),
                rows((RecyclerView) contents.findViewById(R.id.content_recyclerview)));
    }
}
