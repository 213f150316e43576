package com.veltaren.android.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.analytics.ScreenAnalytics;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * Base of the support-library fragments: inflates through inflateLayout and hands the created
 * view to onViewReady.
 */
public abstract class BaseFragment extends Fragment {

    protected UdemyApplication application = UdemyApplication.getInstance();

    /** Set by the fragments that inject themselves from the app's graph. */
    @Inject public ScreenAnalytics screenAnalytics;
    @Inject public EventBus eventBus;
    @Inject public UdemyApplication udemyApplication;

    /** A fragment that is a ConnectivityListener hears connectivity changes while it is started. */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConnectivityLifecycle.attach(this);
    }

    protected View inflateLayout(LayoutInflater inflater, int layoutId, ViewGroup container, boolean attachToRoot) {
        return inflater.inflate(layoutId, container, attachToRoot);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewReady(view, savedInstanceState);
    }

    public void onViewReady(View view, Bundle savedInstanceState) {
    }

    /** A fragment with @Subscribe methods hears the app's event bus while it is started. */
    @Override
    public void onStart() {
        super.onStart();
        EventBus bus = EventBus.getDefault();
        if (!bus.isRegistered(this)) {
            try {
                bus.register(this);
            } catch (EventBusException noSubscriberMethods) {
                // a fragment without @Subscribe methods hears nothing
            }
        }
    }

    @Override
    public void onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }
}
