/*
 * Asks for an organization's portal name, looks the organization up through the data manager and
 * shows failures as alerts. A lookup can start from the login button, from the enter key in the
 * name field, or from an identifier on the deeplink stream, and each route goes through
 * findOrganizationClick. On phones, the logo slides up and the form fades in when the view is
 * ready, and focusing the name field shrinks the logo away; tablets skip both. One composite
 * disposable holds the deeplink subscription and any lookup, and onPause clears it, which cancels
 * both.
 */
package com.veltaren.android.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veltaren.android.MobileAppNotEnabledException;
import com.veltaren.android.NoOrganizationFoundException;
import com.veltaren.android.SuspendedOrganizationException;
import com.veltaren.android.UfbDataManager;
import com.veltaren.android.activity.BaseFragment;
import com.veltaren.android.dao.model.SimpleNameValuePair;
import com.veltaren.android.di.UfbInjector;
import com.veltaren.android.helper.ThreadHelper;
import com.veltaren.android.helper.UfbInputHelper;
import com.veltaren.android.model.UfbOrganization;
import com.veltaren.android.rx.RxSchedulers;
import com.veltaren.android.ufb.R;
import com.veltaren.android.util.AlertUtils;
import com.veltaren.android.util.NetworkStatus;
import com.veltaren.android.util.SecurePreferences;
import com.veltaren.android.util.Utils;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;
import javax.net.ssl.SSLHandshakeException;

import org.apache.commons.lang3.StringUtils;

public class UfbLoginFragment extends BaseFragment {

	@BindView(R.id.text_ufb_business_name)
	protected EditText ufbNameView;
	@BindView(R.id.ufb_business_name_container)
	protected View ufbNameViewContainer;
	@BindView(R.id.login_ufbName_Holder)
	protected ViewGroup ufbNameViews;
	@BindView(R.id.login_status_message)
	protected TextView loginStatusMessageView;
	@BindView(R.id.login_status)
	protected View loginStatusView;
	@BindView(R.id.log_in_button)
	protected Button loginButton;
	@BindView(R.id.logo_udemy)
	protected ViewGroup ufbImage;
	@BindView(R.id.ufb_organization_title)
	protected TextView ufbOrgWelcomeMessage;

	@Inject
	SecurePreferences securePreferences;
	@Inject
	UfbDataManager dataManager;
	/**
	 * clear, unlike dispose, leaves a CompositeDisposable open for new additions, so the same
	 * instance is reused after every pause.
	 */
	private CompositeDisposable disposables = new CompositeDisposable();

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		View view = inflateLayout(inflater, R.layout.fragment_login_ufb, container, false);
		ButterKnife.bind(this, view);

