/*
 * Binds views from an inflated login layout into a UfbLoginFragment's fields and wires two buttons
 * to its click methods, using Butter Knife's internal lookup helpers. The constructor does every
 * lookup at once and fails if a required id is missing or has the wrong type. The binding keeps
 * the fragment and both clickable views so that unbind can null the fragment's fields and detach
 * the listeners. unbind may run only once per binding.
 */
package com.veltaren.android.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltaren.android.ufb.R;

public class UfbLoginFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a null here is what marks the bindings as cleared.
     */
    private UfbLoginFragment fragment;
    /**
     * Kept only so unbind can remove the click listener; the fragment's loginButton field is
     * nulled separately.
     */
    private View loginButtonView;
    private View signInHelpButtonView;

    public UfbLoginFragment_ViewBinding(final UfbLoginFragment fragment, View source) {
        this.fragment = fragment;
        fragment.ufbNameView = Utils.findRequiredViewAsType(source, R.id.text_ufb_business_name, "field 'ufbNameView'",
                EditText.class);
        fragment.ufbNameViewContainer = Utils.findRequiredView(source, R.id.ufb_business_name_container, "field 'ufbNameViewContainer'");
        // One lookup serves both the loginButton field and the click handler, so the view is found
        // once and then cast; the description string names both for the error message.
        View view = Utils.findRequiredView(source, R.id.log_in_button, "field 'loginButton' and method 'findOrganizationClick'");
        fragment.loginButton = Utils.castView(view, R.id.log_in_button, "field 'loginButton'",
                Button.class);
        this.loginButtonView = view;
        // Butter Knife's debouncing listener ignores a second tap that arrives before the main
        // thread re-enables clicks, so findOrganizationClick is not fired twice by a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                fragment.findOrganizationClick();
            }
        });
        fragment.loginStatusView = Utils.findRequiredView(source, R.id.login_status, "field 'loginStatusView'");
        fragment.ufbImage = Utils.findRequiredViewAsType(source, R.id.logo_udemy, "field 'ufbImage'",
                ViewGroup.class);
        fragment.ufbNameViews = Utils.findRequiredViewAsType(source, R.id.login_ufbName_Holder, "field 'ufbNameViews'",
                ViewGroup.class);
        fragment.loginStatusMessageView = Utils.findRequiredViewAsType(source, R.id.login_status_message,
                "field 'loginStatusMessageView'", TextView.class);
        fragment.ufbOrgWelcomeMessage = Utils.findRequiredViewAsType(source, R.id.ufb_organization_title,
                "field 'ufbOrgWelcomeMessage'", TextView.class);
        // The help button has no field on the fragment, only a click method, so the view is kept
        // only in this binding.
        view = Utils.findRequiredView(source, R.id.sign_in_help_button, "method 'displayUfbLoginHelpFragment'");
        signInHelpButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                fragment.displayUfbLoginHelpFragment();
            }
        });
    }

    @Override
    public void unbind() {
        UfbLoginFragment fragment = this.fragment;
        // A second unbind throws rather than silently doing nothing, so a double unbind shows up
        // as an error.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        else {
            // Clearing the reference first marks the binding as spent, which the null check above
            // relies on.
            this.fragment = null;
            fragment.ufbNameView = null;
            fragment.ufbNameViewContainer = null;
            fragment.loginButton = null;
            fragment.loginStatusView = null;
            fragment.ufbImage = null;
            fragment.ufbNameViews = null;
            fragment.loginStatusMessageView = null;
            fragment.ufbOrgWelcomeMessage = null;
            // Listeners are detached so the views stop referring to anonymous listeners that hold
            // the fragment.
            this.loginButtonView.setOnClickListener(null);
            this.loginButtonView = null;
            this.signInHelpButtonView.setOnClickListener(null);
            this.signInHelpButtonView = null;
        }
    }
}
