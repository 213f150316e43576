package com.instabug.library.core.ui;

import java.lang.ref.WeakReference;

/**
 * Stand-in for the SDK's base presenter: holds its screen weakly, so a closed screen is not kept
 * alive by work still running for it.
 */
public class BasePresenter<V extends BaseContract.View> implements BaseContract.Presenter {
    protected final WeakReference<V> view;

    public BasePresenter(V view) {
        this.view = new WeakReference<>(view);
    }

    /** Nothing to start by default; presenters that load data when the screen is ready override it. */
    @Override
    public void onViewReady() {
    }
}
