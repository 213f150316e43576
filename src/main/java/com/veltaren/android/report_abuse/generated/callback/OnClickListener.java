/*
 * Routes clicks from the report-abuse screen's bound views to actions. There is one instance per
 * clickable source, and its integer id picks the branch in onClick. The held listener is cast to
 * the fragment binding implementation so that its view model can be read, and each branch does
 * nothing while that view model is null.
 */
package com.veltaren.android.report_abuse.generated.callback;

import android.view.View;

import com.veltaren.android.commonui.helper.IntentHelper;
import com.veltaren.android.report_abuse.databinding.FragmentReportAbuseBinding;
import com.veltaren.android.report_abuse.databinding.FragmentReportAbuseBindingImpl;
import com.veltaren.android.reportabuse.ReportAbuseViewModel;
import com.veltaren.android.reportabuse.core.BaseNavigator;

public final class OnClickListener implements View.OnClickListener {

    public interface Listener {
    }
    public final Listener mListener;
    /**
     * Ids other than 1 and 3 fall through the switch and do nothing.
     */
    public final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }
    @Override
    public final void onClick(View callbackArg_0) {
        // The cast throws ClassCastException if the listener given to the constructor is any other
        // Listener type.
        FragmentReportAbuseBinding binding = (FragmentReportAbuseBindingImpl) mListener;
        // Source 1 opens the support page; source 3 hands the click to the view model.
        switch (mSourceId) {
            case 1: {
                ReportAbuseViewModel viewModel = binding.mViewModel;
                if (viewModel != null) {
                    BaseNavigator navigator = viewModel.navigator;
                    IntentHelper.openUrl(navigator.context, "https://support.example/hc/");
                }
                break;
            }
            case 3: {
                ReportAbuseViewModel viewModel = binding.mViewModel;
                if (viewModel != null) {
                    viewModel.onActionClicked();
                }
                break;
            }
        }
    }
}
