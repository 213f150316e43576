/*
 * Fluent setter contract for the featured pager model: each method stores one value and returns
 * the builder so calls can be chained.
 */
package com.veltaren.android.featured;

import com.veltaren.android.dao.model.Course;
import com.veltaren.android.dao.model.featured.FeaturedBanner;

import java.util.List;

public interface FeaturedPagerModelBuilder {
  FeaturedPagerModelBuilder setOrientation(int resId);

  FeaturedPagerModelBuilder setBanner(FeaturedBanner banner);

  FeaturedPagerModelBuilder setCourses(List<? extends Course> courses);

  FeaturedPagerModelBuilder setLabel(CharSequence label);
}
