/*
 * Declares the chained setters for a search-result course row. Each setter returns the builder, so
 * calls can be strung together. It has the same values as FeaturedCourseCardBindingModel_'s
 * setters: title, title lines, image, badge text and type, rating, review count, prices and click
 * listener. It adds flags for highlighted, subscribed and on-sale, a duration, a progress value,
 * an instructor name, a category, and an id that takes a long rather than text. It also accepts an
 * OnModelBoundListener typed to SearchResultCourseBindingModel_, which the featured card's setters
 * do not offer.
 */
package com.veltaren.android.legacy;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;

public interface SearchResultCourseBindingModelBuilder {

  public SearchResultCourseBindingModelBuilder rating(float rating);

  public SearchResultCourseBindingModelBuilder courseTitleLines(int courseTitleLines);

  public SearchResultCourseBindingModelBuilder boundListener(
      OnModelBoundListener<SearchResultCourseBindingModel_, DataBindingEpoxyModel.DataBindingHolder> boundListener);

  public SearchResultCourseBindingModelBuilder clickListener(
      OnModelClickListener<SearchResultCourseBindingModel_, DataBindingEpoxyModel.DataBindingHolder> clickListener);

  public SearchResultCourseBindingModelBuilder courseTitle(String courseTitle);

  public SearchResultCourseBindingModelBuilder highlighted(boolean highlighted);

  public SearchResultCourseBindingModelBuilder numReviews(int numReviews);

  public SearchResultCourseBindingModelBuilder id(long id);

  public SearchResultCourseBindingModelBuilder courseImage(String courseImage);

  public SearchResultCourseBindingModelBuilder subscribed(boolean subscribed);

  public SearchResultCourseBindingModelBuilder badgeText(String badgeText);

  public SearchResultCourseBindingModelBuilder onSale(boolean onSale);

  public SearchResultCourseBindingModelBuilder duration(int duration);

  public SearchResultCourseBindingModelBuilder badgeType(String badgeType);

  public SearchResultCourseBindingModelBuilder progress(int progress);

  public SearchResultCourseBindingModelBuilder coursePrice(String coursePrice);

  public SearchResultCourseBindingModelBuilder originalPrice(String originalPrice);

  public SearchResultCourseBindingModelBuilder instructorName(String instructorName);

  public SearchResultCourseBindingModelBuilder category(String category);
}
