package com.veltaren.android.account.view

import android.support.v4.app.Fragment

/** The account options screen as its option pages see it. */
interface AccountOptionsListener {
    fun setActionBarTitle(title: Int)
    fun showFragment(fragment: Fragment, addToBackStack: Boolean)
}
