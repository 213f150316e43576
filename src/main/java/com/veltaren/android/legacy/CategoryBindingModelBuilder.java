/*
 * Declares chainable setters for a category row: a click listener typed to CategoryBindingModel_,
 * a nullable Integer icon, a title, and an id made from text and a number.
 */
package com.veltaren.android.legacy;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.OnModelClickListener;

public interface CategoryBindingModelBuilder {

    CategoryBindingModelBuilder clickListener(OnModelClickListener<CategoryBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelClickListener);

    CategoryBindingModelBuilder icon(Integer num);

    CategoryBindingModelBuilder title(String str);

    CategoryBindingModelBuilder id(CharSequence charSequence, long j);
}
