/*
 * Hosts the onboarding screen and acts as its OnboardingNavigator, sending the user either to
 * browsing or to the login screen. The navigationEnabled flag lets only the first navigation
 * request through. Repeated taps therefore cannot launch two destinations, and onStart re-arms the
 * flag when the user comes back to this activity.
 */
package com.veltaren.android.login.onboarding

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import com.veltaren.android.LoginActivityLP
import com.veltaren.android.activity.BaseActivity
import com.veltaren.android.legacy.R
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject

class OnboardingActivity : BaseActivity(), OnboardingNavigator, HasSupportFragmentInjector {
    @Inject
    lateinit var injector: DispatchingAndroidInjector<Fragment>

    private var navigationEnabled = true

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Injection happens before super.onCreate so that fragments restored by the superclass can
        // already get their injector.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)
        lockPortraitOnPhone()
    }

    public override fun onStart() {
        super.onStart()
        // Re-arms navigation, so returning from login or home allows one more navigation.
        navigationEnabled = true
    }

    override fun goToBrowse() {
        if (navigationEnabled) {
            navigationEnabled = false
            discoverAnalytics.trackBrowse()
            openHomeActivity()
        }
    }

    override fun goToLogin() {
        if (navigationEnabled) {
            navigationEnabled = false
            startActivity(Intent(this, LoginActivityLP::class.java))
        }
    }

    override fun supportFragmentInjector(): AndroidInjector<Fragment> {
        return injector
    }


}
