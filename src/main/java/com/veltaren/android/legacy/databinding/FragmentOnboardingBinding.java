/*
 * Declares the onboarding binding: a subclass looks up the pager, its circle indicator, the space
 * kept for it and the continue and skip buttons, hands them to the constructor, and stores the
 * view model through setViewModel.
 */
package com.veltaren.android.legacy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import com.veltaren.android.login.onboarding.OnboardingViewModel;
import com.veltaren.android.subview.AlphaCircleIndicator;

/** Binding of fragment_onboarding: the page pager, its indicator and the two buttons. */
public abstract class FragmentOnboardingBinding extends ViewDataBinding {
    public final TextView continueButton;
    public final AlphaCircleIndicator indicator;
    public final Space indicatorArea;
    public final ViewPager onboardingViewPager;
    public final TextView skipButton;
    protected OnboardingViewModel viewModel;

    /**
     * The views arrive already found, so this class never searches the root; localFieldCount is
     * handed on unchanged to ViewDataBinding.
     */
    protected FragmentOnboardingBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                        TextView continueButton, AlphaCircleIndicator indicator, Space indicatorArea,
                                        ViewPager onboardingViewPager, TextView skipButton) {
        super(bindingComponent, root, localFieldCount);
        this.continueButton = continueButton;
        this.indicator = indicator;
        this.indicatorArea = indicatorArea;
        this.onboardingViewPager = onboardingViewPager;
        this.skipButton = skipButton;
    }

    /**
     * Abstract, so how the view model reaches the pager and buttons is up to the subclass.
     */
    public abstract void setViewModel(OnboardingViewModel viewModel);
}
