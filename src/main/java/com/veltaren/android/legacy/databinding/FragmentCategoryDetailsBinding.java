/*
 * Declares a category page binding whose three views are found by a subclass and passed in, and
 * whose view model a subclass stores through setViewModel.
 */
package com.veltaren.android.legacy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ProgressBar;

import com.veltaren.android.categories.CategoryDetailsViewModel;
import com.veltaren.android.view.EpoxyRecyclerView;

/** Binding of fragment_category_details: a category's units list and the progress shown while they load. */
public abstract class FragmentCategoryDetailsBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final ProgressBar progressBar;
    public final EpoxyRecyclerView searchRecyclerView;

    protected CategoryDetailsViewModel viewModel;

    /**
     * The subclass passes the root, how many observable fields it tracks, and the views it looked
     * up; the fields are final, so they stay fixed for the binding's life.
     */
    protected FragmentCategoryDetailsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                             ConstraintLayout rootLayout, ProgressBar progressBar,
                                             EpoxyRecyclerView searchRecyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.searchRecyclerView = searchRecyclerView;
    }

    /**
     * Left to the subclass, which decides how the model reaches the views.
     */
    public abstract void setViewModel(CategoryDetailsViewModel viewModel);
}
