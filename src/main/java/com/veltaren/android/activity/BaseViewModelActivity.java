package com.veltaren.android.activity;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.appindexing.Action;
import com.veltaren.android.core.activity.UserBoundActivity;
import com.veltaren.android.core.ui.AbstractViewModel;

import javax.inject.Inject;

/**
 * A signed-in user's screen driven by one injected view model, attached to the screen's
 * lifecycle once the screen is created.
 */
public abstract class BaseViewModelActivity<T extends AbstractViewModel> extends UserBoundActivity {

    @Inject protected T viewModel;

    /** What App Indexing is told the learner views; nothing in this build, which indexes nothing. */
    protected Action indexingAction;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (viewModel != null && viewModel.getLifecycle() == null) {
            viewModel.attach(this);
        }
    }

    /** The cast mini controller shows only during a cast session, which this build never has. */
    protected void setupCastMiniController(int viewId) {
        View controller = findViewById(viewId);
        if (controller != null) {
            controller.setVisibility(View.GONE);
        }
    }
}
