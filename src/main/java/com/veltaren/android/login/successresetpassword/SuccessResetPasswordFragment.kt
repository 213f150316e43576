/*
 * Shows the confirmation after a password-reset email was sent. It names the address and offers to
 * resend, to go back to login, or to browse. The email arrives in the arguments from newInstance
 * and is read in onCreate into both this fragment and the view model, before onCreateView uses it.
 * The view model handles resend and browse. Browse comes back as a GotoBrowseEvent, which makes
 * this fragment open the main activity.
 */
package com.veltaren.android.login.successresetpassword

import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.veltaren.android.AppNavigator
import com.veltaren.android.LoginActivityLP
import com.veltaren.android.core.fragment.AbstractViewModelFragment
import com.veltaren.android.extensions.getStringArgument
import com.veltaren.android.legacy.R
import com.veltaren.android.legacy.databinding.FragmentSuccessResetPasswordBinding
import com.veltaren.android.util.Utils
import javax.inject.Inject
import timber.log.Timber

class SuccessResetPasswordFragment : AbstractViewModelFragment<SuccessResetPasswordViewModel>() {

    @Inject
    lateinit var appNavigator: AppNavigator

    private lateinit var email: String

    private lateinit var binding: FragmentSuccessResetPasswordBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_success_reset_password, container, false)

        viewModel.events.subscribe { event ->
            when (event) {
                is GotoBrowseEvent -> navigateToHome()
            }
        }

        // Builds one sentence from the two strings, then passes the send-it-again part and a white
        // colour span to Utils.styleSubstring.
        val resendText = getString(R.string.send_it_again_formatter,
                                getString(R.string.didnt_get_it), getString(R.string.send_it_again))

        binding.sendItAgain.text = Utils.styleSubstring(resendText, getString(R.string.send_it_again), null, ForegroundColorSpan(ContextCompat.getColor(activity!!, R.color.white)))
        binding.weHaveSentALink.text = getString(R.string.we_have_sent_a_link_arg, email)
        binding.setViewModel(viewModel)
        binding.setFragment(this)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // A missing or empty email is only logged. Execution goes on, and email takes the empty
        // default.
        if (arguments == null || getStringArgument(KEY_EMAIL, "") == "") {

            Timber.e(IllegalStateException("must provide email"))


        }

        email = getStringArgument(KEY_EMAIL, "")
        viewModel.email.set(email)
    }

    private fun navigateToHome() {
        // Does nothing if the fragment is no longer attached to an activity.
        val activity = activity
        if (activity != null) {
            activity.finish()
            val mainActivityIntent = appNavigator.getMainActivityIntent(activity)
            mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(mainActivityIntent)
        }
    }

    /**
     * Click handler reached through the fragment variable set on the binding. It closes the host
     * activity and opens the login screen.
     */
    fun onBackToLoginClick(ignored: View) {
        val activity = activity

        if (activity != null) {
            activity.finish()
        }
        startActivity(Intent(getActivity(), LoginActivityLP::class.java))
    }

    companion object {

        private const val KEY_EMAIL = "key_email"

        @JvmStatic
        fun newInstance(email: String): SuccessResetPasswordFragment {
            val fragment = SuccessResetPasswordFragment()
            val args = Bundle()
            args.putString(KEY_EMAIL, email)
            fragment.arguments = args
            return fragment
        }
    }

}
