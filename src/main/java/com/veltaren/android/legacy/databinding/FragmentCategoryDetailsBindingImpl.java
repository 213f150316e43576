/*
 * Drives a category-details screen's progress bar from a view model's showProgress
 * ObservableBoolean. Two observed slots feed onFieldChange: slot 0 holds the view model (bit 0x1)
 * and slot 1 holds its showProgress (bit 0x2). setViewModel also sets bit 0x1, and invalidateAll
 * sets bit 0x4. Because executeBindings masks with 0x7, any of these bits makes it re-read
 * showProgress, re-register that object in slot 1 and pass its value to setVisible on the progress
 * bar.
 */
package com.veltaren.android.legacy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.veltaren.android.legacy.BR;
import com.veltaren.android.legacy.R;
import com.veltaren.android.util.DataBindingAdaptersKt;

public class FragmentCategoryDetailsBindingImpl extends FragmentCategoryDetailsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The recycler view has no binding expression, so it is located by its id and stored in
     * binding slot 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.search_recycler_view, 2);
    }

    public FragmentCategoryDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentCategoryDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots used by updateRegistration: 0 for the view model
        // and 1 for showProgress.
        super(bindingComponent, root, 2
            , (android.support.constraint.ConstraintLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[1]
            , (com.veltaren.android.view.EpoxyRecyclerView) bindings[2]
            );
        // Only the tagged views have their tags cleared; the recycler view was found by id and has
        // no binding tag.
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 clears any earlier bits, but 0x4 still satisfies the 0x7 mask, so
                // the whole pass runs.
                mDirtyFlags = 0x4L;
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
        if (BR.viewModel == variableId) {
            setViewModel((com.veltaren.android.categories.CategoryDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.veltaren.android.categories.CategoryDetailsViewModel ViewModel) {
        // Registering in slot 0 moves observation from the previous view model to the new one, so
        // the old object's change notifications stop reaching onFieldChange.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, which selects the handler that
        // sets the matching dirty bit. An unknown slot returns false and leaves the mask
        // unchanged.
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((com.veltaren.android.categories.CategoryDetailsViewModel) object, fieldId);
            case 1 :
                return onObservableChanged((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChanged(com.veltaren.android.categories.CategoryDetailsViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Only a whole-object notification (BR._all) marks the view model dirty. Notifications
            // for other property ids return false and cause no rebind.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onObservableChanged(android.databinding.ObservableBoolean Observable, int fieldId) {
        switch (fieldId) {
            // A change to showProgress arrives here through slot 1 and sets bit 0x2.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        com.veltaren.android.categories.CategoryDetailsViewModel viewModel = this.viewModel;
        boolean buttonIsVisible = false;
        android.databinding.ObservableBoolean viewModelShowProgress = null;


        // 0x7 covers all three bits, so a change to the view model, to showProgress, or an
        // invalidation each leads to recomputing visibility.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getShowProgress()
                    viewModelShowProgress = viewModel.getShowProgress();
                }

            // Re-registering on every pass means that when the view model hands back a different
            // ObservableBoolean, or null, slot 1 follows it and the old object is no longer
            // observed.
            updateRegistration(1, viewModelShowProgress);


                // With no view model or no showProgress, buttonIsVisible stays false and
                // setVisible gets false.
                if (viewModelShowProgress != null) {
                    // read viewModel.getShowProgress().get()
                    buttonIsVisible = viewModelShowProgress.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            DataBindingAdaptersKt.setVisible(this.progressBar, buttonIsVisible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.showProgress
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
