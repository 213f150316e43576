/*
 * Describes one course row in a search result list for an Epoxy controller. It holds the row's
 * display values and lets callers set them through chained setters, each of which calls i() before
 * assigning. It copies those values into a data-binding object keyed by the constants on BR. A
 * full bind sets all eighteen variables and throws IllegalStateException on the first one the
 * binding rejects. The bind that receives a previous model of this class sets only the values that
 * differ. Bound and unbound listeners are called around the holder callbacks, and equals and
 * hashCode compare values but count listeners only by whether they are set.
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
 * Implements both the holder-typed GeneratedModel and the course builder interface, so every
 * setter returns this concrete type and calls chain, for example
 * setCourseTitle(t).setPrice(p).setPricesEnabled(true).
 */
public class SearchResultCourseBindingModel_ extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, SearchResultCourseBindingModelBuilder {
  /**
   * Called from a(object, position) with the holder and position; it is never pushed to the
   * binding, and equals and hashCode see only whether it is null.
   */
  private OnModelBoundListener<SearchResultCourseBindingModel_, DataBindingEpoxyModel.DataBindingHolder> boundListener;
  /**
   * Called from b(object) after the superclass step; like the bound listener, it is not bound to
   * the layout and only its presence affects equality.
   */
  private OnModelUnboundListener<SearchResultCourseBindingModel_, DataBindingEpoxyModel.DataBindingHolder> unboundListener;
    private String courseImage;
    private String courseTitle;
    private String badgeText;
    private String badgeType;
    private boolean badgeEnabled;
    private String instructorTitle;
    /**
     * Compared with Float.compare in both the diff bind and equals, so NaN matches NaN but 0.0f
     * and -0.0f count as different values.
     */
    private float rating;
    private int numReviews;
    private int numLectures;
    private String contentInfo;
    private boolean courseInfoEnabled;
    private String price;
    /**
     * Stored and bound as a raw int with no range check; the diff bind and equals compare it, and
     * priceTextStyle below, with plain !=.
     */
    private int priceTextColor;
    private int priceTextStyle;
    private String originalPrice;
    private boolean pricesEnabled;
    /**
     * Holds the wrapper built by setClickListener, not the OnModelClickListener itself; the diff
     * bind, equals and hashCode look only at whether it is null, so replacing one listener with
     * another leaves the model equal and is not re-sent by the diff bind.
     */
    private View.OnClickListener clickListener;
    private String courseId;

  @Override
  public void a(EpoxyController controller) {
    // The superclass call runs first, and the same controller is then passed to b.
    super.a(controller);
    b(controller);
  }

