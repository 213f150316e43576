/*
 * Binds one learning point to learnDescription in two steps. setData stores the text and marks the
 * binding dirty. The text reaches the view only when executeBindings runs, which also clears the
 * mark that hasPendingBindings reports.
 */
package com.veltaren.android.legacy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.veltaren.android.legacy.R;

/** Binding of what_will_i_learn_item: one thing the course teaches, shown in learnDescription. */
public class WhatWillILearnItemBinding extends ViewDataBinding {
    public final TextView learnDescription;
    protected String mData;
    /**
     * True from setData until the next executeBindings; invalidateAll does not set it.
     */
    private boolean dirty;

    public WhatWillILearnItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        learnDescription = root.findViewById(R.id.learnDescription);
    }

    public void setData(String data) {
        mData = data;
        dirty = true;
    }

    public String getData() {
        return mData;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        // A null text shows as empty in the TextView.
        learnDescription.setText(mData);
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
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
