/*
 * Shows the consumer sign-in form; a switch turns it into the create-account form by showing the
 * name field and the e-mail offers box. A valid submit disables the button and asks the host
 * activity, which must implement LoginInterface, to send the request; the host reads the fields
 * through the getters. The answer arrives as an AuthResponseEvent on the main thread. Success
 * pushes SuccessLoginFragment through the host's FragmentParentInterface, and failure shows a
 * dialog.
 */
package com.veltaren.android.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.veltaren.android.event.AuthResponseEvent;
import com.veltaren.android.helper.SignUpHelper;
import com.veltaren.android.legacy.R;
import com.veltaren.android.ufb.BuildConfig;
import com.veltaren.android.util.DisplayUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The consumer sign-in form, which switches to creating an account (name and e-mail offers added).
 * Its host runs the request; the answer comes back as an AuthResponseEvent.
 */
public class LoginAndCreateAccountFragment extends Fragment {

    /** What the form's host does with it. */
    public interface LoginInterface {
        void setDoFullRegistration(boolean doFullRegistration);

        /**
         * Called on every mode change, including the sign-in mode set each time the view is
         * created.
         */
        void setRegisterUser(boolean registerUser);

        /**
         * Called only after the form has validated, with the submit button already disabled.
         */
        void onLoginRequested();
    }

    private Form form;
    /**
     * The mode shown, written only by showMode; validate requires the name only when this is true.
     */
    private boolean registerUser;
    private View nameLayout;
    private Button submitButton;
    private TextView switchModeButton;
    /** An answer that came while the form was stopped; it is handled when the form starts again. */
    private AuthResponseEvent heldResponse;

    public static LoginAndCreateAccountFragment newInstance() {
        return new LoginAndCreateAccountFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_and_create_account, container, false);
        nameLayout = view.findViewById(R.id.full_name_layout);
        submitButton = view.findViewById(R.id.submit_button);
        switchModeButton = view.findViewById(R.id.switch_mode_button);
        // Form's constructor maps name, e-mail and password to its first, second and third inputs,
        // which its getters and validate rely on.
        form = new Form(getActivity(), view.findViewById(R.id.full_name), view.findViewById(R.id.email),
                view.findViewById(R.id.password), view.findViewById(R.id.marketing_opt_in), view);
        form.setLayouts((TextInputLayout) nameLayout, view.findViewById(R.id.email_layout),
                view.findViewById(R.id.password_layout));
        // The button stays disabled until onEvent gets the answer; a form that fails validation
        // leaves it enabled.
        submitButton.setOnClickListener(button -> {
            if (form.validate(registerUser)) {
                submitButton.setEnabled(false);
                ((LoginInterface) getActivity()).onLoginRequested();
            }
        });
        switchModeButton.setOnClickListener(button -> showMode(!registerUser));
        showMode(false);
        return view;
    }

    /**
     * Tells the host as well as the views, so the host's request matches the form shown.
     */
    private void showMode(boolean register) {
        registerUser = register;
        ((LoginInterface) getActivity()).setRegisterUser(register);
        nameLayout.setVisibility(register ? View.VISIBLE : View.GONE);
        form.showOffers(register);
        submitButton.setText(register ? R.string.create_account : R.string.sign_in);
        switchModeButton.setText(register ? R.string.have_an_account : R.string.new_here);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered from onCreate to onDestroy, not just while started, so an answer that comes
        // while the fragment is stopped is still caught and held.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (heldResponse != null) {
            // The replay goes through onEvent, which now finds the state not saved, clears
            // heldResponse and handles the answer, so it runs only once.
            onEvent(heldResponse);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AuthResponseEvent event) {
        // While the state is saved, the answer is kept and nothing on screen changes; a second
        // answer in that time replaces the first.
        heldResponse = isStateSaved() ? event : null;
        if (heldResponse != null) {
            return;
        }
        submitButton.setEnabled(true);
        if (event.isSuccess()) {
            ((FragmentParentInterface) getActivity()).pushFragment(SuccessLoginFragment.newInstance());
            return;
        }
        // The business-only-domain text wins over any server message. With neither, for example
        // isBusinessOnlyDomain false and getMessage null, the unknown-error text shows.
        String message = event.isBusinessOnlyDomain() ? getString(R.string.signup_business_only_domain)
                : event.getMessage() != null ? event.getMessage() : getString(R.string.unknown_error);
        new AlertDialog.Builder(getActivity()).setMessage(message).setPositiveButton(R.string.ok, null).show();
    }

    /**
     * E-mail and name come back trimmed; the password comes back as typed, spaces included.
     */
    public String getEmail() {
        return form.email();
    }

    public String getPassword() {
        return form.password();
    }

    public String getFullName() {
        return form.fullName();
    }

    /**
     * Reports the box's checked state even in sign-in mode, where showOffers only hides the box.
     */
    public boolean isMarketingOptIn() {
        return form.offers();
    }

    /** The form's fields: name, e-mail, password and the e-mail offers box, with their errors. */
    static class Form extends SignUpHelper {
        Form(Activity activity, EditText name, EditText email, EditText password, CheckBox offers, View view) {
            super(activity, name, email, password, offers, view, BuildConfig.APPLICATION_ID);
        }

        String fullName() {
            return firstInput.getText().toString().trim();
        }

        String email() {
            return secondInput.getText().toString().trim();
        }

        String password() {
            return thirdInput.getText().toString();
        }

        boolean offers() {
            return checkBox.isChecked();
        }

        void showOffers(boolean shown) {
            checkBox.setVisibility(shown ? View.VISIBLE : View.GONE);
        }

        /** Marks each field that can't be sent; true when all can. */
        boolean validate(boolean register) {
            // Every check runs, so each bad field gets its error at once. For example, in sign-in
            // mode a blank name with a valid e-mail and the password "x" still returns true.
            boolean valid = true;
            if (register && fullName().isEmpty()) {
                showError(activity.getString(R.string.error_field_required), firstLayout);
                valid = false;
            }
            if (!DisplayUtils.isValidEmail(email())) {
                showError(activity.getString(R.string.error_invalid_email), secondLayout);
                valid = false;
            }
            if (password().isEmpty()) {
                showError(activity.getString(R.string.error_short_pass), thirdLayout);
                valid = false;
            }
            return valid;
        }
    }
}
