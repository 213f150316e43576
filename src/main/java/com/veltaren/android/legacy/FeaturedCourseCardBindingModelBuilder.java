package com.veltaren.android.legacy;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.OnModelClickListener;

/**
 * Chainable setters for a course card. The prices are Strings, while rating, reviewCount and
 * enrollmentCount are primitives and cannot be null.
 */
public interface FeaturedCourseCardBindingModelBuilder {

    FeaturedCourseCardBindingModelBuilder rating(float f);

    FeaturedCourseCardBindingModelBuilder reviewCount(int i);

    FeaturedCourseCardBindingModelBuilder clickListener(OnModelClickListener<FeaturedCourseCardBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelClickListener);

    FeaturedCourseCardBindingModelBuilder id(CharSequence charSequence);

    FeaturedCourseCardBindingModelBuilder title(String str);

    FeaturedCourseCardBindingModelBuilder enrollmentCount(int i);

    FeaturedCourseCardBindingModelBuilder headline(String str);

    FeaturedCourseCardBindingModelBuilder imageUrl(String str);

    FeaturedCourseCardBindingModelBuilder instructorName(String str);

    FeaturedCourseCardBindingModelBuilder price(String str);

    FeaturedCourseCardBindingModelBuilder originalPrice(String str);
}
