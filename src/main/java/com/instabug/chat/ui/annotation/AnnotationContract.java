/*
 * Declares the presenter operation that saves an annotated bitmap for a given image uri.
 */
package com.instabug.chat.ui.annotation;

import android.graphics.Bitmap;
import android.net.Uri;

import com.instabug.library.core.ui.BaseContract;

interface AnnotationContract extends BaseContract.Presenter {

    void saveAnnotatedImage(Bitmap annotatedBitmap, Uri imageUri);

}
