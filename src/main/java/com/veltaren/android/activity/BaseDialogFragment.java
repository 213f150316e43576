/*
 * Base for dialog fragments that injects an EventBus when constructed and ties bus registration to
 * the view's lifecycle. The view is registered in onViewCreated and unregistered in onDestroyView,
 * so subscriber methods receive events only while the view exists.
 */
package com.veltaren.android.activity;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.veltaren.android.UdemyApplication;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseDialogFragment extends DialogFragment {

    @Inject protected EventBus eventBus;

    protected BaseDialogFragment() {
        // Injection happens in the constructor, so the application instance must already exist
        // when any subclass is created.
        UdemyApplication.getInstance().getAppComponent().inject(this);
        ConnectivityLifecycle.attach(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // Registration failures are swallowed, so a subclass without subscriber methods still
            // works.
            eventBus.register(this);
        } catch (Throwable t) {
            // ignore
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering runs before the superclass tears down the view, matching the registration
        // in onViewCreated.
        eventBus.unregister(this);
        super.onDestroyView();
    }
}
