/*
 * Shows a form where the user enters an email, checks it, and asks the data manager to email the
 * organization's portal name. The screen switches between the form, a progress bar and a success
 * panel. Views are bound and the fragment is injected in onCreateView. In onDestroyView the views
 * are released and any pending request is cleared, so no callback touches nulled views. The
 * entered email is kept in a field and saved in instance state, so it can be shown in the success
 * text. Both buttons check connectivity first and show a no-network alert when offline.
 */
package com.veltaren.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.veltaren.android.UfbDataManager;
import com.veltaren.android.activity.BaseFragment;
import com.veltaren.android.di.UfbInjector;
import com.veltaren.android.helper.UfbInputHelper;
import com.veltaren.android.rx.RxSchedulers;
import com.veltaren.android.ufb.R;
import com.veltaren.android.util.AlertUtils;
import com.veltaren.android.util.NetworkStatus;
import com.veltaren.android.util.Utils;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

/**
 * Help screen where a user who forgot their portal name enters an email address to look it up.
 */
public class UfbLoginHelpFragment extends BaseFragment {

    @BindView(R.id.progressBar) protected ProgressBar progressBar;
    @BindView(R.id.find_portal_name) protected Button retrievePortalButton;
    @BindView(R.id.ufb_email_input) protected EditText emailInput;
    @BindView(R.id.hint_image) protected ViewGroup hintImage;
    @BindView(R.id.login_email_holder) protected ViewGroup emailViewHolder;
    @BindView(R.id.login_success_view_holder) protected ViewGroup successViewHolder;
    @BindView(R.id.ufb_login_help_success_bottom_title) protected TextView emailAddressView;
    @BindView(R.id.return_login_button)protected Button returnToLoginButton;
    @Inject UfbDataManager dataManager;
    /**
     * Holds the request's subscription; cleared in onDestroyView.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set on submit, shown by showSuccessState, and carried across recreation through the saved
     * state.
     */
    private String email = null;
    private Unbinder unbinder;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        //Create the view to hold the fragment's elements
        View view = inflateLayout(inflater, R.layout.fragment_login_ufb_help, container, false);
        // The unbinder is kept for onDestroyView, which must release these bindings.
        unbinder = ButterKnife.bind(this, view);
        // Injection happens here, so dataManager is null until onCreateView has run.
        UfbInjector.getAppInjector().inject(this);
        return view;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Display a title in the Toolbar:
        getBaseActivity().getSupportActionBar().setTitle(getString(R.string.ufb_login_help_fragment_title));
        getBaseActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getBaseActivity().getSupportActionBar().show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume, so the keyboard is also closed when the user comes back to this
        // screen.
        Utils.hideKeyboard(getBaseActivity(), emailViewHolder);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear disposes the in-flight request before the views are unbound, and unlike dispose it
        // leaves the container usable if the view is created again.
        disposables.clear();
        unbinder.unbind();
    }

    @OnClick(R.id.return_login_button)
    protected void returnToLoginButtonOnClick() {
        if (NetworkStatus.isConnected()) {
            // Hides the toolbar that onViewCreated showed, then pops this fragment to go back to
            // the previous screen.
            getBaseActivity().getSupportActionBar().hide();
            getBaseActivity().getSupportFragmentManager().popBackStack();
        }
        else {
            AlertUtils.showNoNetworkAlert(getActivity());
        }
    }

    @OnClick(R.id.find_portal_name)
    protected void retrievePortalButtonOnClick() {
        if (NetworkStatus.isConnected()) {
            // When validateField returns true the submit is abandoned and the form stays visible.
            if (UfbInputHelper.instance.validateField(emailInput, getString(R.string.error_invalid_email), false)) {
                return;
            }
            emailViewHolder.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            // Captured before the form is hidden, so the success panel and saved state show
            // exactly what was sent.
            email = emailInput.getText().toString();

            // hintImage is bound optionally and is null in layouts that lack it.
            if (hintImage != null) {
                hintImage.setVisibility(View.GONE);
            }
            Utils.hideKeyboard(getBaseActivity(), emailViewHolder);

            // Callbacks run on the UI scheduler. On error the form comes back with an alert, and
            // on completion the success panel is shown. doFinally shows the hint image again in
            // both cases and also on disposal. The empty error consumer in subscribe keeps RxJava
            // from routing the error to its global handler as unhandled.
            disposables.add(dataManager.sendOrganizationDomainEmail(email)
                    .observeOn(RxSchedulers.getUiScheduler())
                    .doFinally(this::showHintImage)
                    .doOnError(this::showRetrieveError)
                    .doOnComplete(this::showSuccessState)
                    .subscribe(() -> { }, throwable -> { }));
        }
        else {
            AlertUtils.showNoNetworkAlert(getActivity());
        }
    }

    private void showHintImage() throws Exception {
        if (hintImage != null) hintImage.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the form again and hides the progress bar so the user can edit the email and retry.
     */
    private void showRetrieveError(final Throwable throwable) throws Exception {
        emailViewHolder.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        AlertUtils.showAlert(getBaseActivity(), R.string.error, R.string.ufb_login_help_error_message, R.string.ok, null);
    }

    private void showSuccessState() throws Exception {
        // Uses the email captured at submit time, not the current input text.
        emailAddressView.setText(email);
        emailViewHolder.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        successViewHolder.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves before calling super; on first creation email is still null, and a null string is
        // stored as is.
        outState.putString("userEmail", email);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // The bundle is null on first creation, so email keeps its default then.
        if (savedInstanceState != null) {
            email = savedInstanceState.getString("userEmail");
        }
    }
}
