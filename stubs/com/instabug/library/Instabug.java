package com.instabug.library;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.instabug.library.networkv2.detectors.NetworkChangeReceiver;

/**
 * Stand-in for the SDK's Instabug entry class: the core is started with the host's context and
 * hands it to the parts that ask for it; it registers the network change receiver.
 */
public class Instabug {
    private static volatile Context applicationContext;

    /** The host's start call: keeps the application context for the SDK parts. */
    public static synchronized void init(Context context) {
        applicationContext = context.getApplicationContext();
        applicationContext.registerReceiver(new NetworkChangeReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
