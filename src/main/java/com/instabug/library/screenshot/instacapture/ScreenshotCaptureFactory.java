/*
 * Assembles a ScreenshotCapturer from the given options. It combines a configuration set led by
 * the core configuration and followed by the default configurations, an InstacaptureCapture built
 * from the options' instacapture settings, and one ScreenshotCapture chosen from the media
 * projection setting and the capture type.
 */
package com.instabug.library.screenshot.instacapture;

import com.instabug.library.internal.servicelocator.CoreServiceLocator;
import com.instabug.library.settings.SettingsManager;

import java.util.LinkedHashSet;

import kotlin.collections.SetsKt;

public interface ScreenshotCaptureFactory {
    Companion companion = Companion.INSTANCE;

    static ScreenshotCapturer create(ScreenshotOptions screenshotOptions) {
        CoreServiceLocator override = CoreServiceLocator.INSTANCE;
        LinkedHashSet defaultConfigSet = SetsKt.d(new CaptureConfiguration[]{CoreCaptureConfiguration.INSTANCE});
        CaptureConfigurations.companion.getClass();
        // The LinkedHashSet keeps the core configuration first and drops any default configuration
        // already present.
        defaultConfigSet.addAll(CaptureConfigurations.defaultConfigurations);

        CaptureConfigurationSet screenshotConfigSet = new CaptureConfigurationSet(defaultConfigSet);

        androidx.media3.exoplayer.analytics.l lazyValue = new androidx.media3.exoplayer.analytics.l(25);
        CaptureConfigurationProvider PreferencesFacade = new CaptureConfigurationProvider(screenshotConfigSet, lazyValue);

        com.instabug.library.instacapture.InstacaptureCapture instacaptureCapture = new com.instabug.library.instacapture.InstacaptureCapture(
                screenshotOptions.instacaptureOptions);

        ScreenshotCapture capture3 = null;
        ScreenshotCapture.companion.getClass();

        MediaProjectionCapture.Companion companion = MediaProjectionCapture.companion;
        companion.getClass();

        SettingsManager.getInstance().getClass();
        // media projection captures are used only when enabled in the settings
        MediaProjectionCapture.Companion mediacapture = !SettingsManager.isMediaProjectionScreenshotEnabled() ? null : companion;

        // Type 0 selects the primary media projection capture and type 1 the secondary one. Any
        // other type, or media projection turned off, falls through to DefaultScreenshotCapture
        // below.
        if (mediacapture != null) {
            int screenshotCaptureType = screenshotOptions.captureType;
            if (screenshotCaptureType == 0) {
                capture3 = PrimaryMediaProjectionCapture.INSTANCE;

            } else if (screenshotCaptureType == 1) {
                capture3 = SecondaryMediaProjectionCapture.INSTANCE;
            }
        }

        if (capture3 == null) {
            capture3 = DefaultScreenshotCapture.INSTANCE;
        }

        // Each call builds a new capturer, configuration set and provider; nothing is cached
        // between calls.
        return new ScreenshotCapturer(
                screenshotOptions.captureOptions,
                instacaptureCapture,
                capture3,
                PreferencesFacade
        );
    }

    final class Companion {
        /**
         * Companion holds no state; INSTANCE only gives the interface field companion its value.
         */
        public static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }
}
