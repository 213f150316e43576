/*
 * Binds a landing-page pill. The constructor finds the pill's text view, and setViewModel keeps
 * the landing page's view model for getViewModel. Setting the view model changes no view and
 * triggers no rebinding, since executeBindings and invalidateAll do nothing.
 */
package com.veltaren.android.legacy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.veltaren.android.legacy.R;
import com.veltaren.android.viewmodel.clp.CLPViewModel;

/** Binding of view_clp_pills: the pill's text and the landing page's view model. */
public class ViewClpPillsBinding extends ViewDataBinding {
    public final TextView pillText;
    /**
     * Null until setViewModel is called.
     */
    protected CLPViewModel mViewModel;

    public ViewClpPillsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        pillText = root.findViewById(R.id.pill_text);
    }

    public void setViewModel(CLPViewModel viewModel) {
        mViewModel = viewModel;
    }

    public CLPViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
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
