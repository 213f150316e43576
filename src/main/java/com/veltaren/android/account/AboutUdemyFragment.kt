/*
 * Shows the About screen. It inflates a data-bound layout tied to the view model and fills in the
 * Play Store line with the app's name. Once the view exists, it asks the hosting
 * AccountOptionsListener to set the action bar title.
 */
package com.veltaren.android.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.veltaren.android.account.view.AccountOptionsListener
import com.veltaren.android.commonui.core.RxFragment
import com.veltaren.android.legacy.databinding.FragmentAboutUdemyBinding
import com.veltaren.android.ufb.R
import com.veltaren.android.viewmodel.AboutUdemyViewModel

import javax.inject.Inject

class AboutUdemyFragment : RxFragment<AboutUdemyViewModel>() {

    lateinit var binding: FragmentAboutUdemyBinding
    @Inject lateinit var accountOptionsListener: AccountOptionsListener

    /**
     * Returning null gives this screen no swipe-to-refresh layout.
     */
    override fun getSwipeRefreshLayout(): SwipeRefreshLayout? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_about_udemy, container, false)
        binding.setViewModel(viewModel)

        // The app name string fills the argument of the Play Store format string.
        val playStore = getString(
            R.string.udemy_play_store,
            getString(R.string.app_name_with_for)
        )
        binding.playStoreText.text = playStore

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set here rather than in onCreateView so that the title changes only once the view
        // exists.
        accountOptionsListener.setActionBarTitle(R.string.account_about_title)
    }
}
