/*
 * Base for bindings that show one observable view model. setViewModel swaps the view model and
 * subscribes to its property changes. Every change, to any property, re-runs the subclass's bind
 * over all its views. The work is done at once rather than scheduled, so there are never pending
 * bindings.
 */
package com.veltaren.android.legacy.databinding;

import android.databinding.BaseObservable;
import android.databinding.DataBindingComponent;
import android.databinding.Observable;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base of the layouts' bindings written here (no data-binding compiler runs): the layout's views
 * show the view model, again whenever one of its properties changes.
 */
public abstract class ViewModelBinding<T extends BaseObservable> extends ViewDataBinding {

    protected T mViewModel;

    private final Observable.OnPropertyChangedCallback rebind = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            executeBindings();
        }
    };

    protected ViewModelBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    public void setViewModel(T viewModel) {
        // The old view model is unsubscribed first, so once it has been replaced it no longer
        // re-binds these views.
        if (mViewModel != null) {
            mViewModel.removeOnPropertyChangedCallback(rebind);
        }
        mViewModel = viewModel;
        // With null, the views keep whatever they last showed; nothing is cleared.
        if (viewModel != null) {
            viewModel.addOnPropertyChangedCallback(rebind);
            executeBindings();
        }
    }

    public T getViewModel() {
        return mViewModel;
    }

    /** Shows the view model in the views. */
    protected abstract void bind(T viewModel);

    @Override
    protected void executeBindings() {
        // This guards bind, because a subclass's bind reads the view model without checking for
        // null.
        if (mViewModel != null) {
            bind(mViewModel);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
        executeBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
