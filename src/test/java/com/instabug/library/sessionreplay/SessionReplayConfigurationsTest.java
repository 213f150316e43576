/*
 * Checks how session replay configurations are parsed from a features JSON response, how SDK modes
 * switch sessions and repro screenshots, and how the bitmap encoder uses the configured screenshot
 * quality. Each test starts the SDK core first. Configurations are written through one instance
 * and read through another, so the tests rely on the parsed values being kept outside any single
 * instance.
 */
package com.instabug.library.sessionreplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.instabug.library.Instabug;
import com.instabug.library.sessionreplay.bitmap.BitmapEncoderImpl;
import com.instabug.library.sessionreplay.configurations.SessionReplayConfigurationsImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.util.Collections;

/** Session replay configurations from the features response and the SDK modes, and the bitmap encoder that reads them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SessionReplayConfigurationsTest {
    /**
     * The network log character limit sits at the top level. Replay settings sit in their own
     * object: enabled, network logs off, compression 0.9, 40 logs and a sampling rate of 55.
     */
    private static final String FEATURES = "{\"network_log_char_limit\":2000,\"session_replay\":{\"enabled\":true,"
            + "\"network\":false,\"screenshots_compression\":0.9,\"max_logs\":40,\"sampling_rate\":55}}";

    @Before
    public void startCore() {
        Instabug.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void featuresResponseConfiguresSessionReplayAcrossInstances() {
        new SessionReplayConfigurationsImpl().updateConfigs(FEATURES);

        // This is a fresh instance, so every value read below must come from what the earlier
        // instance stored.
        SessionReplayConfigurationsImpl configurations = new SessionReplayConfigurationsImpl();
        assertTrue(configurations.isSrEnabled());
        assertTrue(configurations.isSessionReplayActive());
        assertFalse(configurations.isNetworkLogsEnabled());
        assertEquals(2000, configurations.getLogLimit("NETWORK_LOG"));
        // The response has no limit for this log type, so 500 is the default the code falls back
        // to.
        assertEquals(500, configurations.getLogLimit("IBG_LOG"));
        assertEquals(40, configurations.getLogsLimit());
        assertEquals(55, configurations.getSessionSamplingRate());
        assertEquals(0.9f, configurations.getScreenshotsQuality(), 0.001f);

        // An empty replay object disables replay. With the top-level limit absent, the network
        // limit returns to its 10240 default.
        configurations.updateConfigs("{\"session_replay\":{}}");
        assertFalse(configurations.isSrEnabled());
        assertEquals(10240, configurations.getLogLimit("NETWORK_LOG"));
        // Text that is not JSON throws nothing and leaves the previous, disabled state in place.
        configurations.updateConfigs("not json");
        assertFalse(configurations.isSrEnabled());
    }

    @Test
    public void sdkModesSwitchSessionsAndScreenshots() {
        SessionReplayConfigurationsImpl configurations = new SessionReplayConfigurationsImpl();
        configurations.updateConfigs(FEATURES);
        // Under mode key 4, the value 1 turns sessions on without repro screenshots, 2 adds
        // screenshots, and 0 turns session replay off.
        configurations.applyModes(Collections.singletonMap(4, 1));
        assertTrue(configurations.isSessionReplayActive());
        assertFalse(configurations.isReproScreenshotsActive());
        configurations.applyModes(Collections.singletonMap(4, 2));
        assertTrue(configurations.isReproScreenshotsActive());
        configurations.applyModes(Collections.singletonMap(4, 0));
        assertFalse(configurations.isSessionReplayActive());
    }

    @Test
    public void theEncoderUsesTheConfiguredQuality() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        // Every pixel differs, so the encoded size depends on the quality setting instead of being
        // equally small at both settings.
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) bitmap.setPixel(x, y, Color.rgb(x * 4, y * 4, (x * y) % 256));
        SessionReplayConfigurationsImpl configurations = new SessionReplayConfigurationsImpl();
        configurations.updateConfigs("{\"session_replay\":{\"enabled\":true,\"screenshots_compression\":0.05}}");
        // The assertion expects the 0.05 output to be smaller than the 0.95 one, so the
        // compression value acts as a quality level.
        int low = encode(new BitmapEncoderImpl(configurations), bitmap);
        configurations.updateConfigs("{\"session_replay\":{\"enabled\":true,\"screenshots_compression\":0.95}}");
        int high = encode(new BitmapEncoderImpl(configurations), bitmap);
        assertTrue(low < high);
    }

    private static int encode(BitmapEncoderImpl encoder, Bitmap bitmap) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the buffered stream flushes it into the byte array before the size is read.
        try (BufferedOutputStream stream = new BufferedOutputStream(bytes)) {
            encoder.compress(bitmap, stream);
        }
        // Decoding the bytes back to a 64-pixel-wide image shows the output is a valid image and
        // not just bytes of some size.
        assertEquals(64, BitmapFactory.decodeByteArray(bytes.toByteArray(), 0, bytes.size()).getWidth());
        return bytes.size();
    }
}
