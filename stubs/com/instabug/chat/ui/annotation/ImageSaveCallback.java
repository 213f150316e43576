package com.instabug.chat.ui.annotation;

import com.instabug.library.util.InstabugSDKLogger;

import java.lang.ref.WeakReference;

/** Stand-in for the annotation screen's save callback: the screen's progress ends; a failed save is logged. */
public class ImageSaveCallback {
    private final WeakReference<AnnotationView> view;

    public ImageSaveCallback(AnnotationView view) {
        this.view = new WeakReference<>(view);
    }

    public void onImageSaved(boolean saved) {
        if (!saved) InstabugSDKLogger.logError("IBG-BR", "Could not save the annotated image");
        AnnotationView screen = view.get();
        if (screen != null) screen.hideProgress();
    }
}
