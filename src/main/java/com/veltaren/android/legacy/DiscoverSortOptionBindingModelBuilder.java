/*
 * Declares chainable setters for a sort picker row: the SortOption list, the selected position
 * within it, an enabled flag, a text id, and a data-binding OnItemSelected callback for selection
 * changes.
 */
package com.veltaren.android.legacy;

import android.databinding.adapters.AdapterViewBindingAdapter;

import com.veltaren.android.discover.filter.SortOption;

import java.util.List;

public interface DiscoverSortOptionBindingModelBuilder {

    DiscoverSortOptionBindingModelBuilder onItemSelected(AdapterViewBindingAdapter.OnItemSelected onItemSelected);

    DiscoverSortOptionBindingModelBuilder id(CharSequence charSequence);

    DiscoverSortOptionBindingModelBuilder sortOptions(List<SortOption> list);

    DiscoverSortOptionBindingModelBuilder enabled(boolean z);

    DiscoverSortOptionBindingModelBuilder selectedPosition(int i);
}
