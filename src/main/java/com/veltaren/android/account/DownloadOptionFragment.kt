package com.veltaren.android.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.veltaren.android.account.view.AccountOptionsListener
import com.veltaren.android.core.fragment.AbstractInjectedFragment
import com.veltaren.android.service.DownloadManager
import com.veltaren.android.ufb.R
import javax.inject.Inject

/** The account's download options: download over Wi-Fi only and to the SD card. */
class DownloadOptionFragment : AbstractInjectedFragment() {

    @Inject lateinit var accountOptionsListener: AccountOptionsListener
    @Inject lateinit var downloadManager: DownloadManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_download_options, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Downloads kept waiting for Wi-Fi go on at once when the switch is turned off.
        bindToggle(view, R.id.download_on_wifi_only, "download_on_wifi_only", true) { downloadManager.startDownloads() }
        bindToggle(view, R.id.enable_download_sd_card, "enable_download_sd_card", false)
        accountOptionsListener.setActionBarTitle(R.string.account_download_options_title)
    }
}
