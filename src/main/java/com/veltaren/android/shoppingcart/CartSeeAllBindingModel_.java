/*
 * Describes the Epoxy list item for a cart "see all" row. It holds a click listener and a content
 * string, which are written into its data-binding layout under keys 29 and 39. Callers chain
 * setId, setContent and setClickListener, and U writes both values. V, given the previously bound
 * model, writes only the values that differ from it, and equals and hashCode follow the same
 * rules: listener presence only, and content by value.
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

public class CartSeeAllBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
    /**
     * Null when no listener is set; only its presence, never its identity, affects equality and
     * rebinding.
     */
    public WrappedEpoxyModelClickListener clickListener_WrappedEpoxyModelClickListener;
    /**
     * May be null; V, equals and hashCode treat null and non-null as different.
     */
    public String content_String;

    @Override
    public final int A() {
        return R.layout.view_holder_cart_see_all;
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
        viewDataBinding.r1(29, this.clickListener_WrappedEpoxyModelClickListener);
        viewDataBinding.r1(39, this.content_String);
    }

    @Override
    public final void V(ViewDataBinding viewDataBinding, EpoxyModel epoxyModel) {
        if (!(epoxyModel instanceof CartSeeAllBindingModel_)) {
            // A previous model of another class gets a full write of both values through U.
            U(viewDataBinding);
            return;
        }
        CartSeeAllBindingModel_ cartSeeAllBindingModel_ = (CartSeeAllBindingModel_) epoxyModel;
        if (!(this.clickListener_WrappedEpoxyModelClickListener == null) != !(cartSeeAllBindingModel_.clickListener_WrappedEpoxyModelClickListener == null)) {
            viewDataBinding.r1(29, this.clickListener_WrappedEpoxyModelClickListener);
        }
        // Content is compared with equals: "3 items" against "3 items" writes nothing, while "3
        // items" against "4 items" writes the new text.
        String str = this.content_String;
        if (str != null) {
            if (!str.equals(cartSeeAllBindingModel_.content_String)) {
                viewDataBinding.r1(39, this.content_String);
                return;
            }
            return;
        }
        // This model's content is null here, so null is written only if the previous content was
        // not null.
        if (cartSeeAllBindingModel_.content_String != null) {
            viewDataBinding.r1(39, this.content_String);
        }
    }

    @Override
    public final void l(int i, Object obj) {
    }

    @Override
    public final void t(Object obj) {
    }

    public final CartSeeAllBindingModel_ setClickListener(OnModelClickListener onModelClickListener) {
        H();
        if (onModelClickListener == null) {
            this.clickListener_WrappedEpoxyModelClickListener = null;
        } else {
            this.clickListener_WrappedEpoxyModelClickListener = new WrappedEpoxyModelClickListener(onModelClickListener);
        }
        return this;
    }

    public final CartSeeAllBindingModel_ setContent(String str) {
        H();
        this.content_String = str;
        return this;
    }

    public final CartSeeAllBindingModel_ setId(long j) {
        // Makes the same call as D but returns this class, so the chain keeps access to setContent
        // and setClickListener.
        super.D(j);
        return this;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CartSeeAllBindingModel_)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        CartSeeAllBindingModel_ cartSeeAllBindingModel_ = (CartSeeAllBindingModel_) obj;
        cartSeeAllBindingModel_.getClass();
        if (!(this.clickListener_WrappedEpoxyModelClickListener == null) != !(cartSeeAllBindingModel_.clickListener_WrappedEpoxyModelClickListener == null)) {
            return false;
        }
        String str = this.content_String;
        String str2 = cartSeeAllBindingModel_.content_String;
        return str != null ? str.equals(str2) : str2 == null;
    }

    @Override
    public final int hashCode() {
        int hashCode = com.instabug.library.diagnostics.diagnostics_db.d.b(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        // Adds 1 for a set listener, multiplies by 31, then adds the content's hash, or 0 for
        // null.
        int i = ((!(this.clickListener_WrappedEpoxyModelClickListener == null) ? 1 : 0) + hashCode) * 31;
        String str = this.content_String;
        return i + (str != null ? str.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "CartSeeAllBindingModel_{clickListener=" + this.clickListener_WrappedEpoxyModelClickListener + ", content=" + this.content_String + "}" + super.toString();
    }
}
