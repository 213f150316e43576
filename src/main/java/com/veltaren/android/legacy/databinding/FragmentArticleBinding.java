/*
 * Binds the article layout, exposing the WebView it finds by id in the inflated root.
 */
package com.veltaren.android.legacy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.webkit.WebView;

import com.veltaren.android.legacy.R;

/** Binding of fragment_article: the article's WebView, filled by its fragment. */
public class FragmentArticleBinding extends ViewDataBinding {
    public final WebView webView;

    public FragmentArticleBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable fields; with executeBindings empty and setVariable returning false for
        // any id, the binding only holds the view.
        super(bindingComponent, root, 0);
        // Null when the layout has no view with the web_view id.
        webView = root.findViewById(R.id.web_view);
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
