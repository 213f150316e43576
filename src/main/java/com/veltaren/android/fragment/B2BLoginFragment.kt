/*
 * Runs the organization-login screen: the user types an organization name, and submitOrganization
 * checks the network, checks the terms checkbox in the China flavor and checks for an empty name
 * before asking B2BDataManager to look that organization up. onFragmentCreated injects the
 * dependencies, then reads binding, which only onCreateView assigns, so it must run after the view
 * is inflated. The status-update subscription and each lookup are added to one shared
 * CompositeDisposable. Their results go to LoginResultConsumer instances told apart by an integer
 * code.
 */
package com.veltaren.android.fragment

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.instabug.apm.di.m
import com.veltaren.android.AppPreferences
import com.veltaren.android.B2BDataManager
import com.veltaren.android.activity.BaseFragment
import com.veltaren.android.analytics.B2BAnalytics
import com.veltaren.android.b2b.databinding.FragmentLoginUfbBinding
import com.veltaren.android.commonui.core.util.Alerts
import com.veltaren.android.commonui.core.util.TermsAndPrivacyListener
import com.veltaren.android.commonui.core.util.TermsAndPrivacyUtil
import com.veltaren.android.commonui.util.Device
import com.veltaren.android.commonui.util.NetworkStatus
import com.veltaren.android.commonui.util.ReusableDialogs
import com.veltaren.android.core.rx.RxSchedulers
import com.veltaren.android.core.util.AppFlavor
import com.veltaren.android.core.util.SecurePreferences
import com.veltaren.android.di.B2BInjector
import com.veltaren.android.di.FragmentTaskAction
import com.veltaren.android.helper.B2BRedirectionConfiguration
import com.veltaren.android.helper.KeyListenerAdapter
import com.veltaren.android.ufb.R
import com.veltaren.android.util.Utils
import com.veltaren.eventtracking.EventTracker
import com.veltaren.eventtracking.PageKeys
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.maybe.MaybeDoFinally
import javax.inject.Inject

/**
 * Implements TermsAndPrivacyListener so that TermsAndPrivacyUtil can take this fragment as its
 * listener in both flavors.
 */
class B2BLoginFragment : BaseFragment(), TermsAndPrivacyListener {
    @Inject
    lateinit var appFlavor: AppFlavor
    /**
     * Assigned only in onCreateView; because it is lateinit, reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentLoginUfbBinding
    @Inject
    lateinit var securePreferences: SecurePreferences
    @Inject
    lateinit var appPreferences: AppPreferences
    @Inject
    lateinit var dataManager: B2BDataManager
    @Inject
    lateinit var redirectionConfiguration: B2BRedirectionConfiguration

    /**
     * Created once with the fragment rather than per view, and shared by the status subscription
     * and every organization lookup.
     */
    val compositeDisposable = CompositeDisposable()

    @Inject
    lateinit var analytics: B2BAnalytics

    override fun onFragmentCreated(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState).also {
            // Injection has to come first, since every later step in this method reads the
            // injected fields.
            B2BInjector.getAppInjector().inject(this)
        }

        getAppCompatActivity().supportActionBar!!.x(null)

        // A saved identifier pre-fills the field. When nothing is stored under this key, the
        // HTML-formatted hint resource is rendered as the field's hint instead.
        val b2bOrgId = securePreferences.getString("ufb_organization_identifier")
        if (b2bOrgId != null) {
            binding.textUfbBusinessName.setText(b2bOrgId)
        } else {
            binding.textUfbBusinessName.hint = Html.fromHtml(getString(R.string.ufb_organization_hint))
        }
        // Only the domain label changes here; the terms block further down makes its own separate
        // flavor check.
        if (appFlavor.isChina()) {
            binding.textB2bDomainName.text = getString(R.string.udemy_cn)
        }
        binding.textUfbBusinessName.setOnKeyListener(
            KeyListenerAdapter(
                m(
                    this,
                    1
                ),
                0
            )
        )
        // Starts with no error shown; submitOrganization sets an error on this layout when the
        // name comes out empty.
        binding.ufbBusinessNameInputLayout.isErrorEnabled = false
        dataManager.setLoginActive(true)
        // The status stream is handled by LoginResultConsumer with code 0, the same class that
        // receives lookup results under codes 1 to 3.
        compositeDisposable.c(
            dataManager
                .statusUpdates
                .s(RxSchedulers.main())
                .z(
                    LoginResultConsumer(
                        this,
                        0
                    )
                )
        )

