/*
 * Epoxy data-binding model that shows one title string through the
 * view_holder_featured_carousel_title layout. Setters call onMutation before they assign. addTo
 * registers the model with a controller and sets up debug validation, and the pre- and post-bind
 * hooks check that the model has not changed since it was added. Optional bound and unbound
 * listeners run around the bind and unbind calls. equals and hashCode cover the title and whether
 * each listener is present, so Epoxy can tell when a row needs rebinding.
 */
package com.veltaren.android.legacy;

import android.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

public class FeaturedCarouselTitleBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, FeaturedCarouselTitleBindingModelBuilder {
    /**
     * Optional. It is invoked in handlePostBind, and equals and hashCode count it only by whether
     * it is present.
     */
    private OnModelBoundListener<FeaturedCarouselTitleBindingModel_, DataBindingHolder> boundListener;
    private OnModelUnboundListener<FeaturedCarouselTitleBindingModel_, DataBindingHolder> unboundListener;
    /**
     * May be null. A null title is bound as null and equals another null title.
     */
    private String title;

    @Override
    public EpoxyModel id(long id) {
        // Goes through withId so the override hands back this concrete model, not just an
        // EpoxyModel.
        return withId(id);
    }

    @Override
    public EpoxyModel id(CharSequence text, long id) {
        return withTextAndId(text, id);
    }

    public FeaturedCarouselTitleBindingModel_ setTitle(String title) {
        // Runs before the assignment so Epoxy can reject a change to a model that is already added
        // to a controller.
        onMutation();
        this.title = title;
        return this;
    }

    @Override
    public FeaturedCarouselTitleBindingModelBuilder title(String str) {
        return setTitle(str);
    }

    @Override
    public FeaturedCarouselTitleBindingModel_ id(CharSequence charSequence) {
        return withText(charSequence);
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Registers the model with the controller first, then records the state that the bind-time
        // checks compare against.
        addWithDebugValidation(epoxyController);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingHolder dataBindingHolder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(DataBindingHolder object, int position) {
        // The listener runs before the check below, so if a listener changes the model, that check
        // fails.
        if (this.boundListener != null) {
            this.boundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(DataBindingHolder object) {
        // The superclass unbind runs first, and the unbound listener is told afterwards.
        super.unbind(object);
        if (this.unboundListener != null) {
            this.unboundListener.onModelUnbound(this, object);
        }
    }

    /**
     * withId, withText and withTextAndId return this, so chained calls keep the concrete type.
     */
    public FeaturedCarouselTitleBindingModel_ withId(long id) {
        super.id(id);
        return this;
    }

    public FeaturedCarouselTitleBindingModel_ withText(CharSequence text) {
        super.id(text);
        return this;
    }

    public FeaturedCarouselTitleBindingModel_ withTextAndId(CharSequence text, long id) {
        super.id(text, id);
        return this;
    }

    @Override
    public int getDefaultLayout() {
        // The layout must declare a title data variable, or setDataBindingVariables throws.
        return R.layout.view_holder_featured_carousel_title;
    }

    @Override
    public void setDataBindingVariables(ViewDataBinding binding) {
        // setVariable returns false when the layout has no variable with that id, and that result
        // becomes an IllegalStateException here.
        if (!binding.setVariable(BR.title, this.title)) {
            throw new IllegalStateException("The attribute title was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    // Only rebinds the title when it differs from the previously bound model.
    @Override
    public void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
        // A previous model of another class gives nothing to compare against, so the title is
        // bound in full.
        if (!(previousModel instanceof FeaturedCarouselTitleBindingModel_)) {
            setDataBindingVariables(binding);
            return;
        }
        FeaturedCarouselTitleBindingModel_ that = (FeaturedCarouselTitleBindingModel_) previousModel;
        // Null counts as equal to null. Example: previous title "Sale" and new title null go to
        // the else branch, which sees that.title is non-null, falls through, and binds null.
        if (this.title != null) {
            if (this.title.equals(that.title)) {
                return;
            }
        } else if (that.title == null) {
            return;
        }
        binding.setVariable(BR.title, this.title);
    }

    @Override
    public boolean equals(Object o) {
        boolean z = true;
        if (o == this) {
            return true;
        }
        if (!(o instanceof FeaturedCarouselTitleBindingModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        FeaturedCarouselTitleBindingModel_ that = (FeaturedCarouselTitleBindingModel_) o;
        // Listeners are compared by presence only.
        if ((this.boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((this.unboundListener == null) != (that.unboundListener == null)) {
            return false;
        }
        // Two null titles are equal; otherwise String.equals decides.
        if (this.title == null ? that.title != null : !this.title.equals(that.title)) {
            z = false;
        }
        return z;
    }

    @Override
    public int hashCode() {
        // Folds in the same fields as equals, so equal models hash equally. Example: with both
        // listeners and the title null, the result is super.hashCode() × 29791, which is 31 cubed.
        return ((((super.hashCode() * 31) + (this.boundListener != null ? 1 : 0)) * 31) + (this.unboundListener == null ? 0 : 1)) * 31
                + (this.title != null ? this.title.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The model's field comes first, followed by the superclass description.
        return "FeaturedCarouselTitleBindingModel_{title=" + this.title + "}" + super.toString();
    }
}
