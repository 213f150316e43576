/*
 * Forwards every received broadcast to a listener fixed at construction and ignores the intent's
 * contents; when that listener is null, nothing happens.
 */
package com.veltaren.android.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class IabBroadcastReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		if (mListener != null) {
			mListener.onBroadcastReceived();
		}
	}

	public interface IabBroadcastListener {
        void onBroadcastReceived();
    }

	private final IabBroadcastListener mListener;
    public IabBroadcastReceiver(IabBroadcastListener listener) {
        mListener = listener;
    }
}
