/*
 * A broadcast receiver that keeps the VideoActivity passed to its constructor and, on each
 * broadcast it receives, checks network availability. Each check builds a new ServiceManager from
 * the broadcast's context.
 */
package com.obvelia.medical.obvelia.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obvelia.medical.obvelia.VideoActivity;

//This class is used for tacking network change event.

public class NetworkChangeRecieverVideoActivity extends BroadcastReceiver {


    /**
     * Static, so its value is shared by every instance of this receiver rather than held per
     * receiver.
     */
    public static boolean registered = false;

    VideoActivity videoActivity;

    public NetworkChangeRecieverVideoActivity(VideoActivity videoActivity) {
        this.videoActivity=videoActivity;
    }

    @Override
    public void onReceive(android.content.Context context, Intent intent) {
        if(checkInternet(context))
        {

        }
    }

    //Methode to check the internet availability.

    boolean checkInternet(Context context) {
        // The context comes from the broadcast, so this receiver does not need its own stored
        // context.
        ServiceManager serviceManager = new ServiceManager(context);
        return serviceManager.isNetworkAvailable();
    }

}
