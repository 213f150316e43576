package com.veltaren.android.legacy;

/** The attributes of a carousel's title row. */
public interface FeaturedCarouselTitleBindingModelBuilder {

    FeaturedCarouselTitleBindingModelBuilder title(String title);

    FeaturedCarouselTitleBindingModelBuilder id(CharSequence id);
}
