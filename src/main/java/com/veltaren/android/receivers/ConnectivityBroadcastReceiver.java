/*
 * Handles connectivity broadcasts by refreshing the cached network state and then telling the
 * injected download manager that connectivity changed, so the manager reads the updated state.
 */
package com.veltaren.android.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.veltaren.android.di.Injector;
import com.veltaren.android.service.DownloadManager;
import com.veltaren.android.util.NetworkStatus;

import javax.inject.Inject;

public class ConnectivityBroadcastReceiver extends BroadcastReceiver {

    @Inject DownloadManager downloadManager;

    public ConnectivityBroadcastReceiver() {
        // Injection happens in the constructor, so downloadManager is set before any onReceive
        // call.
        Injector.getAppInjector().inject(this);
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        NetworkStatus.refreshNetworkState(context);
        downloadManager.onConnectivityChanged();
    }
}
