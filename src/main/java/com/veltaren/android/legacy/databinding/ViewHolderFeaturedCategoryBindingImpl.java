/*
 * Binds a category card's label, count and click listener onto one TextView and the CardView held
 * in slot 0. Each setter sets a bit (0x1 label, 0x2 listener, 0x4 count), notifies and requests a
 * rebind. executeBindings takes and clears the bits and reapplies only what changed, with 0x8
 * forcing every branch. Both the label text and the count are applied to the same labelView.
 */
package com.veltaren.android.legacy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.veltaren.android.legacy.BR;
import com.veltaren.android.util.DataBindingAdapters;

public class ViewHolderFeaturedCategoryBindingImpl extends ViewHolderFeaturedCategoryBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Left null, so no view is looked up by id. Only the two slots mapBindings fills from the root
     * are used.
     */
    private static final SparseIntArray indexByViewId = null;
    private final android.support.v7.widget.CardView cardView;
    // one bit per variable, 0x8 requests a full rebind
    private long dirtyFlags = -1L;

    public ViewHolderFeaturedCategoryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are two slots: 0 is the CardView root and 1 is the label TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, indexByViewId));
    }

    private ViewHolderFeaturedCategoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        this.labelView.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all pending bits with 0x8, which every mask in executeBindings includes, so
            // the next pass runs every branch.
            dirtyFlags = 0x8L;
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // A matched id with a value of the wrong type fails the cast. For count, null is allowed
        // because it is cast to Integer, not int.
        if (BR.label == variableId) {
            setLabel((String) variable);
        } else if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (BR.count == variableId) {
            setCount((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setLabel(String label) {
        this.label = label;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.label);
        super.requestRebind();
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    /**
     * Takes a boxed Integer so null can be stored. executeBindings unboxes it later with
     * safeUnbox.
     */
    public void setCount(Integer count) {
        this.count = count;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.count);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Takes and clears the flags under the lock, so bits set by a setter during the pass
        // survive for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String label = this.label;
        View.OnClickListener clickListener = this.clickListener;
        Integer count = this.count;
        int countView = 0;

        // The mask 0xc is the count bit 0x4 plus the full bit 0x8. safeUnbox turns a null count
        // into 0, so setCount(null) binds 0.
        if ((dirtyFlags & 0xcL) != 0) {
            countView = ViewDataBinding.safeUnbox(count);
        }
        // The mask 0x9 is the label bit 0x1 plus 0x8.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.labelView, label);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Runs after setText on the same labelView in the same pass. On a full rebind both
            // run, in this order.
            DataBindingAdapters.bindValue(this.labelView, countView);
        }
        // The mask 0xa is the listener bit 0x2 plus 0x8. The listener goes on the CardView root.
        if ((dirtyFlags & 0xaL) != 0) {
            this.cardView.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are no observed fields to react to.
        return false;
    }
}
