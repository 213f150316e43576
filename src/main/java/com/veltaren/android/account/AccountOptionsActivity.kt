/*
 * Hosts one account option screen: download, playback, about or language preference. The choice
 * comes from the "download_options" extra that createIntent puts in. Fragments are swapped into a
 * single container, and the activity acts as their AccountOptionsListener by setting the action
 * bar title for them. The toolbar's home button walks back through the fragment back stack before
 * it leaves the screen.
 */
package com.veltaren.android.account

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.MenuItem

import android.support.v4.app.Fragment

import com.veltaren.android.account.view.AccountOptionsListener
import com.veltaren.android.activity.MainActivity
import com.veltaren.android.core.fragment.AbstractInjectedFragment
import com.veltaren.android.commonui.util.Device
import com.veltaren.android.ufb.R
import com.veltaren.android.core.activity.UserBoundActivity

import timber.log.Timber

class AccountOptionsActivity : UserBoundActivity(), AccountOptionsListener {
    override fun setActionBarTitle(title: Int) {
        supportActionBar?.setTitle(getString(title))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_account_options)
        // Phones are locked to portrait, while tablets may rotate.
        if (!Device.isTablet()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        val downloadOption = intent?.extras?.get("download_options")
        if (downloadOption == null) {
            // A missing extra is only logged here; on first creation it matches no option, so the
            // throw below is reached.
            Timber.e(IllegalStateException("Account fragment extras must not be null"))
        }

        setUpToolbar(true, true, true)

        // On recreation the fragment manager restores the shown fragment, so a new one is added
        // only the first time.
        if (savedInstanceState == null) {
            val downloadFragment: AbstractInjectedFragment
            // Compared by identity with the selector constants.
            if (downloadOption === AccountOptionsSelector.DOWNLOAD_OPTIONS_FRAGMENT) {
                downloadFragment = DownloadOptionFragment()
            } else if (downloadOption === AccountOptionsSelector.PLAYBACK_OPTIONS_FRAGMENT) {
                downloadFragment = PlaybackOptionsFragment()
            } else if (downloadOption === AccountOptionsSelector.ABOUT_UDEMY_FRAGMENT) {
                downloadFragment = AboutUdemyFragment()
            } else if (downloadOption === AccountOptionsSelector.LANGUAGE_PREFERENCE_FRAGMENT) {
                downloadFragment = LanguagePreferenceFragment()
            } else {
                throw IllegalArgumentException("Unknown download frag: $downloadOption")
            }
            // The first fragment is not put on the back stack, so pressing home with nothing
            // stacked leaves the activity.
            showFragment(downloadFragment, false)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val handled = if (item.itemId == android.R.id.home) {
            // With more than one entry on the back stack, home pops one; otherwise it acts like
            // the back button.
            if (supportFragmentManager.backStackEntryCount > 1) {
                supportFragmentManager.popBackStackImmediate()
            } else {
                super.onBackPressed()
            }
            true
        } else {
            super.onOptionsItemSelected(item)
        }

        return handled
    }

    override fun showFragment(fragment: Fragment, addToBackStack: Boolean) {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(zendesk.support.R.id.fragment_container, fragment, null)
        if (addToBackStack) {
            transaction.addToBackStack(null)
        }
        transaction.commit()
        // Runs the commit at once, so the new fragment is attached when this method returns.
        fragmentManager.executePendingTransactions()
    }


    companion object {
        /**
         * The extra carries the selector that onCreate compares with the known options.
         */
        fun createIntent(context: MainActivity, optionSelector: AccountOptionsSelector): Intent {
            val intent = Intent(context, AccountOptionsActivity::class.java)
            intent.putExtra("download_options", optionSelector)
            return intent
        }
    }
}
