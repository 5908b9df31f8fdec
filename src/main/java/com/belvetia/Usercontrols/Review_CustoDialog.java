package com.belvetia.Usercontrols;

import android.app.Activity;

import com.belvetia.R;

/**
 * Asks, when the user leaves the Review screen with typed fields, whether to discard the review.
 * Yes finishes the Review screen; no closes the dialog.
 */
public class Review_CustoDialog extends ContentDialog {

    public Review_CustoDialog(Activity a) {
        super(a, R.layout.dialog_review);
    }
}
