/*
 * Describes the Epoxy list item for the empty shopping state, built on a data-binding layout whose
 * only value written by this model is a click listener under key 29. Callers chain setAllEmpty and
 * setClickListener, and Epoxy compares models with equals and hashCode before U or V write the
 * listener into the binding. Only whether a listener is present, not which one, counts towards
 * equality, so swapping one listener for another does not mark the model as changed.
 */
package com.veltaren.android.shoppingcart;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.veltaren.android.ufb.R;

public class AllShoppingEmptyBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
    /**
     * Null when no listener is set; otherwise it is a wrapper around the caller's
     * OnModelClickListener, created in setClickListener.
     */
    public WrappedEpoxyModelClickListener clickListener_WrappedEpoxyModelClickListener;

    @Override
    public final int A() {
        return R.layout.view_holder_all_shopping_empty;
    }

    @Override
    public final EpoxyModel D(long j) {
        super.D(j);
        return this;
    }

    @Override
    public final void K(float f, float f2, int i, int i2, EpoxyHolder epoxyHolder) {
    }

    @Override
    public final void K(float f, float f2, int i, int i2, Object obj) {
        // The cast makes the call resolve to the EpoxyHolder overload above, which is empty, so
        // this method has no effect beyond the cast.
        K(f, f2, i, i2, (DataBindingHolder) obj);
    }

    @Override
    public final void L(int i, Object obj) {
    }

    @Override
    public final void N(DataBindingHolder dataBindingHolder) {
        dataBindingHolder.a.s1();
    }

    @Override
    public final void S(EpoxyHolder epoxyHolder) {
    }

    @Override
    public final void U(ViewDataBinding viewDataBinding) {
        viewDataBinding.r1(29, this.clickListener_WrappedEpoxyModelClickListener);
    }

    @Override
    public final void V(ViewDataBinding viewDataBinding, EpoxyModel epoxyModel) {
        // When the previous model is of another class there is nothing to compare, so the listener
        // is always written under key 29.
        if (!(epoxyModel instanceof AllShoppingEmptyBindingModel_)) {
            viewDataBinding.r1(29, this.clickListener_WrappedEpoxyModelClickListener);
            return;
        }
        AllShoppingEmptyBindingModel_ allShoppingEmptyBindingModel_ = (AllShoppingEmptyBindingModel_) epoxyModel;
        // For the same class, the listener is written again only if its presence changed, for
        // example null before and set now; two non-null listeners count as unchanged and nothing
        // is written.
        if (!(this.clickListener_WrappedEpoxyModelClickListener == null) != !(allShoppingEmptyBindingModel_.clickListener_WrappedEpoxyModelClickListener == null)) {
            viewDataBinding.r1(29, this.clickListener_WrappedEpoxyModelClickListener);
        }
    }

    @Override
    public final void l(int i, Object obj) {
    }

    @Override
    public final void t(Object obj) {
    }

    public final AllShoppingEmptyBindingModel_ setAllEmpty() {
        E("all empty");
        return this;
    }

    public final AllShoppingEmptyBindingModel_ setClickListener(OnModelClickListener onModelClickListener) {
        // A null argument clears the listener rather than wrapping null.
        H();
        if (onModelClickListener == null) {
            this.clickListener_WrappedEpoxyModelClickListener = null;
        } else {
            this.clickListener_WrappedEpoxyModelClickListener = new WrappedEpoxyModelClickListener(onModelClickListener);
        }
        return this;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AllShoppingEmptyBindingModel_)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        AllShoppingEmptyBindingModel_ allShoppingEmptyBindingModel_ = (AllShoppingEmptyBindingModel_) obj;
        allShoppingEmptyBindingModel_.getClass();
        // Listeners are compared by presence only, matching hashCode, which adds 1 when a listener
        // is set.
        return !(this.clickListener_WrappedEpoxyModelClickListener == null) == !(allShoppingEmptyBindingModel_.clickListener_WrappedEpoxyModelClickListener == null);
    }

    @Override
    public final int hashCode() {
        return com.instabug.library.diagnostics.diagnostics_db.d.b(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31) + (!(this.clickListener_WrappedEpoxyModelClickListener == null) ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "AllShoppingEmptyBindingModel_{clickListener=" + this.clickListener_WrappedEpoxyModelClickListener + "}" + super.toString();
    }
}
