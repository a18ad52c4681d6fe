package com.obvelia.medical.obvelia.video.adapter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Maps the platform's connection state onto the small integer codes below. Callers compare results
 * against these constants, not the platform's own type values.
 */
public class ConnectivityUtils {

    public static final int TYPE_NO_CONNECTION = -1;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_MOBILE_2G = 2;
    public static final int TYPE_MOBILE_3G = 3;
    public static final int TYPE_MOBILE_4G = 4;

    /**
     * Check what type of internet user is connected to.
     * Finds type of internet connection user is connected with.
     * <pre>
     * Returned value:
     * -1 -> user is not connected
     * 1 -> mobile wifi
     * 2 -> Mobile 2G (EDGE/GRPS/CDMA..)
     * 3 -> Mobile 3G (UMTS, HSPA...)
     * 4 -> Mobile 4G - (LTE, ....)
     * </pre>
     *
     * @param context {@link Context}
     * @return return one of {@link Integer}.
     */
    public static int getInternetType(final Context context) {
        // A null context makes the availability check report false, so -1 is returned before
        // getSystemService could be called on null.
        if (!ConnectivityUtils.isNetworkAvailable(context)) {
            return TYPE_NO_CONNECTION;
        }
        final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo info = cm.getActiveNetworkInfo();
        // The active network can change between the availability check and this lookup, so null is
        // checked again.
        if (info == null) {
            return TYPE_NO_CONNECTION;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return TYPE_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return getNetworkType(context);
            // Any connection type other than wifi or mobile, such as ethernet, is reported as no
            // connection.
            default:
                return TYPE_NO_CONNECTION;
        }

    }

    /**
     * Check network connectivity of client.
     *
     * @param context {@link Context}
     * @return boolean - if network connectivity is working or not.
     */
    public static boolean isNetworkAvailable(final Context context) {
        boolean networkAvailable = false;
        if (context == null) {
            networkAvailable = false;
        } else {
            final ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            networkAvailable = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()
                    && activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected();
        }
        return networkAvailable;
    }

    /**
     * Unlike isNetworkAvailable, this does not handle a null context. It reads only the radio type
     * and does not check that mobile data is the active network.
     */
    public static int getNetworkType(final Context context) {
        int type = ConnectivityUtils.TYPE_MOBILE_2G;
        final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        switch (tm.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_1xRTT: // ~ 50-100 kbps
            case TelephonyManager.NETWORK_TYPE_CDMA: // ~ 14-64 kbps
            case TelephonyManager.NETWORK_TYPE_EDGE: // ~ 50-100 kbps
            case TelephonyManager.NETWORK_TYPE_GPRS: // ~ 100 kbps
            case TelephonyManager.NETWORK_TYPE_IDEN: // ~ 25 kbps
                type = ConnectivityUtils.TYPE_MOBILE_2G;
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_0: //~ 400-1000 kbps
            case TelephonyManager.NETWORK_TYPE_EVDO_A: // ~ 600-1400 kbps
            case TelephonyManager.NETWORK_TYPE_UMTS: // ~ 400-7000 kbps
            case TelephonyManager.NETWORK_TYPE_EVDO_B: // ~ 5 Mbps
            case TelephonyManager.NETWORK_TYPE_HSDPA: // ~ 2-14 Mbps
            case TelephonyManager.NETWORK_TYPE_HSPA: // ~ 700-1700 kbps
            case TelephonyManager.NETWORK_TYPE_HSUPA: // ~ 1-23 Mbps
            case TelephonyManager.NETWORK_TYPE_EHRPD: // ~ 1-2 Mbps
            case TelephonyManager.NETWORK_TYPE_HSPAP: // ~ 10-20 Mbps
                type = ConnectivityUtils.TYPE_MOBILE_3G;
                break;
            case TelephonyManager.NETWORK_TYPE_LTE: // ~ 10+ Mbps
                type = ConnectivityUtils.TYPE_MOBILE_4G;
                break;
            // Unrecognised radio types, including ones newer than this list, are treated as the
            // slowest tier.
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
            default:
                type = ConnectivityUtils.TYPE_MOBILE_2G;
                break;
        }
        return type;

    }

}
