package com.belvetia;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belvetia.Activity.Contents;

import org.junit.Test;

/**
 * The app's start under Robolectric, its host here (README: the start command). It starts the
 * stand-in server on this machine, points Constants.baseUrl at it, launches the launcher activity
 * and prints what its first screen shows once the first sync has been handled.
 */
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Contents contents = launch();
        System.out.println("== " + ((TextView) contents.findViewById(R.id.txt_toolbartitle)).getText() + " ==");
        for (String title : rows((RecyclerView) contents.findViewById(R.id.content_recyclerview))) {
            System.out.println(title);
        }
    }
}
