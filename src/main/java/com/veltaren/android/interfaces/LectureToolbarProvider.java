/*
 * Pairs a setter and a getter so callers can install and read back a LectureToolbarDelegate.
 */
package com.veltaren.android.interfaces;

import com.veltaren.android.util.coursetaking.LectureToolbarDelegate;

public interface LectureToolbarProvider {
    void setDelegate(LectureToolbarDelegate delegate);
    LectureToolbarDelegate getToolbarDelegate();
}
