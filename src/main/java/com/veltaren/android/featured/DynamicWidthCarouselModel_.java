/*
 * Describes a DynamicWidthCarousel row for an Epoxy controller, with the view built in code by
 * createCarousel. The fluent setters store values and mark in setFlags which of two exclusive
 * choices was made: screen count versus prefetch count (bits 1 and 2), and padding by resource, dp
 * or object (bits 3 to 5). A full bind pushes every value to the view, while a rebind against a
 * previous model of the same type pushes only what differs or what must be reset. Setters must run
 * before addTo, which fails unless models were given.
 */
package com.veltaren.android.featured;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

import java.util.BitSet;
import java.util.List;

public class DynamicWidthCarouselModel_ extends EpoxyModel<DynamicWidthCarousel>
    implements GeneratedModel<DynamicWidthCarousel>, DynamicWidthCarouselModelBuilder {
  private OnModelBoundListener<DynamicWidthCarouselModel_, DynamicWidthCarousel> boundListener;
  private OnModelUnboundListener<DynamicWidthCarouselModel_, DynamicWidthCarousel> unboundListener;

  // Records which attributes were set explicitly; bit 6 marks the required models list.
  private final BitSet setFlags = new BitSet(7);

  private boolean hasFixedSize = false;
  private List<? extends EpoxyModel<?>> models;
  private float numViewsToShowOnScreen = 0;
  private int initialPrefetchItemCount = 0;
  private int paddingRes = 0;
  /**
   * paddingDp starts at -1, and that is the value bind sends when none of padding bits 3 to 5 is
   * set; setPadding restores it.
   */
  private int paddingDp = -1;
  private Carousel.Padding padding = null;

  public DynamicWidthCarouselModel_ setBoundListener(
      OnModelBoundListener<DynamicWidthCarouselModel_, DynamicWidthCarousel> boundListener) {
    // onMutation runs before the field is written so Epoxy can reject changes to a model that has
    // already been added to a controller.
    onMutation();
    this.boundListener = boundListener;
    return this;
  }

  /**
   * The base unbind and the listener run before the carousel is cleared, so the listener still
   * sees the view as it was bound.
   */
  public void unbindCarousel(DynamicWidthCarousel object) {
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
    object.clear();
  }

  public DynamicWidthCarouselModel_ setNumViewsToShowOnScreen(float numViewsToShowOnScreen) {
    // Bits 1 and 2 are alternatives: if bit 2 was set with a prefetch count of 3, calling this
    // with 2.5 clears it, resets the count to 0, and bind then applies 2.5.
    this.setFlags.set(1);
    this.setFlags.clear(2);
    this.initialPrefetchItemCount = 0;
    onMutation();
    this.numViewsToShowOnScreen = numViewsToShowOnScreen;
    return this;
  }

  public DynamicWidthCarouselModel_ setPadding(Carousel.Padding padding) {
    // A padding object overrides resource and dp padding: their bits are cleared and their fields
    // go back to 0 and -1.
    this.setFlags.set(5);
    this.setFlags.clear(3);
    this.paddingRes = 0;
    this.setFlags.clear(4);
    this.paddingDp = -1;
    onMutation();
    this.padding = padding;
    return this;
  }

  public DynamicWidthCarouselModel_ setModels(List<? extends EpoxyModel<?>> models) {
    // Null is rejected here rather than at bind time; bit 6 then satisfies the check in addTo.
    if (models == null) {
      throw new IllegalArgumentException("models cannot be null");
    }
    this.setFlags.set(6);
    onMutation();
    this.models = models;
    return this;
  }

  public DynamicWidthCarouselModel_ setId(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DynamicWidthCarouselModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  public DynamicWidthCarouselModel_ setIdWithLabel(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // The view comes from buildView, so any caller asking for a layout id gets this exception.
    throw new UnsupportedOperationException(
        "Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Listeners count only by being present, so swapping one listener object for another keeps
   * models equal; the float uses Float.compare, under which NaN equals NaN and 0.0 differs from
   * -0.0.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof DynamicWidthCarouselModel_)) return false;
    if (!super.equals(o)) return false;
    DynamicWidthCarouselModel_ that = (DynamicWidthCarouselModel_) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if (hasFixedSize != that.hasFixedSize) {
      return false;
    }
    if (Float.compare(that.numViewsToShowOnScreen, numViewsToShowOnScreen) != 0) {
      return false;
    }
    if (initialPrefetchItemCount != that.initialPrefetchItemCount) {
      return false;
    }
    if (paddingRes != that.paddingRes) {
      return false;
    }
    if (paddingDp != that.paddingDp) {
      return false;
    }
    if (padding != null ? !padding.equals(that.padding) : that.padding != null) {
      return false;
    }
    if (models != null ? !models.equals(that.models) : that.models != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (hasFixedSize ? 1 : 0);
    // +0.0f and -0.0f are equal under !=, so both hash to 0 here; equals still tells them apart,
    // which keeps equal models at equal hashes.
    result = 31 * result + (numViewsToShowOnScreen != +0.0f ? Float.floatToIntBits(
        numViewsToShowOnScreen) : 0);
    result = 31 * result + initialPrefetchItemCount;
    result = 31 * result + paddingRes;
    result = 31 * result + paddingDp;
    result = 31 * result + (padding != null ? padding.hashCode() : 0);
    result = 31 * result + (models != null ? models.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DynamicWidthCarouselModel_{"
        + "hasFixedSize_Boolean=" + hasFixedSize
        + ", numViewsToShowOnScreen_Float=" + numViewsToShowOnScreen
        + ", initialPrefetchItemCount_Int=" + initialPrefetchItemCount
        + ", paddingRes_Int=" + paddingRes
        + ", paddingDp_Int=" + paddingDp
        + ", padding_Padding=" + padding
        + ", models_List=" + models
        + "}"
        + super.toString();
  }

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    // Returning the full spanCount makes the carousel take a whole row in a grid layout.
    return spanCount;
  }

  @Override
  protected int getViewType() {
    // A fixed view type of 0 is returned because there is no layout id to derive one from.
    return 0;
  }

  @Override
  public boolean shouldSaveViewState() {
    // true asks Epoxy to save and restore the carousel's view state when the view is recycled.
    return true;
  }

  protected DynamicWidthCarousel createCarousel(ViewGroup viewGroup) {
    DynamicWidthCarousel carousel = new DynamicWidthCarousel(viewGroup.getContext());
    // The row gets the full parent width and its content's height; MarginLayoutParams allows
    // margins to be set on it.
    carousel.setLayoutParams(
        new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));
    return carousel;
  }

  @Override
  protected View buildView(ViewGroup viewGroup) {
    return createCarousel(viewGroup);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DynamicWidthCarousel object,
      int position) {
    // Compares the model against the state recorded when it was added to the controller and throws
    // on a mismatch, which catches setters called too late.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
        position);
  }

  public void bindCarousel(DynamicWidthCarousel object) {
    super.bind(object);
    // Padding precedence is resource (bit 3), then dp (bit 4), then object (bit 5); with none set,
    // the default paddingDp of -1 is applied so the view does not keep padding from an earlier
    // bind.
    if (setFlags.get(3)) {
      object.setPaddingRes(paddingRes);
    } else if (setFlags.get(4)) {
      object.setPaddingDp(paddingDp);
    } else if (setFlags.get(5)) {
      object.setPadding(padding);
    } else {
      object.setPaddingDp(paddingDp);
    }
    object.setHasFixedSize(hasFixedSize);
    // Screen count (bit 1) wins over prefetch count (bit 2); with neither set, the default count
    // of 0 is sent.
    if (setFlags.get(1)) {
      object.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
    } else if (setFlags.get(2)) {
      object.setInitialPrefetchItemCount(initialPrefetchItemCount);
    } else {
      object.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
    }
    object.setModels(models);
  }

  public void rebindCarousel(DynamicWidthCarousel object, EpoxyModel previousModel) {
    // A previous model of another type gives nothing to compare against, so everything is bound in
    // full.
    if (!(previousModel instanceof DynamicWidthCarouselModel_)) {
      bindCarousel(object);
      return;
    }
    DynamicWidthCarouselModel_ that = (DynamicWidthCarouselModel_) previousModel;
    super.bind(object);
    // Each group follows bind's precedence but writes only changed values; an object padding is
    // also written when the previous model used another padding kind, since equal fields would not
    // reveal that.
    if (setFlags.get(3)) {
      if (paddingRes != that.paddingRes) {
        object.setPaddingRes(paddingRes);
      }
    } else if (setFlags.get(4)) {
      if (paddingDp != that.paddingDp) {
        object.setPaddingDp(paddingDp);
      }
    } else if (setFlags.get(5)) {
      if (!that.setFlags.get(5) || (padding != null ? !padding.equals(that.padding)
          : that.padding != null)) {
        object.setPadding(padding);
      }
    } else if (that.setFlags.get(3)
        || that.setFlags.get(4)
        || that.setFlags.get(5)) {
      // This model chose no padding but the previous one did, so padding is reset to the default
      // dp. Example: the previous model had a resource padding and this one has none, so
      // setPaddingDp(-1) runs.
      object.setPaddingDp(paddingDp);
    }
    if (hasFixedSize != that.hasFixedSize) {
      object.setHasFixedSize(hasFixedSize);
    }
    if (setFlags.get(1)) {
      if (Float.compare(that.numViewsToShowOnScreen, numViewsToShowOnScreen) != 0) {
        object.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
      }
    } else if (setFlags.get(2)) {
      if (initialPrefetchItemCount != that.initialPrefetchItemCount) {
        object.setInitialPrefetchItemCount(initialPrefetchItemCount);
      }
    } else if (that.setFlags.get(1)
        || that.setFlags.get(2)) {
      // Likewise, the count is reset to its default when only the previous model chose a count or
      // prefetch value.
      object.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
    }
    // Models are pushed only when the lists differ by equals, so an equal new list leaves the
    // carousel's current models in place.
    if (models != null ? !models.equals(that.models) : that.models != null) {
      object.setModels(models);
    }
  }

  @Override
  public void handlePostBind(DynamicWidthCarousel object, int position) {
    // The bound listener runs before validation, so a listener that changes the model causes this
    // call to throw.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(DynamicWidthCarousel object) {
    unbindCarousel(object);
  }

  /**
   * Epoxy's bind with a previous model goes to the diffing rebindCarousel, while the
   * single-argument bind does a full bindCarousel.
   */
  @Override
  public void bind(DynamicWidthCarousel object, EpoxyModel previousModel) {
    rebindCarousel(object, previousModel);
  }

  @Override
  public void bind(DynamicWidthCarousel object) {
    bindCarousel(object);
  }

  @Override
  public DynamicWidthCarouselModelBuilder onBind(
      OnModelBoundListener listener) {
    return setBoundListener(listener);
  }

  @Override
  public DynamicWidthCarouselModelBuilder numViewsToShowOnScreen(float numViewsToShowOnScreen) {
    return setNumViewsToShowOnScreen(numViewsToShowOnScreen);
  }

  @Override
  public DynamicWidthCarouselModelBuilder padding(Carousel.Padding padding) {
    return setPadding(padding);
  }

  @Override
  public DynamicWidthCarouselModelBuilder models(List models) {
    // The raw List is forwarded unchecked, and null still throws in setModels.
    return setModels(models);
  }

  @Override
  public EpoxyModel id(long id) {
    return setId(id);
  }

  @Override
  public EpoxyModel id(CharSequence key, long id) {
    return setIdWithLabel(key, id);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!setFlags.get(6)) {
      throw new IllegalStateException("A value is required for setModels");
    }
  }
}
