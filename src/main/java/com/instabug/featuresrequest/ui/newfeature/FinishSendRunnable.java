/*
 * Posted to the main thread after a successful send; it ends the loading state and closes the
 * view, and does nothing if the presenter has no view.
 */
package com.instabug.featuresrequest.ui.newfeature;

class FinishSendRunnable implements Runnable {

    public final NewFeaturePresenter presenter;

    public FinishSendRunnable(NewFeaturePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        final NewFeatureView psView = presenter.view;

        if (psView == null) {
            return;
        }

        psView.hideLoading();
        psView.close();
    }
}
