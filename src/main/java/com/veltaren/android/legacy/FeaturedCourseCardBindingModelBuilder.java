package com.veltaren.android.legacy;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.OnModelClickListener;

/**
 * Chainable setters for a course card, as FeaturedCourseCardBindingModel_ has them. The prices are
 * Strings, while rating, numReviews and courseTitleLines are primitives and cannot be null.
 */
public interface FeaturedCourseCardBindingModelBuilder {

    FeaturedCourseCardBindingModelBuilder rating(float f);

    FeaturedCourseCardBindingModelBuilder numReviews(int i);

    FeaturedCourseCardBindingModelBuilder clickListener(OnModelClickListener<FeaturedCourseCardBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelClickListener);

    FeaturedCourseCardBindingModelBuilder id(CharSequence charSequence);

    FeaturedCourseCardBindingModelBuilder courseTitle(String str);

    FeaturedCourseCardBindingModelBuilder courseTitleLines(int i);

    FeaturedCourseCardBindingModelBuilder badgeText(String str);

    FeaturedCourseCardBindingModelBuilder courseImage(String str);

    FeaturedCourseCardBindingModelBuilder badgeType(String str);

    FeaturedCourseCardBindingModelBuilder coursePrice(String str);

    FeaturedCourseCardBindingModelBuilder originalPrice(String str);
}
