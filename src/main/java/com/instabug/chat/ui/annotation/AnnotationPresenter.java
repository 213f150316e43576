/*
 * Presenter that takes an annotated bitmap and image uri, shows progress on its weakly referenced
 * view, and posts the save work to the IO pool with an ImageSaveCallback wrapping that same view.
 */
package com.instabug.chat.ui.annotation;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.media3.exoplayer.source.g;

import com.instabug.library.core.ui.BasePresenter;
import com.instabug.library.util.threading.PoolProvider;

import java.lang.ref.Reference;

/**
 * A presenter that's responsible for saving the annotated image in the background
 */
class AnnotationPresenter extends BasePresenter implements AnnotationContract {

    public AnnotationPresenter(AnnotationView view) {
        super(view);
    }

    @Override
    public final void saveAnnotatedImage(Bitmap annotatedBitmap, Uri imageUri) {
        Uri localImageUri = imageUri;
        Reference<AnnotationView> viewReference = this.view;
        if (viewReference != null) {
            final AnnotationView view = viewReference.get();
            // If the view has been collected, the fragment is detached, there is no context or the
            // bitmap is null, the call does nothing and no progress is shown.
            if (view != null
                    && view.getFragment() != null
                    && view.getFragment().getContext() != null
                    && annotatedBitmap != null) {
                view.showProgress();

                //noinspection ConstantConditions
                Context context = view.getFragment().getContext();

                ImageSaveCallback imageSaveCallback = new ImageSaveCallback(view);

                // Work is posted only when the uri has a path, and it then runs off the calling
                // thread.
                if (localImageUri.getPath() != null) {
                    PoolProvider.postIOTask(new g(
                            localImageUri, context, annotatedBitmap, imageSaveCallback, 10
                    ));
                }
            }
        }
    }
}