		return view;
	}

	@Override
	public void onViewReady(View view, Bundle savedInstanceState) {
		super.onViewReady(view, savedInstanceState);
		UfbInjector.getAppInjector().inject(this);

		// The hint is parsed as HTML, so markup in the string resource shows as styling.
		ufbNameView.setHint(Html.fromHtml(getString(R.string.ufb_organization_hint)));

		ufbNameView.setOnKeyListener(UfbInputHelper.instance.createKeyListener(this::onNameEnterPressed));

		if (!application.isTablet()) {
			ufbNameView.setOnFocusChangeListener(this::onNameFocusChanged);
			prepareAnimation();
		}

		ufbNameView.setError(null);
		// An endpoint refresh is requested each time the view is set up.
		dataManager.refreshEndpoint(true);
	}

	private Void onNameEnterPressed() {
		findOrganizationClick();
		return null;
	}

	private void onNameFocusChanged(View view, boolean hasFocus) {
		if (hasFocus) {
			animateLogoAway();
		}
	}

	/**
	 * Fills the field and runs the same lookup as a button tap, then tells the deeplink processor
	 * it is done. onComplete is called even when the lookup stops early on an empty name or with
	 * no network.
	 */
	private void applyPortalName(String portalName) throws Exception {
		ufbNameView.setText(portalName);
		findOrganizationClick();
		dataManager.getDeeplinkProcessor().onComplete();
	}

	@Override
	public void onResume() {
		super.onResume();
		Utils.hideKeyboard((Context) getBaseActivity(), (View) ufbNameView);
		// The action bar stays hidden while this screen is showing.
		getBaseActivity().getSupportActionBar().hide();
		// The deeplink subscription is made again on every resume, as onPause clears it. An
		// identifier is applied on the UI thread, where it fills in the name and submits.
		disposables.add(dataManager.getDeeplinkOrganizationIdentifiers()
				.observeOn(RxSchedulers.getUiScheduler())
				.subscribe(this::applyPortalName));
	}

	@Override
	public void onPause() {
		super.onPause();
		Utils.hideKeyboard((Context) getBaseActivity(), (View) ufbNameView);
		// Clearing here also disposes any lookup still in flight, whose doFinally then puts the
		// form back.
		disposables.clear();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (application.isTablet()) {
			// hide the soft keyboard on tablets
			Utils.hideKeyboard((Context) getBaseActivity(), (View) ufbNameView);
		}
	}


	/**
	 * The form starts invisible, and the logo animation begins 500 ms later.
	 */
	private void prepareAnimation() {
		ufbNameViews.setAlpha(0f);
		ThreadHelper.runDelayed(this::animateLogoUp, 500);
	}

	private void animateLogoUp() {
		// Moves the logo 200 px up over 500 ms; fill-after keeps it at the end position instead of
		// snapping back.
		TranslateAnimation anim = new TranslateAnimation(0.0f, 0.0f, 0.0f, -200.0f);
		anim.setDuration(500);
		anim.setFillAfter(true);
		anim.setFillEnabled(true);
		anim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				// The fade starts 200 ms into the logo move and lasts 500 ms, so the form is fully
				// visible about 1200 ms after prepareAnimation runs (500 + 200 + 500).
				ThreadHelper.runDelayed(this::animateFadeIn, 200);
			}

			private void animateFadeIn() {
				Utils.hideKeyboard(getBaseActivity(), ufbNameViews);
				ObjectAnimator fade = ObjectAnimator.ofFloat(ufbNameViews, "alpha", 0f, 1f);
				fade.setDuration(500);
				AnimatorSet animatorSet = new AnimatorSet();
				animatorSet.play(fade);
				animatorSet.start();
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				Utils.hideKeyboard(getBaseActivity(), ufbNameViews);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});

		ufbImage.startAnimation(anim);
	}

	@OnClick(R.id.sign_in_help_button)
	protected void displayUfbLoginHelpFragment() {
		UfbLoginHelpFragment ufbLoginHelpFragment = new UfbLoginHelpFragment();
		FragmentTransaction ft = getBaseActivity().getSupportFragmentManager().beginTransaction();
		// Replaces the whole login container and records the change on the back stack, so Back
		// returns to this screen.
		ft.replace(R.id.login_container, ufbLoginHelpFragment, "ufb_login_help_fragment_tag");
		ft.addToBackStack("ufb_login_help_fragment_tag");
		ft.commit();
	}

	@OnClick(R.id.log_in_button)
	protected void findOrganizationClick() {
		if (!NetworkStatus.isConnected()) {
			AlertUtils.showNoNetworkAlert(getActivity());

		} else {

			// A full host name is cut down to the portal name, so "acme.veltaren.com" becomes
			// "acme" and a bare "acme" passes unchanged; the suffix match is case-sensitive.
			String ufbName = StringUtils.removeEnd(ufbNameView.getText().toString(), ".veltaren.com");
			// The progress message is set before validation, even when the name then turns out to
			// be empty.
			loginStatusMessageView.setText(getString(R.string.login_progress_portal_name));
			if (StringUtils.isEmpty(ufbName)) {
				ufbNameView.setError(getString(R.string.error_field_required));

			} else {
				// Hides the form and logo, shows progress and disables the button, so no second
				// lookup starts while one runs.
				ufbNameViews.setVisibility(View.GONE);
				ufbImage.setVisibility(View.GONE);
				loginStatusView.setVisibility(View.VISIBLE);
				loginButton.setEnabled(false);

				Utils.hideKeyboard(getBaseActivity(), ufbNameViews);
				// On failure, doOnError refreshes the endpoint before handleOrganizationError
				// shows its alert. doFinally restores the form whether the lookup succeeded,
				// failed or was disposed.
				disposables.add(dataManager.getOrganization2(ufbName)
						.doFinally(this::showLoginForm)
						.doOnError(this::onOrganizationLookupError)
						.subscribe(this::onOrganizationFound, this::handleOrganizationError));
			}
		}
	}

	/**
	 * Clears the loading indicators and shows the login form again.
	 *
	 * @throws Exception
	 */
	private void showLoginForm() throws Exception {
		// On phones the logo stays hidden after a lookup, because only tablets show it again.
		loginStatusView.setVisibility(View.GONE);

		if (application.isTablet()) {
			ufbImage.setVisibility(View.VISIBLE);
		}
		ufbNameViews.setVisibility(View.VISIBLE);
		loginButton.setEnabled(true);
	}

	private void onOrganizationLookupError(Throwable error) throws Exception {
		// request a fresh endpoint after a failed lookup
		dataManager.refreshEndpoint(true);
	}

	private void onOrganizationFound(UfbOrganization organization) throws Exception {
		// A found organization only moves focus back to the name field here.
		ufbNameView.requestFocus();
	}

	private void handleOrganizationError(Throwable error) throws Exception {
		// Each known failure type maps to its own message. An SSL handshake failure is also
		// tracked as an event, and any other error puts its message inside a generic string.
		if (error instanceof MobileAppNotEnabledException) {
			AlertUtils.showAlert(getBaseActivity(), R.string.error, R.string.ufb_no_mobile_app, R.string.ok, null);
		} else if (error instanceof SuspendedOrganizationException) {
			AlertUtils.showAlert(getBaseActivity(), R.string.error, R.string.ufb_organization_suspended, R.string.ok, null);
		} else if (error instanceof NoOrganizationFoundException) {
			AlertUtils.showAlert(getBaseActivity(), R.string.error, R.string.ufb_not_defined, R.string.ok, null);
		} else if (error instanceof SSLHandshakeException) {
			application.trackEvent("SSL Handshake Failed Issue", new SimpleNameValuePair[0]);
			AlertUtils.showAlert(getBaseActivity(), R.string.error, getString(R.string.ufb_cert_mismatch_error), R.string.ok);
		} else {
			AlertUtils.showAlert(getBaseActivity(), R.string.error, getString(R.string.ufb_organization_error, error.getMessage
					()), R.string.ok);
		}
	}

	private void animateLogoAway() {


		AnimatorSet mAnimatorSet = new AnimatorSet();
		final ObjectAnimator scaleX = ObjectAnimator.ofFloat(ufbImage, "scaleX", 0);
		final ObjectAnimator scaleY = ObjectAnimator.ofFloat(ufbImage, "scaleY", 0);
		final ObjectAnimator fadeAway = ObjectAnimator.ofFloat(ufbImage, "alpha", 1f, 0f);
		// The cast applies before the division, so the logo's y is truncated first: a y of 301.7
		// gives 301 / 2 = 150 as the form's end position.
		int nameViewEndY = (int) ufbImage.getY() / 2;
		final ObjectAnimator nameViewMove = ObjectAnimator.ofFloat(ufbNameViews, "y", ufbNameViews.getY(),
				nameViewEndY);

		fadeAway.setDuration(500);
		scaleX.setDuration(500);
		scaleY.setDuration(500);
		nameViewMove.setDuration(500);

		// Scale, fade and move all play together, each for 500 ms.
		mAnimatorSet.play(scaleX).with(scaleY).with(fadeAway).with(nameViewMove);
		mAnimatorSet.start();
		mAnimatorSet.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				// The logo leaves the layout only after the animations finish, so the form can
				// then take its space.
				ufbImage.setVisibility(View.GONE);
			}
		});
	}
}
