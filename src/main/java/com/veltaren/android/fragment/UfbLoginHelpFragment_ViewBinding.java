/*
 * Binds the help fragment's eight views and wires its two buttons to their click methods, in the
 * same way as the login binding. Seven views are required and fail fast when missing. hint_image
 * is optional and may be left null. unbind nulls every field and detaches both listeners, and it
 * may run only once.
 */
package com.veltaren.android.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltaren.android.ufb.R;

public class UfbLoginHelpFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; a null here means the bindings were already cleared.
   */
  private UfbLoginHelpFragment target;

  private View retrievePortalButtonView;

  private View returnToLoginButtonView;

  public UfbLoginHelpFragment_ViewBinding(final UfbLoginHelpFragment target, View source) {
    this.target = target;

    View view;
    // A single lookup gives both the field and the click target; the description string names both
    // for the error message.
    view = Utils.findRequiredView(source, R.id.find_portal_name, "field 'retrievePortalButton' and method 'retrievePortalButtonOnClick'");
    target.retrievePortalButton = Utils.castView(view, R.id.find_portal_name, "field 'retrievePortalButton'", Button.class);
    retrievePortalButtonView = view;
    // The debouncing listener drops a repeat tap that arrives before clicks are re-enabled on the
    // main thread, so one submit cannot start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retrievePortalButtonOnClick();
      }
    });
    target.emailInput = Utils.findRequiredViewAsType(source, R.id.ufb_email_input, "field 'emailInput'", EditText.class);
    target.emailAddressView = Utils.findRequiredViewAsType(source, R.id.ufb_login_help_success_bottom_title, "field 'emailAddressView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.return_login_button, "field 'returnToLoginButton' and method 'returnToLoginButtonOnClick'");
    target.returnToLoginButton = Utils.castView(view, R.id.return_login_button, "field 'returnToLoginButton'", Button.class);
    returnToLoginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnToLoginButtonOnClick();
      }
    });
    target.emailViewHolder = Utils.findRequiredViewAsType(source, R.id.login_email_holder, "field 'emailViewHolder'", ViewGroup.class);
    target.successViewHolder = Utils.findRequiredViewAsType(source, R.id.login_success_view_holder, "field 'successViewHolder'", ViewGroup.class);
    // Optional lookup: this returns null when the layout lacks hint_image, which is why the
    // fragment null-checks hintImage.
    target.hintImage = Utils.findOptionalViewAsType(source, R.id.hint_image, "field 'hintImage'", ViewGroup.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    UfbLoginHelpFragment target = this.target;
    // A second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.retrievePortalButton = null;
    target.emailInput = null;
    target.emailAddressView = null;
    target.returnToLoginButton = null;
    target.emailViewHolder = null;
    target.successViewHolder = null;
    target.hintImage = null;
    target.progressBar = null;

    // Detaching the listeners drops their references to the fragment.
    retrievePortalButtonView.setOnClickListener(null);
    retrievePortalButtonView = null;
    returnToLoginButtonView.setOnClickListener(null);
    returnToLoginButtonView = null;
  }
}
