/*
 * Loads an image source string from a FullScreenImageViewModel into the scaling image view. The
 * slots run the other way round from the other bindings here: slot 0 and bit 0x1 track the
 * imageSource ObservableString, and slot 1 and bit 0x2 track the view model. Any dirty bit makes
 * executeBindings re-fetch the source, re-register it and pass its getNonNull value to
 * DataBindingAdapters.setImage.
 */
package com.veltaren.android.legacy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.veltaren.android.legacy.BR;
import com.veltaren.android.util.DataBindingAdapters;

public class FragmentFullScreenImageBindingImpl extends FragmentFullScreenImageBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are found by id; both the root and the image view are located by their binding
     * tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The root RelativeLayout is held here because the base class does not expose it.
     */
    private final RelativeLayout mboundView0;

    public FragmentFullScreenImageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentFullScreenImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: the image source in slot 0 and the view model
        // in slot 1.
        super(bindingComponent, root, 2
            , (com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.image.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            setViewModel((com.veltaren.android.viewmodel.FullScreenImageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.veltaren.android.viewmodel.FullScreenImageViewModel ViewModel) {
        // The view model uses slot 1 and bit 0x2 because slot 0 already belongs to the image
        // source. Changing one of these numbers without the others would send notifications to the
        // wrong handler.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the image source and slot 1 is the view model, which matches the order
            // used in setViewModel and executeBindings.
            case 0 :
                return onTextChanged((com.veltaren.android.extensions.ObservableString) object, fieldId);
            case 1 :
                return onViewModelChanged((com.veltaren.android.viewmodel.FullScreenImageViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onTextChanged(com.veltaren.android.extensions.ObservableString Text, int fieldId) {
        switch (fieldId) {
            // Only BR._all on the source string sets bit 0x1; any other property id returns false.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onViewModelChanged(com.veltaren.android.viewmodel.FullScreenImageViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Only a whole-object notification on the view model sets bit 0x2.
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
        com.veltaren.android.extensions.ObservableString viewModelText = null;
        java.lang.String imageViewModelTextGetNonNull = null;
        com.veltaren.android.viewmodel.FullScreenImageViewModel viewModel = this.viewModel;


        // 0x7 spans both observed bits and the invalidate bit 0x4, so each of them reloads the
        // image.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getImageSource()
                    viewModelText = viewModel.getImageSource();
                }

            // Slot 0 is re-pointed at whatever getImageSource returns, including null, so a
            // replaced source object is no longer observed.
            updateRegistration(0, viewModelText);


                if (viewModelText != null) {
                    // read viewModel.getImageSource().getNonNull()
                    imageViewModelTextGetNonNull = viewModelText.getNonNull();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // With no view model or no source, setImage receives null.
            DataBindingAdapters.setImage(this.image, imageViewModelTextGetNonNull);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.imageSource
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
