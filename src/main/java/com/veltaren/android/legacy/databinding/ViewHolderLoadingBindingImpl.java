/*
 * Binds the loading row layout, which has no variables. The constructor maps one slot, the
 * ProgressBar root, clears its tag and requests a pass. invalidateAll sets 0x1 and executeBindings
 * only resets the flags to 0, so hasPendingBindings turns false after the first pass.
 */
package com.veltaren.android.legacy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

public class ViewHolderLoadingBindingImpl extends ViewHolderLoadingBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray indexByViewId = null;
    private long dirtyFlags = -1L;

    public ViewHolderLoadingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // A single slot holds the root ProgressBar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includedLayouts, indexByViewId));
    }

    private ViewHolderLoadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ProgressBar) bindings[0]);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The only bit this binding uses. It marks a pass as pending until executeBindings
            // clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // the layout has no variables; every id is accepted
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        // The flags are cleared under the lock and nothing is applied, since no view state depends
        // on a variable.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (local field count 0), so this never requests a rebind.
        return false;
    }
}