        // In the China flavor, the plain terms text is replaced by a checkbox, and
        // submitOrganization will not continue until that checkbox is checked.
        if (appFlavor.isChina()) {
            binding.termsOfService.visibility = View.GONE
            binding.ubChinaTermsPrivacy.visibility = View.VISIBLE
            binding.logInButton.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.button_tint_color))
            binding.ubChinaTermsPrivacy.setOnCheckedChangeListener(
                com.google.android.material.chip.a(this, 1)
            )
            TermsAndPrivacyUtil.setUpTermsAndPrivacy(binding.ubChinaTermsPrivacy, this, true)
        } else {
            TermsAndPrivacyUtil.setUpTermsAndPrivacy(binding.termsOfService, this, false)
        }
        // One listener class serves both buttons, and the integer picks the button: 0 for help, 1
        // for log in.
        binding.signInHelpButton.setOnClickListener(LoginClickListener(this, 0))
        binding.logInButton.setOnClickListener(LoginClickListener(this, 1))
    }

    // Validates the entered organization and looks up its portal
    fun submitOrganization() {
        // The checks run in order (network, China terms, then empty name), and each failure
        // returns while the form is still visible.
        if (NetworkStatus.isOffline()) {
            Alerts.showNoNetworkAlert(activity)
            return
        }

        if (appFlavor.isChina() && !binding.ubChinaTermsPrivacy.isChecked) {
            Alerts.showSnackbar(
                view,
                getString(R.string.ub_china_terms_privacy_error),
                R.color.red_300
            )
            return
        }

        var domain = binding.textUfbBusinessName.text.toString()
        // Strip the domain suffix if the full host was typed
        if (!org.apache.commons.lang3.c.c(domain) && !org.apache.commons.lang3.c.c(".portal.example")) {
            domain = org.apache.commons.lang3.c.f(domain, ".portal.example", "")
        }
        binding.loginStatusMessage.text = getString(R.string.login_progress_portal_name)

        // On this failure, only the field error and the status message text change; the form is
        // not hidden and no request is made.
        if (org.apache.commons.lang3.c.b(domain)) {
            binding.ufbBusinessNameInputLayout.error = getString(R.string.error_field_required)
            return
        }
        // Swaps the form for the progress view and disables the button, so a second tap cannot
        // start another lookup while this one is pending.
        binding.loginUfbNameHolder.visibility = View.GONE
        binding.loginStatus.visibility = View.VISIBLE
        binding.logInButton.isEnabled = false
        Utils.hideKeyboard(getAppCompatActivity(), binding.loginUfbNameHolder)
        dataManager.setLoginActive(true)

        // The tracked organization is the name after suffix handling, not the raw text as typed.
        analytics.trackEvent(
            "B2B See Login Team Screen",
            mapOf("organization" to domain)
        )
        // MaybeDoFinally runs FragmentTaskAction with code 2 after the lookup succeeds, fails,
        // completes empty or is disposed, so that step happens on every outcome;
        // LoginResultConsumer codes 1 to 3 take the other callbacks.
        compositeDisposable.c(
            MaybeDoFinally(dataManager.lookUpOrganization(domain), FragmentTaskAction(this, 2))
                .d(LoginResultConsumer(this, 1))
                .p(
                    LoginResultConsumer(this, 2),
                    LoginResultConsumer(this, 3),
                    Functions.c
                )
        )
    }

    /**
     * Returns silently when the fragment has no activity, and otherwise either starts a viewer for
     * the URL or explains that none exists.
     */
    fun openUrl(url: String) {
        val activity = activity ?: return

        val uri = Uri.parse(url)
        val pm = activity.packageManager
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // resolveActivity is null when no installed app handles ACTION_VIEW for this URI; calling
        // startActivity in that case would throw ActivityNotFoundException, so a dialog is shown
        // instead.
        if (intent.resolveActivity(pm) != null) {
            activity.startActivity(intent)
        } else {
            ReusableDialogs.showMessageDialog(activity, R.string.no_browser_found_for_web_link)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only on tablets is the keyboard hidden after a rotation or other configuration change.
        if (Device.isTablet()) {
            Utils.hideKeyboard(getAppCompatActivity(), binding.textUfbBusinessName)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        return FragmentLoginUfbBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root
    }

    override fun onPause() {
        super.onPause()
        Utils.hideKeyboard(getAppCompatActivity(), binding.textUfbBusinessName)
        compositeDisposable.f()
    }

    override fun onResume() {
        super.onResume()
        Utils.hideKeyboard(getAppCompatActivity(), binding.textUfbBusinessName)
    }

    override fun onStart() {
        super.onStart()
        // Recorded on every onStart, so coming back from the background counts as another page
        // view.
        EventTracker.trackPageView(PageKeys.OrganizationLogin)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
