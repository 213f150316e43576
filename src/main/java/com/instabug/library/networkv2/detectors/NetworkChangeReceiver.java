package com.instabug.library.networkv2.detectors;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.instabug.bug.screenshot.ContextTask;
import com.instabug.library.util.threading.PoolProvider;

/**
 * Receiver for network change broadcasts; the work is handed to the pool provider.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    public static final int INITIAL_VALUE;

    static {
        INITIAL_VALUE = 0;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The work goes to the pool so onReceive, which runs on the main thread, returns without
        // blocking.
        PoolProvider.postTask(new ContextTask(context, 1));
    }
}
