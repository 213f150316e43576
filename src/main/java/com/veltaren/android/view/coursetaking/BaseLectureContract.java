/*
 * Callbacks a lecture screen implements so it can be switched among progress, empty, error and
 * ready states.
 */
package com.veltaren.android.view.coursetaking;

public interface BaseLectureContract {
    interface View {
        void showProgress();
        void hideProgress();
        void showEmptyState();
        void showErrorState();
        void onLectureReady();
        void onLectureError();
    }
}
