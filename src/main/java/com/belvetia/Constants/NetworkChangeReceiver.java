/*
 * On each broadcast it asks NetworkUtil for a connectivity flag and, when the flag is false,
 * cancels the pending requests that AppController holds under the tag equal to AppController's
 * simple class name; when true it only logs.
 */
package com.belvetia.Constants;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.belvetia.DataFetchServices.DataFetchServices;
import com.belvetia.Usercontrols.AppController;

public class NetworkChangeReceiver extends BroadcastReceiver {
    DataFetchServices dft;


    @Override
    public void onReceive(final Context context, final Intent intent) {


        boolean IsConnected = NetworkUtil.getConnectivityStatusString(context);
        Log.d("IsConnected", "IsConnected" + IsConnected);
        if (!IsConnected) {
            Log.d("IsConnected", "IsConnected" + IsConnected);
            AppController.getInstance().cancelPendingRequests(AppController.class.getSimpleName());

        }
    }
}
