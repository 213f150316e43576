package com.veltaren.android.commonui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veltaren.android.commonui.util.CommonDataBindingAdapters;

/**
 * Generated binding for a spacer view; its only variable is the space height, which is applied as
 * the spacer's layout height.
 */
public class ViewHolderSpacerBindingImpl extends ViewHolderSpacerBinding {

    /**
     * Starts with every bit set. Bit 0x1 means spaceHeight changed; bit 0x2 is the full-rebind bit
     * that k1 sets.
     */
    public long dirtyFlags = -1L;

    public ViewHolderSpacerBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, (View) ViewDataBinding.m1(bindingComponent, root, 1, null, null)[0]);
        this.spacer.setTag(null);
        root.setTag(com.veltaren.android.ufb.R.id.dataBinding, this);
        k1();
    }

    // Marks every binding as dirty and requests a rebind
    @Override
    public final void k1() {
        synchronized(this) {
            dirtyFlags = 2L;
        }
        o1();
    }

    // Reports whether any binding is still waiting to be applied
    @Override
    public final boolean i1() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Sets a binding variable by id; 310 is the space height
    @Override
    public final boolean r1(int variableId, Object variable)  {
        boolean variableSet = true;
        if (310 == variableId) {
            // A non-Float value throws ClassCastException here, and a null one fails once it is
            // unboxed to float.
            this.spaceHeight = (Float) variable;
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            d1(310);
            o1();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    // No observable fields in this layout
    @Override
    public final boolean n1(int localFieldId, int fieldId, Object object) {
        return false;
    }

    // Applies the pending bindings to the views
    @Override
    public final void e1() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives during the
        // apply keeps its bit for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        float SpaceHeight = this.spaceHeight;

        // Mask 0x3 covers the height bit and the full-rebind bit, so the height is also applied on
        // the first bind.
        if ((dirtyFlags & 0x3) != 0) {
                    CommonDataBindingAdapters.setLayoutHeight(this.spacer, SpaceHeight);
        }
    }
}
