/*
 * Wraps a Context so callers can ask the system ConnectivityManager whether the device currently
 * has a connected network.
 */
package com.obvelia.medical.obvelia.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ServiceManager {

    Context context;

    public ServiceManager(Context base) {
        context = base;
    }

    //is there a connected network
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // This is null when no network is active, and the next line turns that into false.
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
