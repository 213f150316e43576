/*
 * Checks how the main screen and restartable Rx streams react when the device goes offline and
 * comes back online, with no real network involved. broadcastNetwork carries every state change.
 * It sets the active network on the shadow ConnectivityManager, sends the system connectivity
 * broadcast, and then idles the main looper. Idling lets the receivers finish their work before
 * the test asserts. Each test takes its main screen from startMainScreen in the support class.
 */
package com.veltaren.android;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.veltaren.android.rx.AbstractRxRestarterKt;
import com.veltaren.android.rx.RxRestarter;
import com.veltaren.android.ufb.R;

import io.reactivex.Single;

import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Connectivity as the system broadcasts it to the app's receiver. */
@RunWith(RobolectricTestRunner.class)
public class ConnectivityTest extends MainScreenTestSupport {

    @Test
    public void theMainScreensOfflineBarShowsWhenTheConnectionIsLostAndHidesWhenItIsBack() throws Exception {
        // The main screen comes up with the network connected, so the offline bar starts hidden.
        UfbMainActivity main = startMainScreen();
        View bar = main.findViewById(R.id.offline_notification_bar);
        await(() -> bar.getVisibility() == View.GONE);

        // A disconnected broadcast must make the bar show, and a connected one must hide it again.
        broadcastNetwork(NetworkInfo.State.DISCONNECTED);
        await(() -> bar.getVisibility() == View.VISIBLE);

        broadcastNetwork(NetworkInfo.State.CONNECTED);
        await(() -> bar.getVisibility() == View.GONE);
    }

    @Test
    public void theOfflineBarsRetryTappedAgainWhileStillOfflineTellsSoAgain() throws Exception {
        UfbMainActivity main = startMainScreen();
        broadcastNetwork(NetworkInfo.State.DISCONNECTED);
        View retry = main.findViewById(R.id.offline_notification_bar_retry_button);
        // Two taps are made so the check also covers a repeat tap: after tap n, exactly n toasts
        // have been shown, so each tap adds one toast.
        for (int tap = 1; tap <= 2; tap++) {
            retry.performClick();
            // A click hides the retry button at once. Advancing the main looper by 1.5 seconds of
            // virtual time runs its delayed re-show.
            assertEquals(View.GONE, retry.getVisibility());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            assertEquals(View.VISIBLE, retry.getVisibility());
            assertEquals(tap, ShadowToast.shownToastCount());
        }
        // The latest toast must be the no-connection message, not some other text.
        assertEquals(main.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void streamsThatFailedForTheNetworkRestartWhenItIsBack() throws Exception {
        // The device goes offline before the restarter starts, so both streams below fail while
        // offline.
        broadcastNetwork(NetworkInfo.State.DISCONNECTED);
        RxRestarter restarter = new RxRestarter();
        restarter.startRestarter();
        // An array holds the counters because a lambda may only capture effectively final locals.
        // Index 0 counts restarts of the I/O failure and index 1 counts restarts of the other
        // failure.
        int[] restarts = new int[2];
        // Each Single fails as soon as it is subscribed. The empty error consumer absorbs that
        // failure so subscribe does not report an unhandled error.
        AbstractRxRestarterKt.restartOnErrorSingle(Single.error(new IOException("offline")), restarter, () -> restarts[0]++)
                .subscribe(value -> { }, error -> { });
        // This failure is not an IOException, and the test expects it never to be restarted.
        AbstractRxRestarterKt.restartOnErrorSingle(Single.error(new IllegalStateException("refused")), restarter, () -> restarts[1]++)
                .subscribe(value -> { }, error -> { });

        // Coming back online restarts the stream that failed with an IOException exactly once.
        broadcastNetwork(NetworkInfo.State.CONNECTED);
        await(() -> restarts[0] == 1);
        // A second offline and online cycle must not restart it again. The sleep gives other
        // threads time to post work, and the idle runs that work before the counts are checked.
        broadcastNetwork(NetworkInfo.State.DISCONNECTED);
        broadcastNetwork(NetworkInfo.State.CONNECTED);
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, restarts[0]);
        assertEquals(0, restarts[1]);
    }

    /** The system's active network changes to Wi-Fi in this state and it tells the apps. */
    public static void broadcastNetwork(NetworkInfo.State state) {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only CONNECTED maps to a connected detailed state; any other state becomes DISCONNECTED.
        NetworkInfo.DetailedState detailed = state == NetworkInfo.State.CONNECTED
                ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED;
        // The network is reported as Wi-Fi with subtype 0 and marked available, and only the state
        // argument varies.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(detailed,
                ConnectivityManager.TYPE_WIFI, 0, true, state));
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Runs the receivers' main-thread handling before returning, so callers can assert right
        // after the call.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
