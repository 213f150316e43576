package com.veltaren.android.legacy;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.OnModelClickListener;

/**
 * Chainable setters. clickListener is typed to FeaturedCategoriesTitleBindingModel_ and its
 * data-binding holder.
 */
public interface FeaturedCategoriesTitleBindingModelBuilder {

    FeaturedCategoriesTitleBindingModelBuilder clickListener(OnModelClickListener<FeaturedCategoriesTitleBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelClickListener);

    FeaturedCategoriesTitleBindingModelBuilder title(String str);

    FeaturedCategoriesTitleBindingModelBuilder id(CharSequence charSequence);
}
