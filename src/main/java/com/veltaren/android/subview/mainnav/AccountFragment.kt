/*
 * Wires the account tab's rows in onViewCreated. Four rows each open AccountOptionsActivity on
 * their own option page, the help row calls the host's openSupport, and sign-out calls its
 * confirmLogout. The host activity must be a MainActivity, because the option rows cast to it when
 * clicked.
 */
package com.veltaren.android.subview.mainnav

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.veltaren.android.account.AccountOptionsActivity
import com.veltaren.android.account.AccountOptionsSelector
import com.veltaren.android.activity.BaseActivity
import com.veltaren.android.activity.MainActivity
import com.veltaren.android.ufb.R

/** The account tab: the option pages, help centre and sign-out. */
class AccountFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_account, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = activity as BaseActivity
        // Maps each row id to the selector that picks the page AccountOptionsActivity shows. Any
        // id added here needs a matching view in the layout, or findViewById!! throws.
        val options = mapOf(
            R.id.account_download_options to AccountOptionsSelector.DOWNLOAD_OPTIONS_FRAGMENT,
            R.id.account_playback_options to AccountOptionsSelector.PLAYBACK_OPTIONS_FRAGMENT,
            R.id.account_language to AccountOptionsSelector.LANGUAGE_PREFERENCE_FRAGMENT,
            R.id.account_about to AccountOptionsSelector.ABOUT_UDEMY_FRAGMENT
        )
        options.forEach { (id, selector) ->
            view.findViewById<View>(id)!!.setOnClickListener {
                startActivity(AccountOptionsActivity.createIntent(activity as MainActivity, selector))
            }
        }
        view.findViewById<View>(R.id.account_help)!!.setOnClickListener { activity.openSupport() }
        view.findViewById<View>(R.id.account_sign_out)!!.setOnClickListener { activity.confirmLogout() }
    }
}
