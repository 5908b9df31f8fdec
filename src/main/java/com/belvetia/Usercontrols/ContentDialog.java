/*
 * The layout is chosen by the constructor and inflated in onCreate, which looks up buttons btn_yes
 * and btn_no in it and routes both to onClick. onClick finishes the activity only for yes and
 * dismisses the dialog in both cases.
 */
package com.belvetia.Usercontrols;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.belvetia.R;

/**
 * Asks on Back whether to leave the app. Yes finishes the screen that showed it; no closes the
 * dialog.
 */
public class ContentDialog extends Dialog implements
        android.view.View.OnClickListener {

    /**
     * The screen finished when yes is tapped.
     */
    public Activity activity;
    public Button yes, no;
    int layout;

    public ContentDialog(Activity a) {
        this(a, R.layout.dialog_exit);
    }

    /**
     * Package-private, so subclasses in this package, such as Review_CustoDialog, supply their own
     * layout; that layout must contain btn_yes and btn_no.
     */
    ContentDialog(Activity a, int layout) {
        super(a);
        this.activity = a;
        this.layout = layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layout);

        yes = (Button) findViewById(R.id.btn_yes);
        no = (Button) findViewById(R.id.btn_no);

        yes.setOnClickListener(this);
        no.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Compares by identity against the button looked up in onCreate; any other view only
        // dismisses.
        if (v == yes) {
            activity.finish();
        }
        dismiss();
    }
}
