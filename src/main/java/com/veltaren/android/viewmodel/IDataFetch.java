package com.veltaren.android.viewmodel;

import com.veltaren.android.core.ui.AbstractViewModel;

/**
 * Allows view models to refresh their data.
 *
 */
public interface IDataFetch<T extends AbstractViewModel> {
    /**
     * Loads the item with the given id for the given parent view model.
     */
    void fetch(T parentVm, long itemId);

    void refresh();
}
