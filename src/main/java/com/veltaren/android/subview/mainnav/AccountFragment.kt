package com.veltaren.android.subview.mainnav

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.veltaren.android.activity.BaseActivity
import com.veltaren.android.ufb.R

/** The account tab: help centre and sign-out. */
class AccountFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_account, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = activity as BaseActivity
        view.findViewById<View>(R.id.account_help)!!.setOnClickListener { activity.openSupport() }
        view.findViewById<View>(R.id.account_sign_out)!!.setOnClickListener { activity.confirmLogout() }
    }
}
