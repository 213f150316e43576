/*
 * Collects an organization member's email and password, sends them through the data manager's
 * email login and passes the activity to the activity helper when the login succeeds. The
 * organization title arrives in the arguments built by createArguments. The email comes from the
 * arguments or saved state, and failing those, from the secure preferences entry written for a
 * deeplink. A submit can start from the login button or from the key listener on either field, and
 * every route ends in loginClick. The pending login is held in a composite disposable that is
 * cleared when the view is destroyed.
 */
package com.veltaren.android.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veltaren.android.UfbDataManager;
import com.veltaren.android.activity.BaseFragment;
import com.veltaren.android.analytics.UfbAnalytics;
import com.veltaren.android.di.UfbInjector;
import com.veltaren.android.helper.UfbActivityHelper;
import com.veltaren.android.helper.UfbInputHelper;
import com.veltaren.android.model.UfbBrandSettings;
import com.veltaren.android.rx.RxSchedulers;
import com.veltaren.android.ufb.R;
import com.veltaren.android.util.AlertUtils;
import com.veltaren.android.util.NetworkStatus;
import com.veltaren.android.util.SecurePreferences;
import com.veltaren.android.util.Utils;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class UfbEmailLoginFragment extends BaseFragment {

	@BindView(R.id.text_ufb_username)
	protected EditText ufbEmailView;
	@BindView(R.id.text_ufb_password)
	protected EditText ufbPasswordView;
	@BindView(R.id.login_ufbName_Holder)
	protected ViewGroup ufbNameViews;
	@BindView(R.id.login_status_message)
	protected TextView loginStatusMessageView;
	@BindView(R.id.login_status)
	protected View loginStatusView;
	@BindView(R.id.ufb_organization_title)
	protected TextView ufbOrganizationTitle;
	@BindView(R.id.log_in_button)
	protected Button loginButton;


	@Inject
	UfbDataManager dataManager;
	@Inject
	UfbActivityHelper activityHelper;
	@Inject
	SecurePreferences securePreferences;
	@Inject
	UfbAnalytics analytics;

	/**
	 * organizationTitle and userEmail are written to the saved state and read back in
	 * onViewStateRestored; password is copied from its field on each accepted submit.
	 */
	private String organizationTitle;
	private String password;
	private String userEmail;
	/**
	 * Holds the running login request; clearing it disposes the request, so a result that arrives
	 * later never reaches the callbacks.
	 */
	private CompositeDisposable disposables = new CompositeDisposable();


	/**
	 * Stores only the title, under the key onViewReady and the saved state use; no email is set,
	 * so onViewReady reads an empty email and falls back to the deeplink value.
	 */
	public static Bundle createArguments(String ufbOrganizationTitle) {
		Bundle args = new Bundle();
		args.putString("ufbOrganizationTitle", ufbOrganizationTitle);
		return args;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		View view = inflateLayout(inflater, R.layout.fragment_email_login_ufb, container, false);
		ButterKnife.bind(this, view);

		return view;
	}

	@Override
	public void onViewReady(View view, Bundle savedInstanceState) {
		super.onViewReady(view, savedInstanceState);
		// Injection has to run before securePreferences is read below, because that field is null
		// until it is injected.
		UfbInjector.getAppInjector().inject(this);
		if (getArguments() != null) {
			organizationTitle = getArguments().getString("ufbOrganizationTitle");
			// A missing key yields an empty string, which the fallback below treats the same as no
			// email.
			userEmail = getArguments().getString("userEmail", "");
		}

		// Without an email argument, fall back to the email stored from a deeplink.
		if (StringUtils.isEmpty(userEmail)) {
			userEmail = securePreferences.getString("deeplink_user_email");
			if (StringUtils.isNotEmpty(userEmail)) {
				ufbEmailView.setText(userEmail);
			}
		}

		ufbEmailView.setError(null);
		ufbPasswordView.setError(null);


		// Key events in the email field submit only once a password has been typed; in the
		// password field they always submit, leaving validation to loginClick.
		ufbEmailView.setOnKeyListener(UfbInputHelper.instance.createKeyListener(this::submitIfPasswordEntered));


		ufbPasswordView.setOnKeyListener(UfbInputHelper.instance.createKeyListener(this::submitLogin));

		if (StringUtils.isNotEmpty(userEmail)) {
			ufbEmailView.setText(userEmail);
		}

		// With a title such as "Acme", the title fills the welcome string and also becomes the
		// action bar title; with an empty title both keep their existing text.
		if (StringUtils.isNotEmpty(organizationTitle)) {
			ufbOrganizationTitle.setText(getString(R.string.ufb_organization_name, organizationTitle));
			getBaseActivity().getSupportActionBar().setTitle(organizationTitle);
		}
		ufbNameViews.requestLayout();
		ufbNameViews.getParent().requestLayout();

		// Unlike the organization lookup screen, this screen shows the action bar with an up
		// arrow.
		getBaseActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getBaseActivity().getSupportActionBar().show();
	}

	/**
	 * Returns null only because the callback's declared type is Void; the result carries nothing.
	 */
	private Void submitIfPasswordEntered() {
		if (StringUtils.isNotEmpty(ufbPasswordView.getText())) {
			loginClick();
		}
		return null;
	}

	private Void submitLogin() {
		loginClick();
		return null;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clearing here keeps onLoginSuccess and onLoginError from running against views that are
		// already gone.
		disposables.clear();
	}

	@OnClick(R.id.sign_in_help_button)
	protected void signInHelpButtonOnClick() {
		// Without a connection, the no-network alert replaces any redirect.
		if (!NetworkStatus.isConnected()) {
			AlertUtils.showNoNetworkAlert(getActivity());
		} else {

			// An empty forgot-password URL produces an error alert instead of a browser intent.
			if (StringUtils.isNotEmpty(dataManager.getForgotPasswordUrl())) {
				analytics.trackForgotPasswordRedirect();
				Intent browseIntent = new Intent(Intent.ACTION_VIEW, Uri
						.parse(dataManager.getForgotPasswordUrl()));
				// resolveActivity returns null when no installed app can open the URL, and
				// startActivity would then throw, so a warning is shown instead.
				if (browseIntent.resolveActivity(getActivity().getPackageManager()) == null) {
					AlertUtils.showAlert(getActivity(), R.string.warning,
							R.string.ufb_login_no_browser_found_forgot_password, R.string.ok);
				} else {
					startActivity(browseIntent);
				}
			} else {
				AlertUtils.showAlert(getActivity(), R.string.error, R.string.ufb_forgot_password_error, R.string.ok, null);
			}
		}
	}

	@OnClick(R.id.log_in_button)
	protected void loginClick() {
		// Checks run in order: connectivity, then the email field, then the password field. A true
		// result from validateField ends the chain without a request, so only the last branch
		// submits.
		if (!NetworkStatus.isConnected()) {
			AlertUtils.showNoNetworkAlert(getActivity());
		} else if (UfbInputHelper.instance.validateField(ufbEmailView, getString(R.string.error_short_email), true)) {
		} else if (UfbInputHelper.instance.validateField(ufbPasswordView, getString(R.string.error_short_pass), false)) {
		} else {
			analytics.trackOrganizationEmailRedirect();

			// These copies feed onSaveInstanceState; the request below reads the fields again
			// instead of using them.
			password = ufbPasswordView.getText().toString();
			userEmail = ufbEmailView.getText().toString();


			// The form is swapped for the progress view and the button is disabled, so a second
			// tap cannot start a parallel request.
			ufbNameViews.setVisibility(View.GONE);
			loginStatusView.setVisibility(View.VISIBLE);
			loginButton.setEnabled(false);
			Utils.hideKeyboard(getBaseActivity(), ufbNameViews);
			// The login runs on the IO scheduler and its result is delivered on the UI scheduler.
			// doFinally re-enables the button after either outcome, but only the error path brings
			// the form back.
			disposables.add(dataManager.loginWithEmail(ufbEmailView.getText().toString(), ufbPasswordView.getText()
            .toString())
					.subscribeOn(RxSchedulers.getIoScheduler())
					.observeOn(RxSchedulers.getUiScheduler())
					.doFinally(this::enableLoginButton)
					.subscribe(this::onLoginSuccess, this::onLoginError));

		}
	}

	private void enableLoginButton() throws Exception {
		loginButton.setEnabled(true);
	}

	/**
	 * The returned brand settings are not used here, and the form stays hidden behind the progress
	 * view.
	 */
	private void onLoginSuccess(UfbBrandSettings settings) throws Exception {
		analytics.trackEmailLoginSuccess();
		activityHelper.handleAccess(getBaseActivity());
	}

	/**
	 * Every failure type gets the same incorrect-credentials alert; only the analytics event
	 * carries the exception's localized message.
	 */
	private void onLoginError(Throwable error) throws Exception {
		ufbNameViews.setVisibility(View.VISIBLE);
		loginStatusView.setVisibility(View.GONE);
		AlertUtils.showAlert(getActivity(), R.string.error, R.string.login_incorrect_creds,
				R.string.ok, null);
		analytics.trackEmailLoginFailure(error.getLocalizedMessage());
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Saves the last loaded or submitted email, which may differ from what is currently typed
		// in the field.
		outState.putString("userEmail", userEmail);
		outState.putString("ufbOrganizationTitle", organizationTitle);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		if (savedInstanceState != null) {
			// When state exists, its values replace the current ones; a missing key gives null
			// here, not an empty string.
			userEmail = savedInstanceState.getString("userEmail");
			organizationTitle = savedInstanceState.getString("ufbOrganizationTitle");
		}
	}
}
