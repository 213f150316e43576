package androidx.media3.exoplayer.analytics;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Pair;
import android.view.View;

import com.instabug.library.instacapture.screenshot.pixelcopy.PixelCopyHelper;

import io.reactivexport.functions.Function;

import java.util.HashMap;

/**
 * The SDK's R8-merged lambda class (short name r) for the screenshot chain; case 23: on the main thread,
 * hides the views with the given ids and pairs the screenshot bitmap with the views hidden.
 */
public final class r implements Function<Bitmap, Pair<Bitmap, HashMap<View, Integer>>> {
    private final int id;
    private final Activity activity;
    private final int[] viewIds;

    public r(int id, Activity activity, int[] viewIds) {
        this.id = id;
        this.activity = activity;
        this.viewIds = viewIds;
    }

    @Override
    public Pair<Bitmap, HashMap<View, Integer>> apply(Bitmap bitmap) {
        if (id != 23) throw new IllegalStateException("No lambda " + id);
        return new Pair<>(bitmap, PixelCopyHelper.hideViews(activity, viewIds));
    }
}
