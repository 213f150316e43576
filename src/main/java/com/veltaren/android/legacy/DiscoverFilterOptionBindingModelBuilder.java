/*
 * Declares chainable setters for one filter option row: the Option it shows, checked and enabled
 * flags, its int position, a text id, and a click listener typed to
 * DiscoverFilterOptionBindingModel_. Each setter returns the builder so calls can be chained.
 */
package com.veltaren.android.legacy;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.OnModelClickListener;
import com.veltaren.android.dao.model.Option;

public interface DiscoverFilterOptionBindingModelBuilder {

    DiscoverFilterOptionBindingModelBuilder clickListener(OnModelClickListener<DiscoverFilterOptionBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelClickListener);

    DiscoverFilterOptionBindingModelBuilder option(Option option);

    DiscoverFilterOptionBindingModelBuilder id(CharSequence charSequence);

    DiscoverFilterOptionBindingModelBuilder checked(boolean z);

    DiscoverFilterOptionBindingModelBuilder enabled(boolean z);

    DiscoverFilterOptionBindingModelBuilder position(int i);
}
