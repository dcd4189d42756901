/*
 * Lets callers skip requests when no network is connected.
 */
package com.tornelix.utility.connection;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    /**
     * -1 cannot clash with the platform's network type constants, which are zero or above.
     */
    public static final int TYPE_NOT_CONNECTED = -1;

    /**
     * The type of the connected active network (ConnectivityManager.TYPE_WIFI,
     * ConnectivityManager.TYPE_MOBILE, ...), or TYPE_NOT_CONNECTED.
     */
    public static int getConnectivityStatus(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        // No active network gives null; one that exists but is still connecting counts as not
        // connected.
        if (activeNetwork != null && activeNetwork.isConnected()) {
            return activeNetwork.getType();
        }
        return TYPE_NOT_CONNECTED;
    }
}
