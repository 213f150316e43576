/*
 * Epoxy data-binding model for a featured category row. It holds an icon, a title and a click
 * listener and pushes them into the categoryIcon, categoryTitle and clickListener variables of
 * view_holder_featured_category. The builder methods route to the set* setters, and each setter
 * calls i() before it assigns. On rebind against an earlier model of the same class, only the
 * variables that changed are set again. Otherwise every variable is set, and the first one the
 * layout lacks throws. equals and hashCode cover the icon, the title, and whether each listener is
 * present.
 */
package com.veltaren.android.legacy;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

public class FeaturedCategoryBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, FeaturedCategoryBindingModelBuilder {
    private OnModelBoundListener<FeaturedCategoryBindingModel_, DataBindingHolder> boundListener;
    private OnModelUnboundListener<FeaturedCategoryBindingModel_, DataBindingHolder> unboundListener;
    /**
     * Nullable. It is set through setIcon or categoryIcon and bound as categoryIcon.
     */
    private Integer icon;
    /**
     * Set by setTitle and the categoryTitle builder method, and bound as categoryTitle.
     */
    private String categoryTitle;
    /**
     * Holds the wrapped listener, or null when none was given. Only its presence counts in equals,
     * hashCode and rebinding.
     */
    private View.OnClickListener clickListener;

    @Override
    public EpoxyModel a(long id) {
        // The three a overloads route to withId, withText and withTextAndId, so callers get this
        // concrete model back.
        return withId(id);
    }

    @Override
    public EpoxyModel a(CharSequence text) {
        return withText(text);
    }

    @Override
    public EpoxyModel a(CharSequence text, long id) {
        return withTextAndId(text, id);
    }

    public FeaturedCategoryBindingModel_ setIcon(Integer icon) {
        i();
        this.icon = icon;
        return this;
    }

    public FeaturedCategoryBindingModel_ setTitle(String title) {
        i();
        this.categoryTitle = title;
        return this;
    }

    public FeaturedCategoryBindingModel_ setClickListener(OnModelClickListener<FeaturedCategoryBindingModel_, DataBindingHolder> onModelClickListener) {
        i();
        // Null clears the listener. Any other value is wrapped into a View.OnClickListener that
        // the layout variable can take.
        if (onModelClickListener == null) {
            this.clickListener = null;
        } else {
            this.clickListener = new WrappedEpoxyModelClickListener<>(onModelClickListener);
        }
        return this;
    }

    @Override
    public FeaturedCategoryBindingModelBuilder categoryIcon(Integer num) {
        // The builder names differ from the setters: categoryIcon maps to setIcon, and
        // categoryTitle maps to setTitle.
        return setIcon(num);
    }

    @Override
    public FeaturedCategoryBindingModelBuilder categoryTitle(String str) {
        return setTitle(str);
    }

    @Override
    public FeaturedCategoryBindingModelBuilder clickListener(OnModelClickListener onModelClickListener) {
        return setClickListener(onModelClickListener);
    }

    @Override
    public void a(EpoxyHolder object) {
        // Both overloads cast to DataBindingHolder, so any other holder type throws
        // ClassCastException. They then run the b override below, which tells the unbound
        // listener.
        b((DataBindingHolder) object);
    }

    @Override
    public void a(Object object) {
        b((DataBindingHolder) object);
    }

    @Override
    public FeaturedCategoryBindingModelBuilder id(CharSequence charSequence) {
        return withText(charSequence);
    }

    @Override
    public void a(EpoxyController epoxyController) {
        super.a(epoxyController);
        b(epoxyController);
    }

