/*
 * Holds the list of what a course teaches for this layout. setList stores it and getList returns
 * it, while the ViewDataBinding overrides do nothing and report no variables, so storing a list
 * changes no view by itself.
 */
package com.veltaren.android.legacy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import java.util.List;

/** Binding of what_will_i_learn_content_view: the list of what the course teaches. */
public class WhatWillILearnContentViewBinding extends ViewDataBinding {
    protected List<String> mList;

    public WhatWillILearnContentViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    /**
     * The reference is kept as given, so later changes to the list are seen through getList.
     */
    public void setList(List<String> list) {
        mList = list;
    }

    public List<String> getList() {
        return mList;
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
