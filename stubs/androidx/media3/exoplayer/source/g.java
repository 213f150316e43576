package androidx.media3.exoplayer.source;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.instabug.chat.ui.annotation.ImageSaveCallback;
import com.instabug.library.util.threading.PoolProvider;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The SDK's R8-merged lambda class (short name g) of the annotation screen; case 10 writes the
 * annotated bitmap as a PNG over the image file at the uri's path, then tells the callback on the
 * main thread whether it was saved.
 */
public final class g implements Runnable {
    private final Uri uri;
    private final Context context;
    private final Bitmap bitmap;
    private final ImageSaveCallback callback;
    private final int id;

    public g(Uri uri, Context context, Bitmap bitmap, ImageSaveCallback callback, int id) {
        this.uri = uri;
        this.context = context;
        this.bitmap = bitmap;
        this.callback = callback;
        this.id = id;
    }

    @Override
    public void run() {
        if (id != 10) throw new IllegalStateException("No lambda " + id);
        boolean saved;
        try (FileOutputStream out = new FileOutputStream(uri.getPath())) {
            saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            saved = false;
        }
        boolean result = saved;
        PoolProvider.postMainThreadTask(() -> callback.onImageSaved(result));
    }
}
