/*
 * Checks that connectivity broadcasts reach NetworkManager through the receiver the SDK registers
 * at init. A helper sets the shadow ConnectivityManager's active network, broadcasts
 * CONNECTIVITY_ACTION, runs the main looper and waits for NetworkManager.isOnline to match the
 * expected state.
 */
package com.instabug.library.networkv2;

import android.app.Application;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.instabug.library.Instabug;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkChangeReceiverTest {

    private static void changeNetwork(Context context, NetworkInfo active, boolean expectedOnline) throws Exception {
        // A null active network means no connection, which must read as offline.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(active);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Robolectric delivers the broadcast to registered receivers only when the main looper is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();
        // The online state may change off the main thread, so this polls up to 100 times at 20 ms,
        // about 2 s. It returns either way, and the caller asserts.
        for (int i = 0; i < 100 && NetworkManager.isOnline() != expectedOnline; i++) Thread.sleep(20);
    }

    @Test
    public void networkChangesReachTheNetworkManagerThroughTheRegisteredReceiver() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Instabug.init(context);
        changeNetwork(context, null, false);
        assertFalse(NetworkManager.isOnline());
        changeNetwork(context, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED), true);
        assertTrue(NetworkManager.isOnline());
    }
}
