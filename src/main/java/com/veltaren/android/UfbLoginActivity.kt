/*
 * Runs the login flow: it shows a first step, then reacts to each organization emitted by the data
 * manager by opening an email-login step, offering a choice dialog, or starting SSO in an external
 * browser or a Custom Tab. The organization subscription lives in a CompositeDisposable that is
 * cleared in onPause and rebuilt in onResume, so updates only arrive while the screen is in the
 * foreground. Steps are fragments on the back stack, and the stack count decides whether going
 * back pops a step or finishes the activity. The Custom Tabs service connection is kept in a field
 * so it can be unbound when it is replaced and when the activity is destroyed.
 */
package com.veltaren.android

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.support.customtabs.CustomTabsClient
import android.support.customtabs.CustomTabsIntent
import android.support.customtabs.CustomTabsServiceConnection
import android.support.v4.content.res.ResourcesCompat
import android.view.MenuItem
import android.view.WindowManager
import com.veltaren.android.activity.BaseActivity
import com.veltaren.android.analytics.UfbAnalytics
import com.veltaren.android.di.UfbInjector
import com.veltaren.android.extensions.addTo
import com.veltaren.android.fragment.UfbEmailLoginFragment
import com.veltaren.android.fragment.UfbLoginFragment
import com.veltaren.android.helper.UfbActivityHelper
import com.veltaren.android.model.UfbOrganization
import com.veltaren.android.rx.RxSchedulers
import com.veltaren.android.ufb.R
import com.veltaren.android.util.AlertUtils
import com.veltaren.android.commonui.util.Device
import com.veltaren.android.util.NetworkStatus
import com.veltaren.android.util.UfbLeanplumVariables
import com.veltaren.android.util.Utils
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class UfbLoginActivity : BaseActivity() {

    @Inject lateinit var ufbActivityHelper: UfbActivityHelper
    @Inject lateinit var dataManager: UfbDataManager
    @Inject lateinit var analytics: UfbAnalytics

    /**
     * Stays null until the first Custom Tabs launch; it is kept so the previous binding can be
     * unbound in openSSOwithCCT and onDestroy.
     */
    private var customTabsConnection: CustomTabsServiceConnection? = null
    /**
     * Cleared rather than disposed in onPause, so the same container can take the new subscription
     * made in the next onResume.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ufb_login)
        UfbInjector.getAppInjector().inject(this)
        // Keeps the soft keyboard hidden when the screen first appears.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    public override fun onResume() {
        super.onResume()
        // Phones are locked to portrait on every resume; tablets keep whatever orientation the
        // system gives them.
        if (!Device.isTablet()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // Resubscribed on every resume because onPause drops the subscription; each emission runs
        // handleOrganization on the UI scheduler.
        dataManager.organization
                .observeOn(RxSchedulers.uiScheduler)
                .subscribe { organization -> this.handleOrganization(organization) }
                .addTo(disposables)
        // Adds the first step only when the stack is empty, so a resume with steps already present
        // does not push a second copy.
        if (supportFragmentManager.backStackEntryCount == 0) {
            showFirstStep()
        }
    }

    public override fun onPause() {
        super.onPause()
        disposables.clear()
    }

    public override fun onDestroy() {
        super.onDestroy()
        if (customTabsConnection != null) {
            unbindService(customTabsConnection!!)
        }
    }

    /**
     * The first step goes onto the back stack too, so the count is 1 while only it shows;
     * handleBackPress treats a count above 1 as a later step being visible.
     */
    private fun showFirstStep() {
        val fragment = UfbLoginFragment()
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.login_container, fragment, StepFirstTag)
                .addToBackStack(StepFirstTag)
                .commit()
    }

    /**
     * With SSO off, the email step opens; with SSO on but not forced, a dialog asks which to use;
     * with SSO forced, SSO starts at once. After this dispatch, the endpoint is set from
     * apiBaseUrl whenever one is present.
     */
    private fun handleOrganization(organization: UfbOrganization) {
        if (!organization.isSsoEnabled) {
            showEmailStep(organization.title)
        } else if (!organization.isShouldForceSso) {
            // SSO is optional here, so the user chooses between SSO and email login
            AlertUtils.showChoiceDialog(this@UfbLoginActivity,
                    R.string.ufb_hybrid_login_dialog_title,
                    R.string.ufb_hybrid_login_dialog_message,
                    R.string.ufb_hybrid_login_dialog_sso_option,
                    { dialog, which -> loginWithSso() },
                    R.string.ufb_hybrid_login_dialog_email_option,
                    { dialog, which -> showEmailStep(organization.title) })
        } else {
            loginWithSso()
        }
        val apiBaseUrl = dataManager.apiBaseUrl
        if (apiBaseUrl != null) {
            dataManager.setEndpoint(apiBaseUrl)
        }
    }

    /**
     * A null title shows an error alert instead of the fragment; the second step is pushed under
     * its own tag, so going back returns to the first step.
     */
    private fun showEmailStep(title: String?) {
        if (title == null) {
            AlertUtils.showAlert(this@UfbLoginActivity, R.string.error, R.string.ufb_email_login_error, R.string.ok, null)
        } else {
            val fragment = UfbEmailLoginFragment()
            fragment.arguments = UfbEmailLoginFragment.createArguments(title)
            supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.login_container, fragment, StepSecondTag)
                    .addToBackStack(StepSecondTag)
                    .commit()
        }
    }

    /**
     * Without a connection, a warning is shown and nothing is tracked; otherwise a runtime flag
     * picks a Custom Tab or the plain browser.
     */
    private fun loginWithSso() {
        if (!NetworkStatus.isConnected) {
            AlertUtils.showAlert(this@UfbLoginActivity, R.string.warning, R.string.login_problem_text_no_connection, R.string.ok, null)
            return
        }
        baseAnalytics.trackEvent("Sso Login")
        val clientUrl = dataManager.clientUrl
        val uri = Uri.parse(clientUrl)
        if (uri != null) {
            if (UfbLeanplumVariables.isChromeCustomTabsEnabled) {
                openSSOwithCCT(uri)
            } else {
                openInBrowser(uri)
            }
        }
    }

    private fun openInBrowser(uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // A null result means no installed app handles ACTION_VIEW for this URI, so an alert is
        // shown and the activity stays open.
        if (intent.resolveActivity(packageManager) == null) {
            analytics.trackSsoNoDefaultBrowser()
            AlertUtils.showSimpleAlert(this@UfbLoginActivity, R.string.warning, R.string.ufb_login_no_browser_found_sso, R.string.ok)
        } else {
            analytics.trackSsoRedirect()
            startActivity(intent)
            // Finishes after the hand-off, so the login screen is not left behind the browser.
            finish()
        }
    }

    private fun openSSOwithCCT(uri: Uri) {
        // Unbinding first keeps at most one bound connection for this activity.
        if (customTabsConnection != null) {
            unbindService(customTabsConnection!!)
        }
        customTabsConnection = object : CustomTabsServiceConnection() {
            override fun onServiceDisconnected(name: ComponentName) {}
            // When the service connects, this warms up the browser and hints the URL for
            // preloading; the tab launch below does not wait for this callback.
            override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
                client.warmup(0L)
                val session = client.newSession(null)
                session.mayLaunchUrl(uri, Bundle(), emptyList())
            }
        }
        // If the service cannot be bound, for example because that browser package is absent, the
        // plain browser is used instead.
        if (!CustomTabsClient.bindCustomTabsService(this, "com.android.chrome", customTabsConnection)) {
            openInBrowser(uri)
            return
        }
        val builder = CustomTabsIntent.Builder()
        val customTabsIntent = builder
                .setToolbarColor(ResourcesCompat.getColor(resources, R.color.udemy_color, null))
                .setStartAnimations(this, R.anim.slide_in_right, R.anim.slide_out_left)
                .setExitAnimations(this, R.anim.slide_in_left, R.anim.slide_out_right)
                .build()
        customTabsIntent.intent.putExtra(Intent.EXTRA_REFERRER,
                Uri.parse("android-app://${this@UfbLoginActivity.getPackageName()}"))
        analytics.trackSsoChromeCustomTabs()
        // Unlike openInBrowser, this path does not finish the activity.
        customTabsIntent.launchUrl(this, uri)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Toolbar items use the same back logic; true means a step was popped, and otherwise the
        // activity is already finishing.
        if (handleBackPress()) {
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        handleBackPress()
    }

    override fun openHomeActivity() {
        ufbActivityHelper.handleAccess(this)
    }

    /**
     * With a count above 1, one step is popped, for example 2 → 1 back to the first step; with a
     * count of 0 or 1, the activity finishes.
     */
    private fun handleBackPress(): Boolean {
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
            // The first step stays in the fragment manager under later steps, so this lookup finds
            // it and refreshes the endpoint on every step back.
            resetFirstStep()
            Utils.hideKeyboard(this, currentFocus)
            return true
        }
        finish()
        return false
    }

    private fun resetFirstStep() {
        if (supportFragmentManager.findFragmentByTag(StepFirstTag) != null) {
            dataManager.refreshEndpoint(true)
        }
    }

    companion object {

        /**
         * Each tag is also the back-stack entry name for its step.
         */
        private const val StepFirstTag = "ufb_login_first_step_tag"
        private const val StepSecondTag = "ufb_login_second_step_tag"

    }
}
