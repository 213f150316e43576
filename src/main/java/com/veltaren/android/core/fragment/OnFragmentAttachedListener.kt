package com.veltaren.android.core.fragment

import android.support.v4.app.Fragment

/** A basic callback that only notifies a listener that an event has occurred.  */
interface OnFragmentAttachedListener {

    /**
     * AbstractFragment calls this from onActivityCreated, but only when the host activity
     * implements this interface.
     */
    fun onFragmentAttached(fragment: Fragment)
}
