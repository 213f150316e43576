/*
 * Defines the abstract binding type for the full-screen image layout: it exposes the
 * SubsamplingScaleImageView and keeps the view model in a protected field. Subclasses implement
 * setViewModel and are the only writers of that field.
 */
package com.veltaren.android.legacy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.veltaren.android.viewmodel.FullScreenImageViewModel;

public abstract class FragmentFullScreenImageBinding extends ViewDataBinding {
    public final SubsamplingScaleImageView image;
    /**
     * No getter is declared, so the view model can be read only from subclasses or from within
     * this package.
     */
    protected FullScreenImageViewModel viewModel;

    protected FragmentFullScreenImageBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , SubsamplingScaleImageView image) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }

    public abstract void setViewModel(FullScreenImageViewModel viewModel);
}
