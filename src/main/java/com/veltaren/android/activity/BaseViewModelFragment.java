package com.veltaren.android.activity;

import android.content.res.Configuration;
import android.os.Bundle;

import com.veltaren.android.commonui.util.Device;
import com.veltaren.android.core.ui.AbstractViewModel;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * A fragment driven by view models attached to its lifecycle. It hears the event bus and the
 * connectivity changes while it is started.
 */
public abstract class BaseViewModelFragment extends BaseFragment {

    @Inject protected EventBus eventBus;

    /** Binds the @BindView fields of the fragment before the view is handed on. */
    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        butterknife.ButterKnife.bind(this, view);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (eventBus != null && !eventBus.isRegistered(this)) {
            try {
                eventBus.register(this);
            } catch (RuntimeException noSubscriberMethods) {
                // a fragment without @Subscribe methods hears nothing
            }
        }
    }

    @Override
    public void onStop() {
        if (eventBus != null && eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        super.onStop();
    }

    /** Ties the view model to this fragment's lifecycle. */
    public void registerViewModel(AbstractViewModel viewModel) {
        attachViewModel(viewModel);
    }

    public void attachViewModel(AbstractViewModel viewModel) {
        if (viewModel != null && viewModel.getLifecycle() == null) {
            viewModel.attach(this);
        }
    }

    public void setViewModel(AbstractViewModel viewModel) {
        attachViewModel(viewModel);
    }

    protected boolean isTablet() {
        return Device.isTablet();
    }

    protected boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** Whether the page is being captured for screenshots, which hides its controls; never in the app. */
    protected boolean isCaptureMode() {
        return false;
    }
}
