/*
 * Declares chainable setters for a filter-category heading: a title and a text id.
 */
package com.veltaren.android.legacy;

public interface DiscoverFilterCategoryBindingModelBuilder {

    DiscoverFilterCategoryBindingModelBuilder id(CharSequence charSequence);

    DiscoverFilterCategoryBindingModelBuilder title(String str);
}
