/*
 * Epoxy model for the featured_pager layout that keeps its banner, courses and display mode in
 * FeaturedPagerModel and adds chaining setters, listener hooks and value equality. Builder calls
 * such as setBanner forward to numbered setters (setBanner3 and so on), which call i() and then
 * the superclass setter before returning this. Equality and hashing use the banner, the courses,
 * the display mode and whether each listener is present, so two models with equal data and
 * different listener objects compare equal.
 */
package com.veltaren.android.featured;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.veltaren.android.dao.model.Course;
import com.veltaren.android.dao.model.featured.FeaturedBanner;
import com.veltaren.android.legacy.R;

import java.util.List;

public class FeaturedPagerModel_ extends FeaturedPagerModel implements
    GeneratedModel<FeaturedPagerModel.FeaturedPagerHolder>, FeaturedPagerModelBuilder {
  private OnModelBoundListener<FeaturedPagerModel_, FeaturedPagerModel.FeaturedPagerHolder> boundListener;
  private OnModelUnboundListener<FeaturedPagerModel_, FeaturedPagerModel.FeaturedPagerHolder> unboundListener;

  /**
   * The superclass a(EpoxyHolder) runs before unboundListener is notified, and the listener is
   * notified only when it is non-null.
   */
  public void unbindHolder(FeaturedPagerHolder holder) {
    super.a((EpoxyHolder) holder);
    if (unboundListener != null) {
      unboundListener.a(this, holder);
    }
  }

  public FeaturedPagerModel_ setBanner3(FeaturedBanner banner) {
    i();
    super.setBanner2(banner);
    return this;
  }

  public FeaturedPagerModel_ setCourses3(List<? extends Course> courses) {
    i();
    super.setCourses2(courses);
    return this;
  }

  /**
   * The orientation value is stored as the display mode, which toString reports under the name
   * orientation.
   */
  public FeaturedPagerModel_ setOrientation2(int orientation) {
    i();
    super.setDisplayMode(orientation);
    return this;
  }

  public FeaturedPagerModel_ setId(long id) {
    super.a(id);
    return this;
  }

  public FeaturedPagerModel_ setLabel2(CharSequence label) {
    super.a(label);
    return this;
  }

  public FeaturedPagerModel_ setIdWithLabel(CharSequence key, long id) {
    super.a(key, id);
    return this;
  }

  /**
   * Returns a new holder on each call; b() hands it out.
   */
  protected FeaturedPagerHolder createHolder() {
    return new FeaturedPagerModel.FeaturedPagerHolder();
  }

  @Override
  public int f() {
    return R.layout.featured_pager;
  }

  /**
   * The superclass check runs first; fields are then read through getters and compared with
   * null-safe equals.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof FeaturedPagerModel_)) return false;
    if (!super.equals(o)) return false;
    FeaturedPagerModel_ that = (FeaturedPagerModel_) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if (getBanner() != null ? !getBanner().equals(that.getBanner()) : that.getBanner() != null) {
      return false;
    }
    if (getCourses() != null ? !getCourses().equals(that.getCourses()) : that.getCourses() != null) {
      return false;
    }
    // The display mode is an int, so it is compared directly and added to the hash unchanged.
    if (getDisplayMode() != that.getDisplayMode()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (getBanner() != null ? getBanner().hashCode() : 0);
    result = 31 * result + (getCourses() != null ? getCourses().hashCode() : 0);
    result = 31 * result + getDisplayMode();
    return result;
  }

  @Override
  public String toString() {
    return "FeaturedPagerModel_{"
        + "banner=" + getBanner()
        + ", courses=" + getCourses()
        + ", orientation=" + getDisplayMode()
        + "}"
        + super.toString();
  }

  /**
   * Notifies boundListener with the position before passing the during-bind message and that
   * position to a(String, int).
   */
  @Override
  public void a(FeaturedPagerHolder object, int position) {
    if (boundListener != null) {
      boundListener.a(this, object, position);
    }
    a("The model was changed during the bind call.", position);
  }

  /**
   * Passes the message about changes made between adding and binding, with the position, to
   * a(String, int).
   */
  @Override
  public void a(EpoxyViewHolder holder, FeaturedPagerHolder object, int position) {
    a("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public FeaturedPagerModelBuilder setOrientation(int orientation) {
    return setOrientation2(orientation);
  }

  @Override
  public FeaturedPagerModelBuilder setBanner(FeaturedBanner banner) {
    return setBanner3(banner);
  }

  /**
   * The raw List is forwarded unchecked to setCourses3.
   */
  @Override
  public FeaturedPagerModelBuilder setCourses(List courses) {
    return setCourses3(courses);
  }

  @Override
  public EpoxyModel a(long id) {
    return setId(id);
  }

  @Override
  public FeaturedPagerModelBuilder setLabel(CharSequence label) {
    return setLabel2(label);
  }

  /**
   * Shares setLabel's path through setLabel2.
   */
  @Override
  public EpoxyModel a(CharSequence key) {
    return setLabel2(key);
  }

  @Override
  public EpoxyModel a(CharSequence key, long id) {
    return setIdWithLabel(key, id);
  }

  @Override
  public EpoxyHolder b() {
    return createHolder();
  }

  /**
   * Both unbind overloads cast to FeaturedPagerHolder, so a holder of any other type throws
   * ClassCastException.
   */
  @Override
  public void a(EpoxyHolder holder) {
    unbindHolder((FeaturedPagerHolder) holder);
  }

  @Override
  public void a(Object nonGenHolder) {
    unbindHolder((FeaturedPagerHolder) nonGenHolder);
  }

  @Override
  public void a(EpoxyController controller) {
    super.a(controller);
    b(controller);
  }
}