    @Override
    public void a(EpoxyViewHolder epoxyViewHolder, DataBindingHolder dataBindingHolder, int position) {
        a("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void a(DataBindingHolder object, int position) {
        if (this.boundListener != null) {
            // The bound listener runs before the call that carries the "changed during the bind
            // call" message.
            this.boundListener.a(this, object, position);
        }
        a("The model was changed during the bind call.", position);
    }

    @Override
    public void b(DataBindingHolder object) {
        // super.b runs before the unbound listener is told.
        super.b(object);
        if (this.unboundListener != null) {
            this.unboundListener.a(this, object);
        }
    }

    public FeaturedCategoryBindingModel_ withId(long id) {
        super.a(id);
        return this;
    }

    public FeaturedCategoryBindingModel_ withText(CharSequence text) {
        super.a(text);
        return this;
    }

    public FeaturedCategoryBindingModel_ withTextAndId(CharSequence text, long id) {
        super.a(text, id);
        return this;
    }

    @Override
    public int f() {
        // view_holder_featured_category must declare the categoryIcon, categoryTitle and
        // clickListener variables, or the full bind throws.
        return R.layout.view_holder_featured_category;
    }

    @Override
    public void a(ViewDataBinding binding) {
        // Variables are set in order: icon, title, listener. The first false result throws, so the
        // variables after it are not set.
        if (!binding.a(BR.categoryIcon, this.icon)) {
            throw new IllegalStateException("The attribute categoryIcon was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        } else if (!binding.a(BR.categoryTitle, this.categoryTitle)) {
            throw new IllegalStateException("The attribute categoryTitle was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        } else if (!binding.a(BR.clickListener, this.clickListener)) {
            throw new IllegalStateException("The attribute clickListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    // Only rebinds variables that differ from the previously bound model.
    @Override
    public void a(ViewDataBinding binding, EpoxyModel previousModel) {
        if (!(previousModel instanceof FeaturedCategoryBindingModel_)) {
            a(binding);
            return;
        }
        FeaturedCategoryBindingModel_ that = (FeaturedCategoryBindingModel_) previousModel;
        // Each value is rebound only when it differs, and null counts as equal to null. Example:
        // previous icon 5 and new icon null go to the else branch, which sees that.icon is
        // non-null and binds null.
        if (this.icon != null) {
            if (!this.icon.equals(that.icon)) {
                binding.a(BR.categoryIcon, this.icon);
            }
        } else if (that.icon != null) {
            binding.a(BR.categoryIcon, this.icon);
        }
        if (this.categoryTitle != null) {
            if (!this.categoryTitle.equals(that.categoryTitle)) {
                binding.a(BR.categoryTitle, this.categoryTitle);
            }
        } else if (that.categoryTitle != null) {
            binding.a(BR.categoryTitle, this.categoryTitle);
        }
        // The listener is rebound only when its presence changes. Swapping one non-null listener
        // for another leaves the binding as it is.
        if ((this.clickListener == null) != (that.clickListener == null)) {
            binding.a(BR.clickListener, this.clickListener);
        }
    }

    @Override
    public boolean equals(Object o) {
        boolean z = true;
        if (o == this) {
            return true;
        }
        if (!(o instanceof FeaturedCategoryBindingModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        FeaturedCategoryBindingModel_ that = (FeaturedCategoryBindingModel_) o;
        // Listeners are compared by presence only.
        if ((this.boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((this.unboundListener == null) != (that.unboundListener == null)) {
            return false;
        }
        // The icon and title use null-safe equals. The click listener, like the other listeners,
        // counts only by whether it is present.
        if (this.icon != null) {
            if (!this.icon.equals(that.icon)) {
                return false;
            }
        } else if (that.icon != null) {
            return false;
        }
        if (this.categoryTitle != null) {
            if (!this.categoryTitle.equals(that.categoryTitle)) {
                return false;
            }
        } else if (that.categoryTitle != null) {
            return false;
        }
        if ((this.clickListener == null) != (that.clickListener == null)) {
            z = false;
        }
        return z;
    }

    @Override
    public int hashCode() {
        int i;
        int i2 = 0;
        // Presence flags and field hashes are folded in the same order as equals. Example: with
        // every field null, the result is super.hashCode() × 28629151, which is 31 to the fifth.
        int hashCode = ((((super.hashCode() * 31) + (this.boundListener != null ? 1 : 0)) * 31) + (this.unboundListener == null ? 0 : 1)) * 31;
        if (this.icon != null) {
            i = this.icon.hashCode();
        } else {
            i = 0;
        }
        i = (hashCode + i) * 31;
        if (this.categoryTitle != null) {
            i2 = this.categoryTitle.hashCode();
        }
        return ((i + i2) * 31) + (this.clickListener == null ? 0 : 1);
    }

    @Override
    public String toString() {
        // Prints the click listener object itself, followed by the superclass text.
        return "FeaturedCategoryBindingModel_{categoryIcon=" + this.icon + ", categoryTitle=" + this.categoryTitle + ", clickListener=" + this.clickListener + "}" + super.toString();
    }
}
