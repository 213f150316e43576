/*
 * Binds a carousel title row whose root view is itself the title TextView. The title arrives
 * through setVariable under BR.title and is written to the view at once.
 */
package com.veltaren.android.legacy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.veltaren.android.legacy.BR;

/** Binding of view_holder_featured_carousel_title: the title row above a carousel (variable title). */
public class ViewHolderFeaturedCarouselTitleBinding extends ViewDataBinding {
    public final TextView titleView;

    public ViewHolderFeaturedCarouselTitleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The cast requires the layout's root to be a TextView; any other root throws
        // ClassCastException.
        titleView = (TextView) root;
        // Tags the root with this binding so the binding can be found again from the view.
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Any other id is refused with false. The value must be a String, or null, which the
        // TextView shows as empty text.
        if (variableId != BR.title) {
            return false;
        }
        titleView.setText((String) value);
        return true;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
