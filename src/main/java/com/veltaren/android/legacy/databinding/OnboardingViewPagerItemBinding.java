/*
 * Binds one onboarding page. Each setter writes straight into its view (image, title, description)
 * the moment it is called, so nothing is ever pending and the ViewDataBinding overrides have no
 * work.
 */
package com.veltaren.android.legacy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltaren.android.legacy.R;

/** Binding of onboarding_view_pager_item: one onboarding page's picture, title and description. */
public class OnboardingViewPagerItemBinding extends ViewDataBinding {
    public final ImageView featureImg;
    public final TextView title;
    public final TextView description;

    public OnboardingViewPagerItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        featureImg = root.findViewById(R.id.feature_img);
        title = root.findViewById(R.id.onboarding_title);
        description = root.findViewById(R.id.onboarding_description);
    }

    /**
     * The Integer is unboxed for setImageResource, so null throws NullPointerException.
     */
    public void setImageResId(Integer imageResId) {
        featureImg.setImageResource(imageResId);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setDescription(String text) {
        description.setText(text);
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
