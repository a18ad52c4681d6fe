/*
 * Broadcast receiver bound to one VideoActivity. When a broadcast arrives, it asks ServiceManager
 * whether a network is available.
 */
package com.obvelia.medical.obvelia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obvelia.medical.obvelia.network.ServiceManager;

public class NetworkChangeRecieverVideoActivity extends BroadcastReceiver {
     VideoActivity videoActivity;
    public static boolean registered =false;

    public NetworkChangeRecieverVideoActivity(VideoActivity videoActivity1){

        videoActivity=videoActivity1;

    }
    @Override
    public void onReceive(final Context context, final Intent intent) {
        if(checkInternet(context))
        {

        }



    }
    /**
     * Returns exactly what ServiceManager.isNetworkAvailable reports for the given context.
     */
    boolean checkInternet(Context context) {
        ServiceManager serviceManager = new ServiceManager(context);
        if (serviceManager.isNetworkAvailable()) {
            return true;
        } else {
            return false;
        }
    }
}