  @Override
  public void a(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
    // Only forwards a fixed message and the position to a(String, int); neither holder is used
    // here.
    a("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void a(DataBindingEpoxyModel.DataBindingHolder object, int position) {
    // The bound listener, if any, is called with this model before the message call below, so
    // anything it changes on the model is already in place when that call runs.
    if (boundListener != null) {
      boundListener.a(this, object, position);
    }
    a("The model was changed during the bind call.", position);
  }

  /**
   * Register a listener that will be called when this model is bound to a view.
   */
  public SearchResultCourseBindingModel_ setBoundListener(OnModelBoundListener<SearchResultCourseBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    // Like every setter here, calls i() before storing; passing null removes the listener, so
    // a(object, position) then skips it.
    i();
    this.boundListener = listener ;
    return this;
  }

  @Override
  public void b(DataBindingEpoxyModel.DataBindingHolder object) {
    // The superclass runs before the unbound listener, so the listener sees the holder after that
    // step.
    super.b(object);
    if (unboundListener != null) {
      unboundListener.a(this, object);
    }
  }

    public SearchResultCourseBindingModel_ setCourseImage(String courseImage) {
        // Each setter follows the same pattern: i() first, then a plain assignment with no null or
        // range check, then this for chaining; a null string is stored and later bound as null.
        i();
    this.courseImage =  courseImage;
    return this;
  }

      public SearchResultCourseBindingModel_ setCourseTitle(String courseTitle) {
        i();
    this.courseTitle =  courseTitle;
    return this;
  }

      public SearchResultCourseBindingModel_ setBadgeText(String badgeText) {
        i();
    this.badgeText =  badgeText;
    return this;
  }

      public SearchResultCourseBindingModel_ setBadgeType(String badgeType) {
        i();
    this.badgeType =  badgeType;
    return this;
  }

      public SearchResultCourseBindingModel_ setBadgeEnabled(boolean badgeEnabled) {
        i();
    this.badgeEnabled =  badgeEnabled;
    return this;
  }

      public SearchResultCourseBindingModel_ setInstructorTitle(String instructorTitle) {
        i();
    this.instructorTitle =  instructorTitle;
    return this;
  }

      /**
       * Any float is accepted, NaN included; see the rating field for how changes are detected.
       */
      public SearchResultCourseBindingModel_ setRating(float rating) {
        i();
    this.rating =  rating;
    return this;
  }

      public SearchResultCourseBindingModel_ setNumReviews(int numReviews) {
        i();
    this.numReviews =  numReviews;
    return this;
  }

      public SearchResultCourseBindingModel_ setNumLectures(int numLectures) {
        i();
    this.numLectures =  numLectures;
    return this;
  }

      public SearchResultCourseBindingModel_ setContentInfo(String contentInfo) {
        i();
    this.contentInfo =  contentInfo;
    return this;
  }

      public SearchResultCourseBindingModel_ setCourseInfoEnabled(boolean courseInfoEnabled) {
        i();
    this.courseInfoEnabled =  courseInfoEnabled;
    return this;
  }

      public SearchResultCourseBindingModel_ setPrice(String price) {
        i();
    this.price =  price;
    return this;
  }

      public SearchResultCourseBindingModel_ setPriceTextColor(int priceTextColor) {
        i();
    this.priceTextColor =  priceTextColor;
    return this;
  }

      public SearchResultCourseBindingModel_ setPriceTextStyle(int priceTextStyle) {
        i();
    this.priceTextStyle =  priceTextStyle;
    return this;
  }

      public SearchResultCourseBindingModel_ setOriginalPrice(String originalPrice) {
        i();
    this.originalPrice =  originalPrice;
    return this;
  }

      public SearchResultCourseBindingModel_ setPricesEnabled(boolean pricesEnabled) {
        i();
    this.pricesEnabled =  pricesEnabled;
    return this;
  }

      public SearchResultCourseBindingModel_ setCourseId(String courseId) {
        i();
    this.courseId =  courseId;
    return this;
  }

    /**
     * Register a listener that will be called when this model is clicked. This unsets any preexisting listener.
     */
    public SearchResultCourseBindingModel_ setClickListener(OnModelClickListener<SearchResultCourseBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
      i();
      // A null listener clears the field, so the binding receives null and equality treats this
      // model as having no click listener.
      if (listener == null) {
        this.clickListener =  null;
        } else {
        // A non-null listener is wrapped so it can be stored as the View.OnClickListener the
        // binding takes; each call makes a new wrapper and replaces any earlier one.
        this.clickListener =  new WrappedEpoxyModelClickListener<>(listener);
      }
      return this;
    }

  @Override
  public SearchResultCourseBindingModel_ setModelId(long id) {
    // Each setModelId overload hands its argument to the matching superclass a overload and
    // returns this; the long, CharSequence and key-plus-value forms differ only in what is passed.
    super.a(id);
    return this;
  }

  public SearchResultCourseBindingModel_ setModelId(CharSequence id) {
    super.a(id);
    return this;
  }

  public SearchResultCourseBindingModel_ setModelId(CharSequence key, long value) {
    super.a(key, value);
    return this;
  }

  // Layout inflated for this model
  @Override
  public int f() {
    return R.layout.view_holder_search_result_course;
  }

  @Override
  public void a(ViewDataBinding binding) {
    // Variables are set in field order, and a false result from binding.a stops the bind with the
    // exception, so if courseImage is rejected every later variable keeps its previous value.
    if (!binding.a(BR.courseImage, this.courseImage)) {
        throw new IllegalStateException("The attribute courseImage was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the " +
        "layout.");
    }
    if (!binding.a(BR.courseTitle, this.courseTitle)) {
        throw new IllegalStateException("The attribute courseTitle was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the " +
        "layout.");
    }
    if (!binding.a(BR.badgeText, this.badgeText)) {
        throw new IllegalStateException("The attribute badgeText was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the " +
        "layout.");
    }
    if (!binding.a(BR.badgeType, this.badgeType)) {
        throw new IllegalStateException("The attribute badgeType was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the " +
        "layout.");
    }
    if (!binding.a(BR.badgeEnabled, this.badgeEnabled)) {
        throw new IllegalStateException("The attribute badgeEnabled was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the " +
        "layout.");
    }
    if (!binding.a(BR.instructorTitle, this.instructorTitle)) {
        throw new IllegalStateException("The attribute instructorTitle was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the " +
        "layout.");
    }
    if (!binding.a(BR.rating, this.rating)) {
        throw new IllegalStateException("The attribute rating was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the " +
        "layout.");
    }
    if (!binding.a(BR.numReviews, this.numReviews)) {
        throw new IllegalStateException("The attribute numReviews was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the " +
        "layout.");
    }
    if (!binding.a(BR.numLectures, this.numLectures)) {
        throw new IllegalStateException("The attribute numLectures was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the " +
        "layout.");
    }
    if (!binding.a(BR.contentInfo, this.contentInfo)) {
        throw new IllegalStateException("The attribute contentInfo was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the " +
        "layout.");
    }
    if (!binding.a(BR.courseInfoEnabled, this.courseInfoEnabled)) {
        throw new IllegalStateException("The attribute courseInfoEnabled was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the " +
        "layout.");
    }
    if (!binding.a(BR.price, this.price)) {
        throw new IllegalStateException("The attribute price was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the " +
        "layout.");
    }
    if (!binding.a(BR.priceTextColor, this.priceTextColor)) {
        throw new IllegalStateException("The attribute priceTextColor was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the " +
        "layout.");
    }
    if (!binding.a(BR.priceTextStyle, this.priceTextStyle)) {
        throw new IllegalStateException("The attribute priceTextStyle was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the " +
        "layout.");
    }
    if (!binding.a(BR.originalPrice, this.originalPrice)) {
        throw new IllegalStateException("The attribute originalPrice was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the " +
        "layout.");
    }
    if (!binding.a(BR.pricesEnabled, this.pricesEnabled)) {
        throw new IllegalStateException("The attribute pricesEnabled was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the " +
        "layout.");
    }
    // The layout receives the stored wrapper, not the original OnModelClickListener.
    if (!binding.a(BR.clickListener, this.clickListener)) {
        throw new IllegalStateException("The attribute clickListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the " +
        "layout.");
    }
    if (!binding.a(BR.courseId, this.courseId)) {
        throw new IllegalStateException("The attribute courseId was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the " +
        "layout.");
    }
  }

  @Override
  public void a(ViewDataBinding binding, EpoxyModel previousModel) {
    // Anything not of this class, null included, gets the full bind, which also carries the
    // exceptions that this diff path never throws.
    if (!(previousModel instanceof SearchResultCourseBindingModel_)) {
      a(binding);
      return;
    }
    SearchResultCourseBindingModel_ that = (SearchResultCourseBindingModel_) previousModel;
        // Strings use a null-aware test: the first clause catches null on only one side, and the
        // second compares contents. Example: previous title "Java" and current "Java" skip the
        // set; previous null and current "Kotlin" trip the first clause and set it.
        if ((courseImage == null) != (that.courseImage == null)
                || (courseImage != null && !courseImage.equals(that.courseImage))) {
            // The boolean returned by binding.a is ignored throughout this method, unlike in the
            // full bind.
            binding.a(BR.courseImage, this.courseImage);
        }
        if ((courseTitle == null) != (that.courseTitle == null)
                || (courseTitle != null && !courseTitle.equals(that.courseTitle))) {
            binding.a(BR.courseTitle, this.courseTitle);
        }
        if ((badgeText == null) != (that.badgeText == null)
                || (badgeText != null && !badgeText.equals(that.badgeText))) {
            binding.a(BR.badgeText, this.badgeText);
        }
        if ((badgeType == null) != (that.badgeType == null)
                || (badgeType != null && !badgeType.equals(that.badgeType))) {
            binding.a(BR.badgeType, this.badgeType);
        }
        if (badgeEnabled != that.badgeEnabled) {
            binding.a(BR.badgeEnabled, this.badgeEnabled);
        }
        if ((instructorTitle == null) != (that.instructorTitle == null)
                || (instructorTitle != null && !instructorTitle.equals(that.instructorTitle))) {
            binding.a(BR.instructorTitle, this.instructorTitle);
        }
        // Because of Float.compare, a change from 0.0f to -0.0f is pushed even though == calls
        // them equal, while NaN to NaN is not pushed.
        if (Float.compare(that.rating, rating) != 0) {
            binding.a(BR.rating, this.rating);
        }
        if (numReviews != that.numReviews) {
            binding.a(BR.numReviews, this.numReviews);
        }
        if (numLectures != that.numLectures) {
            binding.a(BR.numLectures, this.numLectures);
        }
        if ((contentInfo == null) != (that.contentInfo == null)
                || (contentInfo != null && !contentInfo.equals(that.contentInfo))) {
            binding.a(BR.contentInfo, this.contentInfo);
        }
        if (courseInfoEnabled != that.courseInfoEnabled) {
            binding.a(BR.courseInfoEnabled, this.courseInfoEnabled);
        }
        if ((price == null) != (that.price == null)
                || (price != null && !price.equals(that.price))) {
            binding.a(BR.price, this.price);
        }
        if (priceTextColor != that.priceTextColor) {
            binding.a(BR.priceTextColor, this.priceTextColor);
        }
        if (priceTextStyle != that.priceTextStyle) {
            binding.a(BR.priceTextStyle, this.priceTextStyle);
        }
        if ((originalPrice == null) != (that.originalPrice == null)
                || (originalPrice != null && !originalPrice.equals(that.originalPrice))) {
            binding.a(BR.originalPrice, this.originalPrice);
        }
        if (pricesEnabled != that.pricesEnabled) {
            binding.a(BR.pricesEnabled, this.pricesEnabled);
        }
        // Only a switch between null and non-null is pushed; a different non-null wrapper is not
        // sent to the binding here.
        if ((clickListener == null) != (that.clickListener == null)) {
            binding.a(BR.clickListener, this.clickListener);
        }
        if ((courseId == null) != (that.courseId == null)
                || (courseId != null && !courseId.equals(that.courseId))) {
            binding.a(BR.courseId, this.courseId);
        }
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof SearchResultCourseBindingModel_)) return false;
    // Superclass equality is checked before any field, so the fields of this class matter only
    // once it passes.
    if (!super.equals(o)) return false;

