/*
 * Shows the playback options page, which has one switch bound to the background_audio_mode
 * setting, and puts the page's title in the action bar.
 */
package com.veltaren.android.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.veltaren.android.account.view.AccountOptionsListener
import com.veltaren.android.core.fragment.AbstractInjectedFragment
import com.veltaren.android.ufb.R
import javax.inject.Inject

/** The account's playback options: keep playing audio in the background. */
class PlaybackOptionsFragment : AbstractInjectedFragment() {

    @Inject lateinit var accountOptionsListener: AccountOptionsListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_playback_options, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The switch is on when nothing is stored yet. Each flip is written straight back to the
        // preferences, and no extra action runs.
        bindToggle(view, R.id.background_audio_mode, "background_audio_mode", true)
        accountOptionsListener.setActionBarTitle(R.string.account_playback_options_title)
    }
}
