/*
 * Binds the reset-password confirmation layout by hand. The constructor finds the four text views,
 * setViewModel sends the "send again" and "browse" clicks to the view model, and setFragment sends
 * "back to login" to the fragment. All wiring happens at once in those setters, so the
 * ViewDataBinding overrides have nothing to do and report no variables and no pending work.
 */
package com.veltaren.android.legacy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.veltaren.android.legacy.R;
import com.veltaren.android.login.successresetpassword.SuccessResetPasswordFragment;
import com.veltaren.android.login.successresetpassword.SuccessResetPasswordViewModel;

/**
 * Binding of fragment_success_reset_password: "send it again" and "browse" go to the view model,
 * "back to login" to the fragment.
 */
public class FragmentSuccessResetPasswordBinding extends ViewDataBinding {
    public final TextView weHaveSentALink;
    public final TextView sendItAgain;
    public final TextView browseButton;
    public final TextView backToLoginButton;

    /**
     * The 0 passed on is the count of observed local fields; none are observed, which is why
     * onFieldChange always answers false.
     */
    public FragmentSuccessResetPasswordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        weHaveSentALink = root.findViewById(R.id.we_have_sent_a_link);
        sendItAgain = root.findViewById(R.id.send_it_again);
        browseButton = root.findViewById(R.id.browse_button);
        backToLoginButton = root.findViewById(R.id.back_to_login_button);
    }

    /**
     * A bound method reference evaluates its receiver here, so a null view model throws
     * NullPointerException now rather than on click; calling this again replaces both listeners.
     */
    public void setViewModel(SuccessResetPasswordViewModel viewModel) {
        sendItAgain.setOnClickListener(viewModel::onSendAgainClick);
        browseButton.setOnClickListener(viewModel::onBrowseClick);
    }

    public void setFragment(SuccessResetPasswordFragment fragment) {
        backToLoginButton.setOnClickListener(fragment::onBackToLoginClick);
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