    SearchResultCourseBindingModel_ that = (SearchResultCourseBindingModel_) o;

    // Listeners count only by presence, so two models with different non-null bound listeners are
    // still equal.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
      // For each string, the first test rejects null on one side only and the second compares
      // contents, the same rule the diff bind uses.
      if ((this.courseImage == null) != (that.courseImage == null)) {
      return false;
    }
    if (this.courseImage != null ? !this.courseImage.equals(that.courseImage) : that.courseImage != null) {
      return false;
    }
      if ((this.courseTitle == null) != (that.courseTitle == null)) {
      return false;
    }
    if (this.courseTitle != null ? !this.courseTitle.equals(that.courseTitle) : that.courseTitle != null) {
      return false;
    }
      if ((this.badgeText == null) != (that.badgeText == null)) {
      return false;
    }
    if (this.badgeText != null ? !this.badgeText.equals(that.badgeText) : that.badgeText != null) {
      return false;
    }
      if ((this.badgeType == null) != (that.badgeType == null)) {
      return false;
    }
    if (this.badgeType != null ? !this.badgeType.equals(that.badgeType) : that.badgeType != null) {
      return false;
    }
      if ((this.badgeEnabled) != (that.badgeEnabled)) {
      return false;
    }
      if ((this.instructorTitle == null) != (that.instructorTitle == null)) {
      return false;
    }
    if (this.instructorTitle != null ? !this.instructorTitle.equals(that.instructorTitle) : that.instructorTitle != null) {
      return false;
    }
      // Float.compare keeps this in line with the diff bind: NaN equals NaN, and 0.0f differs from
      // -0.0f.
      if (Float.compare(that.rating, rating) != 0) {
      return false;
    }
      if ((this.numReviews) != (that.numReviews)) {
      return false;
    }
      if ((this.numLectures) != (that.numLectures)) {
      return false;
    }
      if ((this.contentInfo == null) != (that.contentInfo == null)) {
      return false;
    }
    if (this.contentInfo != null ? !this.contentInfo.equals(that.contentInfo) : that.contentInfo != null) {
      return false;
    }
      if ((this.courseInfoEnabled) != (that.courseInfoEnabled)) {
      return false;
    }
      if ((this.price == null) != (that.price == null)) {
      return false;
    }
    if (this.price != null ? !this.price.equals(that.price) : that.price != null) {
      return false;
    }
      if ((this.priceTextColor) != (that.priceTextColor)) {
      return false;
    }
      if ((this.priceTextStyle) != (that.priceTextStyle)) {
      return false;
    }
      if ((this.originalPrice == null) != (that.originalPrice == null)) {
      return false;
    }
    if (this.originalPrice != null ? !this.originalPrice.equals(that.originalPrice) : that.originalPrice != null) {
      return false;
    }
      if ((this.pricesEnabled) != (that.pricesEnabled)) {
      return false;
    }
      // Only presence is compared, which matches hashCode adding 1 or 0 for this field.
      if ((this.clickListener == null) != (that.clickListener == null)) {
      return false;
    }
      if ((this.courseId == null) != (that.courseId == null)) {
      return false;
    }
    if (this.courseId != null ? !this.courseId.equals(that.courseId) : that.courseId != null) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Starts from the superclass hash and folds in each value as result = 31 * result + part,
    // letting int overflow wrap; listeners and booleans add 1 when set or true and 0 otherwise.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
      result = 31 * result + (courseImage != null ? courseImage.hashCode() : 0);
      result = 31 * result + (courseTitle != null ? courseTitle.hashCode() : 0);
      result = 31 * result + (badgeText != null ? badgeText.hashCode() : 0);
      result = 31 * result + (badgeType != null ? badgeType.hashCode() : 0);
      result = 31 * result + (badgeEnabled ? 1 : 0);
      result = 31 * result + (instructorTitle != null ? instructorTitle.hashCode() : 0);
      // The != test is false for both 0.0f and -0.0f, so both hash to 0, which still agrees with
      // equals because only equal models must hash alike; any other value, NaN included, adds its
      // floatToIntBits.
      result = 31 * result + (rating != +0.0f ? Float.floatToIntBits(rating) : 0);
      result = 31 * result + numReviews;
      result = 31 * result + numLectures;
      result = 31 * result + (contentInfo != null ? contentInfo.hashCode() : 0);
      result = 31 * result + (courseInfoEnabled ? 1 : 0);
      result = 31 * result + (price != null ? price.hashCode() : 0);
      result = 31 * result + priceTextColor;
      result = 31 * result + priceTextStyle;
      result = 31 * result + (originalPrice != null ? originalPrice.hashCode() : 0);
      result = 31 * result + (pricesEnabled ? 1 : 0);
      result = 31 * result + (clickListener != null ? 1 : 0);
      result = 31 * result + (courseId != null ? courseId.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the eighteen bound values but not the bound and unbound listeners, then appends the
    // superclass text after the closing brace; clickListener prints as the wrapper's own toString.
    return "SearchResultCourseBindingModel_{"
        + "courseImage=" + courseImage    + ", "
        + "courseTitle=" + courseTitle    + ", "
        + "badgeText=" + badgeText    + ", "
        + "badgeType=" + badgeType    + ", "
        + "badgeEnabled=" + badgeEnabled    + ", "
        + "instructorTitle=" + instructorTitle    + ", "
        + "rating=" + rating    + ", "
        + "numReviews=" + numReviews    + ", "
        + "numLectures=" + numLectures    + ", "
        + "contentInfo=" + contentInfo    + ", "
        + "courseInfoEnabled=" + courseInfoEnabled    + ", "
        + "price=" + price    + ", "
        + "priceTextColor=" + priceTextColor    + ", "
        + "priceTextStyle=" + priceTextStyle    + ", "
        + "originalPrice=" + originalPrice    + ", "
        + "pricesEnabled=" + pricesEnabled    + ", "
        + "clickListener=" + clickListener    + ", "
        + "courseId=" + courseId
    + "}" + super.toString();
  }
}
