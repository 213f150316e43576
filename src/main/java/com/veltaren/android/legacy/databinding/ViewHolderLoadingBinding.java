/*
 * Holds the loading row's single ProgressBar, which the constructor stores after passing the root
 * and local field count to ViewDataBinding.
 */
package com.veltaren.android.legacy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ProgressBar;

public abstract class ViewHolderLoadingBinding extends ViewDataBinding {
    public final ProgressBar progressBar;

    protected ViewHolderLoadingBinding(
            DataBindingComponent bindingComponent, View root, int localFieldCount, ProgressBar progressBar) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
    }
}
