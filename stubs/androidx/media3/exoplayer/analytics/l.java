package androidx.media3.exoplayer.analytics;

import com.instabug.library.internal.servicelocator.CoreServiceLocator;
import com.instabug.library.screenshot.analytics.AnalyticsEvent;
import com.instabug.library.util.InstabugSDKLogger;
import com.instabug.library.util.TimeUtils;

import io.reactivexport.functions.Consumer;
import io.reactivexport.functions.Function;

/**
 * The SDK's R8-merged lambda class (short name l) for lambdas that capture nothing: 23 counts a screenshot
 * captured (once its bitmap is ready for the copy) on the core's screenshot analytics bus, 26 maps a session profiler tick to the time of its sample, 27 logs a
 * profiler error.
 */
public final class l implements Function<Object, Object>, Consumer<Object> {
    private final int id;

    public l(int id) {
        this.id = id;
    }

    @Override
    public Object apply(Object value) {
        if (id == 26) return TimeUtils.currentTimeMillis();
        throw new IllegalStateException("No function " + id);
    }

    @Override
    public void accept(Object value) {
        if (id == 23) {
            CoreServiceLocator.screenshotsAnalyticsEventBusLazy.getValue().post(AnalyticsEvent.ScreenshotEvent.Captured.INSTANCE);
        } else if (id == 27) {
            InstabugSDKLogger.logError("IBG-Core", "Session profiler could not take its sample", (Throwable) value);
        } else {
            throw new IllegalStateException("No consumer " + id);
        }
    }
}
