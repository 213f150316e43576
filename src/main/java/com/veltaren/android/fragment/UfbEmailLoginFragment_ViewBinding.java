/*
 * Connects UfbEmailLoginFragment's view fields and click handlers to a view hierarchy and later
 * detaches them. The constructor looks up each required id in the source view, casts the view to
 * the field's type and assigns it. It then puts debounced click listeners on the login and sign-in
 * help buttons. unbind reverses this by clearing the fields, removing both listeners and dropping
 * the target, so a second call throws.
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

public class UfbEmailLoginFragment_ViewBinding implements Unbinder {
  private UfbEmailLoginFragment target;

  /**
   * These button views are kept only so unbind can remove their listeners.
   */
  private View loginButtonClickTarget;

  private View signInHelpButtonView;

  public UfbEmailLoginFragment_ViewBinding(final UfbEmailLoginFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.ufbEmailView = Utils.findRequiredViewAsType(source, R.id.text_ufb_username, "field 'ufbEmailView'", EditText.class);
    target.ufbPasswordView = Utils.findRequiredViewAsType(source, R.id.text_ufb_password, "field 'ufbPasswordView'", EditText.class);
    target.loginStatusView = Utils.findRequiredView(source, R.id.login_status, "field 'loginStatusView'");
    target.ufbNameViews = Utils.findRequiredViewAsType(source, R.id.login_ufbName_Holder, "field 'ufbNameViews'", ViewGroup.class);
    target.loginStatusMessageView = Utils.findRequiredViewAsType(source, R.id.login_status_message, "field 'loginStatusMessageView'", TextView.class);
    target.ufbOrganizationTitle = Utils.findRequiredViewAsType(source, R.id.ufb_organization_title, "field 'ufbOrganizationTitle'", TextView.class);
    // The login button is both a field and a click target, so it is looked up once and then cast.
    View view = Utils.findRequiredView(source, R.id.log_in_button, "field 'loginButton' and method 'loginClick'");
    target.loginButton = Utils.castView(view, R.id.log_in_button, "field 'loginButton'", Button.class);
    loginButtonClickTarget = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // calls loginClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick();
      }
    });

    view = Utils.findRequiredView(source, R.id.sign_in_help_button, "method 'signInHelpButtonOnClick'");
    signInHelpButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signInHelpButtonOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    UfbEmailLoginFragment target = this.target;
    // target also serves as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ufbEmailView = null;
    target.ufbPasswordView = null;
    target.loginStatusView = null;
    target.ufbNameViews = null;
    target.loginStatusMessageView = null;
    target.ufbOrganizationTitle = null;
    target.loginButton = null;

    // Removing the listeners stops the anonymous classes, which hold the fragment, from keeping it
    // reachable through the views.
    loginButtonClickTarget.setOnClickListener(null);
    loginButtonClickTarget = null;
    signInHelpButtonView.setOnClickListener(null);
    signInHelpButtonView = null;
  }
}
