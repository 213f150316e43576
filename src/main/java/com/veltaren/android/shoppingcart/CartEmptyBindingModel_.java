/*
 * Describes the Epoxy list item for an empty cart. It carries no data of its own, so every
 * instance binds the same way and compares equal whenever the base class's equals agrees. U writes
 * null under key 29, and setCartEmpty passes a fixed string to E and returns this for chaining.
 */
package com.veltaren.android.shoppingcart;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.veltaren.android.ufb.R;

public class CartEmptyBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
    @Override
    public final int A() {
        return R.layout.view_holder_cart_empty;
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
        viewDataBinding.r1(29, null);
    }

    @Override
    public final void V(ViewDataBinding viewDataBinding, EpoxyModel epoxyModel) {
        // The null is written only when the previous model was of another class, because a
        // previous CartEmptyBindingModel_ already left null under that key.
        if (!(epoxyModel instanceof CartEmptyBindingModel_)) {
            viewDataBinding.r1(29, null);
        }
    }

    @Override
    public final void l(int i, Object obj) {
    }

    @Override
    public final void t(Object obj) {
    }

    public final CartEmptyBindingModel_ setCartEmpty() {
        E("cart empty");
        return this;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CartEmptyBindingModel_)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        ((CartEmptyBindingModel_) obj).getClass();
        return true;
    }

    @Override
    public final int hashCode() {
        // The added zeros leave the result equal to super.hashCode() times 31 to the fifth power,
        // 28629151, with int overflow; a super hash of 2 gives 57258302.
        return (((((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0;
    }

    @Override
    public final String toString() {
        // clickListener is always printed as null because this model has no listener field.
        return "CartEmptyBindingModel_{clickListener=null}" + super.toString();
    }
}
