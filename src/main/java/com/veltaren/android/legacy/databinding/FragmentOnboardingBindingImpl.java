/*
 * Wires the onboarding screen's continue and skip buttons to an OnboardingViewModel. The
 * constructor builds two click listeners tagged 1 and 2 that call back into this binding.
 * executeBindings attaches them only when the invalidate bit 0x2 is set, which happens once after
 * construction. Each click goes through _internalCallbackOnClick, which reads the view model held
 * at click time. A new view model therefore takes effect without re-attaching the listeners, and a
 * click while the view model is null does nothing.
 */
package com.veltaren.android.legacy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.veltaren.android.legacy.BR;
import com.veltaren.android.legacy.R;

public class FragmentOnboardingBindingImpl extends FragmentOnboardingBinding implements com.veltaren.android.legacy.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The view pager, indicator area and indicator have no binding expressions, so they are
        // located by id in slots 3, 4 and 5.
        sViewsWithIds.put(R.id.onboarding_view_pager, 3);
        sViewsWithIds.put(R.id.indicator_area, 4);
        sViewsWithIds.put(R.id.indicator, 5);
    }
    /**
     * The root ConstraintLayout is kept privately because the base class does not expose it.
     */
    private final android.support.constraint.ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Both listeners are final and created once, so the same objects stay on the buttons across
     * every binding pass.
     */
    private final android.view.View.OnClickListener mCallback2;

    public FragmentOnboardingBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentOnboardingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is declared, for the view model.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (com.veltaren.android.subview.AlphaCircleIndicator) bindings[5]
            , (android.widget.Space) bindings[4]
            , (android.support.v4.view.ViewPager) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.continueButton.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.skipButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.veltaren.android.legacy.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.veltaren.android.legacy.generated.callback.OnClickListener(this, 2);
        // The listeners are built before invalidateAll, so they already exist when the first
        // binding pass attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This layout has only two dirty bits, so invalidation is bit 0x2 rather than 0x4.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The variable is looked up by BR.onboardingViewModel, so callers must use that id even
        // though the setter is called setViewModel.
        if (BR.onboardingViewModel == variableId) {
            setViewModel((com.veltaren.android.login.onboarding.OnboardingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.veltaren.android.login.onboarding.OnboardingViewModel ViewModel) {
        // Slot 0 now observes the new view model, but nothing in executeBindings reads its values,
        // so the bit 0x1 it sets causes a pass that changes no views.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The notification uses the layout variable's own id, BR.onboardingViewModel.
        notifyPropertyChanged(BR.onboardingViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((com.veltaren.android.login.onboarding.OnboardingViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChanged(com.veltaren.android.login.onboarding.OnboardingViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Only BR._all marks the view model dirty; any other property id returns false.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field/variable declarations
        com.veltaren.android.login.onboarding.OnboardingViewModel viewModel = this.viewModel;

        // Only the invalidate bit attaches listeners. A view-model change (0x1) alone skips this
        // branch, because the callbacks read the view model when a click happens.
        if ((dirtyFlags & 0x2L) != 0) {

            this.continueButton.setOnClickListener(mCallback1);
            this.skipButton.setOnClickListener(mCallback2);
        }
    }
    /**
     * The listeners call this with the id they were built with. The switch picks the view-model
     * method for that button, and an unknown id does nothing.
     */
    public final void _internalCallbackOnClick(int _internalCallbackId, android.view.View callbackArg_0) {
        boolean viewModelJavaLangObjectNull = false;
        boolean viewModelJavaLangObjectNull1 = false;
        com.veltaren.android.login.onboarding.OnboardingViewModel viewModel = null;
        viewModel = this.viewModel;
        switch(_internalCallbackId) {
            case 1: {

                // A click arriving before any view model is set, or after it is set to null, is
                // ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onBrowseClick()

                    viewModel.onBrowseClick();
                }
                break;
            }
            case 2: {

                // The same null check as for the continue button, applied to the skip button's
                // call to onLoginClick.
                viewModelJavaLangObjectNull1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull1) {
                    // viewModel.onLoginClick()

                    viewModel.onLoginClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
