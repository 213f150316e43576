/*
 * Binds the about page's layout: it finds the store text view in the inflated root and keeps the
 * view model it is given.
 */
package com.veltaren.android.legacy.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veltaren.android.ufb.R;
import com.veltaren.android.viewmodel.AboutUdemyViewModel;

/** Binding of fragment_about_udemy: the store line and the page's view model. */
public class FragmentAboutUdemyBinding extends ViewDataBinding {
    public final TextView playStoreText;
    protected AboutUdemyViewModel mViewModel;

    public FragmentAboutUdemyBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable fields are tracked, which matches onFieldChange returning false.
        super(bindingComponent, root, 0);
        playStoreText = root.findViewById(R.id.playStoreText);
    }

    public void setViewModel(AboutUdemyViewModel viewModel) {
        mViewModel = viewModel;
    }

    /**
     * Empty, so running pending bindings changes no view.
     */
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

    /**
     * Returns false for any id, so the view model is set only through setViewModel.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
