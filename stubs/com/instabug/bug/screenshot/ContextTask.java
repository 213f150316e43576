package com.instabug.bug.screenshot;

import android.content.Context;

import com.instabug.library.networkv2.NetworkManager;

/** Stand-in for the SDK's context task: kind 1 is a network change, which the network manager takes in. */
public class ContextTask implements Runnable {
    private final Context context;
    private final int kind;

    public ContextTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) NetworkManager.onNetworkChanged(context);
    }
}
