/*
 * Declares the chained setters for a featured see-all item: a rating, an Epoxy click listener and
 * a text id. Each returns the builder for further calls.
 */
package com.veltaren.android.legacy;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.OnModelClickListener;

public interface FeaturedSeeAllBindingModelBuilder {

  public FeaturedSeeAllBindingModelBuilder rating(float rating);

  public FeaturedSeeAllBindingModelBuilder clickListener(
      OnModelClickListener<FeaturedSeeAllBindingModel_, DataBindingEpoxyModel.DataBindingHolder> clickListener);

  public FeaturedSeeAllBindingModelBuilder id(CharSequence id);
}
