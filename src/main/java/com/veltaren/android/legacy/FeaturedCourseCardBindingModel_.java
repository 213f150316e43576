/*
 * Describes one featured course card for an Epoxy list. Chained setters store the title, title
 * line count, image, badge, rating, review count, prices and a click listener, and each setter
 * calls onMutation first. On bind, setDataBindingVariables copies every stored value into the
 * layout's data-binding variables. When the view's previous model is also a
 * FeaturedCourseCardBindingModel_, it copies only the values that changed. equals and hashCode
 * cover the same fields plus the presence of each listener. The checks around bind use them to
 * detect a model that changed after it was added.
 */
package com.veltaren.android.legacy;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

/**
 * Every setter returns this, so a controller can chain calls on the card before adding it. The
 * fields hold plain values that bind hands to the layout unchanged.
 */
public class FeaturedCourseCardBindingModel_ extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>,
    FeaturedCourseCardBindingModelBuilder {
  /**
   * Optional listener that handlePostBind calls with this model, the holder and the position.
   * equals and hashCode count only whether it is set, not which listener it is.
   */
  private OnModelBoundListener<FeaturedCourseCardBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onBoundListener;
  /**
   * Optional listener that unbind calls after the base unbind has finished.
   */
  private OnModelUnboundListener<FeaturedCourseCardBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onUnboundListener;
  private String courseTitle;

  /**
   * Left at 0 if never set, and that 0 is still passed to the layout on a full bind.
   */
  private int courseTitleLines;

  private String courseImage;

  private String badgeText;

  private String badgeType;

  /**
   * Compared with Float.compare, so 0.0f and -0.0f count as different values, both in equals and
   * in the incremental bind.
   */
  private float rating;

  private int numReviews;

  private String coursePrice;

  private String originalPrice;

  /**
   * Holds the Epoxy model click listener wrapped as a View.OnClickListener, the type handed to the
   * layout's clickListener variable.
   */
  private View.OnClickListener clickListener;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo, so its checks see the model as already added to the controller.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
    // Uses the message given here to report any change to the model's state between addTo and this
    // bind, such as a setter called after adding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
    // The listener runs before the second validation, so a listener that calls a setter on this
    // model fails that check.
    if (onBoundListener != null) {
      onBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
    // The base unbind runs first, so the listener sees the holder after it has been unbound.
    super.unbind(object);
    if (onUnboundListener != null) {
      onUnboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public FeaturedCourseCardBindingModel_ courseTitle(String courseTitle) {
    // onMutation runs before the field is written, so the base model can react to a change made
    // after the model was added to a controller. Each setter below follows the same order.
    onMutation();
    this.courseTitle = courseTitle;
    return this;
  }

  @Override
  public FeaturedCourseCardBindingModel_ courseTitleLines(int courseTitleLines) {
    onMutation();
    this.courseTitleLines = courseTitleLines;
    return this;
  }

  @Override
  public FeaturedCourseCardBindingModel_ courseImage(String courseImage) {
    onMutation();
    this.courseImage = courseImage;
    return this;
  }

  @Override
  public FeaturedCourseCardBindingModel_ badgeText(String badgeText) {
    onMutation();
    this.badgeText = badgeText;
    return this;
  }

  @Override
  public FeaturedCourseCardBindingModel_ badgeType(String badgeType) {
    onMutation();
    this.badgeType = badgeType;
    return this;
  }

  @Override
  public FeaturedCourseCardBindingModel_ rating(float rating) {
    onMutation();
    this.rating = rating;
    return this;
  }

  @Override
  public FeaturedCourseCardBindingModel_ numReviews(int numReviews) {
    onMutation();
    this.numReviews = numReviews;
    return this;
  }

  @Override
  public FeaturedCourseCardBindingModel_ coursePrice(String coursePrice) {
    onMutation();
    this.coursePrice = coursePrice;
    return this;
  }

  @Override
  public FeaturedCourseCardBindingModel_ originalPrice(String originalPrice) {
    onMutation();
    this.originalPrice = originalPrice;
    return this;
  }

  @Override
  public FeaturedCourseCardBindingModel_ clickListener(
      OnModelClickListener<FeaturedCourseCardBindingModel_, DataBindingEpoxyModel.DataBindingHolder> clickListener) {
    onMutation();
    // A null listener clears the field instead of wrapping null. The layout then receives null and
    // equals sees no listener.
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  @Override
  public FeaturedCourseCardBindingModel_ id(long id) {
    // This and the other id overloads only narrow the return type, so id calls keep the chain
    // typed as this card.
    super.id(id);
    return this;
  }

  @Override
  public FeaturedCourseCardBindingModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public FeaturedCourseCardBindingModel_ id(CharSequence key, long secondaryKey) {
    super.id(key, secondaryKey);
    return this;
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.view_holder_featured_course_card;
  }

  @Override
  public void setDataBindingVariables(ViewDataBinding binding) {
    // setVariable returns false when the layout declares no variable with that id. The fields are
    // checked in turn, so the first missing variable throws and the variables after it stay unset.
    if (!binding.setVariable(BR.courseTitle, courseTitle)) {
      throw new IllegalStateException("The attribute courseTitle was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.courseTitleLines, courseTitleLines)) {
      throw new IllegalStateException("The attribute courseTitleLines was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.courseImage, courseImage)) {
      throw new IllegalStateException("The attribute courseImage was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.badgeText, badgeText)) {
      throw new IllegalStateException("The attribute badgeText was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.badgeType, badgeType)) {
      throw new IllegalStateException("The attribute badgeType was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.rating, rating)) {
      throw new IllegalStateException("The attribute rating was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.numReviews, numReviews)) {
      throw new IllegalStateException("The attribute numReviews was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.coursePrice, coursePrice)) {
      throw new IllegalStateException("The attribute coursePrice was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.originalPrice, originalPrice)) {
      throw new IllegalStateException("The attribute originalPrice was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.clickListener, clickListener)) {
      throw new IllegalStateException("The attribute clickListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  public void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // Without a previous model of this class there is nothing to compare against, so every
    // variable goes through the full, checked bind.
    if (!(previousModel instanceof FeaturedCourseCardBindingModel_)) {
      setDataBindingVariables(binding);
      return;
    }
    FeaturedCourseCardBindingModel_ that = (FeaturedCourseCardBindingModel_) previousModel;
    // Null-safe comparison. A value is pushed when exactly one side is null, or when both are
    // non-null and unequal; for example, a null title followed by a set title pushes, and null
    // followed by null does not. Unlike the full bind, this path ignores setVariable's result, so
    // a missing variable does not throw here.
    if ((courseTitle != null ? !courseTitle.equals(that.courseTitle) : that.courseTitle != null)) {
      binding.setVariable(BR.courseTitle, courseTitle);
    }
    if (courseTitleLines != that.courseTitleLines) {
      binding.setVariable(BR.courseTitleLines, courseTitleLines);
    }
    if ((courseImage != null ? !courseImage.equals(that.courseImage) : that.courseImage != null)) {
      binding.setVariable(BR.courseImage, courseImage);
    }
    if ((badgeText != null ? !badgeText.equals(that.badgeText) : that.badgeText != null)) {
      binding.setVariable(BR.badgeText, badgeText);
    }
    if ((badgeType != null ? !badgeType.equals(that.badgeType) : that.badgeType != null)) {
      binding.setVariable(BR.badgeType, badgeType);
    }
    if (Float.compare(that.rating, rating) != 0) {
      binding.setVariable(BR.rating, rating);
    }
    if (numReviews != that.numReviews) {
      binding.setVariable(BR.numReviews, numReviews);
    }
    if ((coursePrice != null ? !coursePrice.equals(that.coursePrice) : that.coursePrice != null)) {
      binding.setVariable(BR.coursePrice, coursePrice);
    }
    if ((originalPrice != null ? !originalPrice.equals(that.originalPrice) : that.originalPrice != null)) {
      binding.setVariable(BR.originalPrice, originalPrice);
    }
    // Listeners are compared by presence only. setVariable runs only when one model has a click
    // listener and the other has none.
    if ((clickListener == null) != (that.clickListener == null)) {
      binding.setVariable(BR.clickListener, clickListener);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof FeaturedCourseCardBindingModel_)) return false;
    // Base model state is compared first, and the card's own fields are compared only if it
    // matches.
    if (!super.equals(o)) return false;
    FeaturedCourseCardBindingModel_ that = (FeaturedCourseCardBindingModel_) o;
    // Listeners count only by whether they are set. This matches hashCode, which adds 1 or 0 for
    // each listener.
    if ((onBoundListener == null) != (that.onBoundListener == null)) {
      return false;
    }
    if ((onUnboundListener == null) != (that.onUnboundListener == null)) {
      return false;
    }
    if ((courseTitle != null ? !courseTitle.equals(that.courseTitle) : that.courseTitle != null)) {
      return false;
    }
    if (courseTitleLines != that.courseTitleLines) {
      return false;
    }
    if ((courseImage != null ? !courseImage.equals(that.courseImage) : that.courseImage != null)) {
      return false;
    }
    if ((badgeText != null ? !badgeText.equals(that.badgeText) : that.badgeText != null)) {
      return false;
    }
    if ((badgeType != null ? !badgeType.equals(that.badgeType) : that.badgeType != null)) {
      return false;
    }
    // Float.compare treats NaN as equal to NaN and 0.0f as unequal to -0.0f, unlike ==.
    if (Float.compare(that.rating, rating) != 0) {
      return false;
    }
    if (numReviews != that.numReviews) {
      return false;
    }
    if ((coursePrice != null ? !coursePrice.equals(that.coursePrice) : that.coursePrice != null)) {
      return false;
    }
    if ((originalPrice != null ? !originalPrice.equals(that.originalPrice) : that.originalPrice != null)) {
      return false;
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds the same fields as equals, multiplying by 31 at each step. For example, once the title
    // is folded in, a courseTitleLines of 2 makes result = 31 * previous + 2.
    int result = super.hashCode();
    result = 31 * result + (onBoundListener != null ? 1 : 0);
    result = 31 * result + (onUnboundListener != null ? 1 : 0);
    result = 31 * result + (courseTitle != null ? courseTitle.hashCode() : 0);
    result = 31 * result + courseTitleLines;
    result = 31 * result + (courseImage != null ? courseImage.hashCode() : 0);
    result = 31 * result + (badgeText != null ? badgeText.hashCode() : 0);
    result = 31 * result + (badgeType != null ? badgeType.hashCode() : 0);
    // Zero contributes 0, and so does -0.0f, because -0.0f != +0.0f is false. Any other rating
    // contributes its bit pattern from Float.floatToIntBits.
    result = 31 * result + (rating != +0.0f ? Float.floatToIntBits(rating) : 0);
    result = 31 * result + numReviews;
    result = 31 * result + (coursePrice != null ? coursePrice.hashCode() : 0);
    result = 31 * result + (originalPrice != null ? originalPrice.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the card's values, including the click listener, but leaves out the bound and unbound
    // listeners. The base model's text is appended at the end.
    return "FeaturedCourseCardBindingModel_{"
        + "courseTitle=" + courseTitle
        + ", courseTitleLines=" + courseTitleLines
        + ", courseImage=" + courseImage
        + ", badgeText=" + badgeText
        + ", badgeType=" + badgeType
        + ", rating=" + rating
        + ", numReviews=" + numReviews
        + ", coursePrice=" + coursePrice
        + ", originalPrice=" + originalPrice
        + ", clickListener=" + clickListener
        + "}"
        + super.toString();
  }
}
