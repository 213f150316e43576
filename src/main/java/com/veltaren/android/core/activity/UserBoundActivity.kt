/*
 * Base activity for signed-in screens that injects the current user and a terms-of-service use
 * case, then runs a terms check against them. onCreate injects and then subscribes to the use
 * case. onStart asks the use case to fetch after a delay, except when the application disables the
 * check or the user is anonymous. Each delivered result is consumed once. A user who may no longer
 * use the app is logged out; otherwise the alert is shown, and the status it reports is passed
 * back through update().
 */
package com.veltaren.android.core.activity

import android.os.Bundle
import com.veltaren.android.UdemyApplication
import com.veltaren.android.activity.BaseActivity
import com.veltaren.android.dao.model.Jul2016ToS
import com.veltaren.android.dao.model.User
import com.veltaren.android.util.checks.TermsOfServiceUseCase
import android.support.v4.app.Fragment
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject

abstract class UserBoundActivity : BaseActivity(), HasSupportFragmentInjector {

    @Inject
    lateinit var user: User
        /**
         * The setter is protected, so only this class and its subclasses can replace the injected
         * user.
         */
        protected set
    @Inject
    lateinit var termsOfServiceUseCase: TermsOfServiceUseCase
    /** Injects the activity's fragments, from the activity's own component. */
    @Inject
    lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = fragmentInjector

    /** Sets up the toolbar of the layout, see setupToolbarWithInsets. */
    protected fun setUpToolbar(hasDisplayHomeAsUp: Boolean, hasTitle: Boolean, consumesFitsSystemWindowsUI: Boolean) =
        setupToolbarWithInsets(hasDisplayHomeAsUp, hasTitle, consumesFitsSystemWindowsUI)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the base class and configureTos already see the
        // injected fields.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        configureTos()
    }

    override fun onStart() {
        super.onStart()
        val udemyApplication = UdemyApplication.instance
        if (udemyApplication.isTosCheckDisabled()) {
            return
        }

        // Anonymous users get no fetch from here, though a subclass can still call
        // postponeTosCheck itself.
        if (!user.isAnonymous) {
            postponeTosCheck(2500L)
        }
    }

    protected fun postponeTosCheck(delayInMillis: Long) {
        termsOfServiceUseCase.fetch(delayInMillis)
    }

    private fun configureTos() {
        termsOfServiceUseCase.observe(this) { wrappedTos ->
            val (tos, isInCooldown) = wrappedTos.consume() ?: return@observe
            // checkAllowedToUse is evaluated first, so a user who is not allowed is logged out
            // even while finishing or in cooldown.
            if (!checkAllowedToUse(tos) || isFinishing || isInCooldown) return@observe
            tos.displayToCAlert(this@UserBoundActivity, object : Jul2016ToS.TosAcceptanceUpdatedListener {
                override fun onTosAcceptanceUpdated(newStatus: String) {
                    termsOfServiceUseCase.update(newStatus)
                }
            })
        }
    }

    /**
     * Logs the user out when the terms of service no longer allow using the app.
     */
    private fun checkAllowedToUse(tos: Jul2016ToS): Boolean {
        if (!tos.isAllowedToUseTheApp) {
            logout()
            return false
        }
        return true
    }
}
