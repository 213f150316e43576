/*
 * Base fragment that hooks each screen into analytics, Leanplum state and the connectivity
 * lifecycle. onStart tracks the screen unless it is a Subscreen. onResume and onPause pair
 * Leanplum resume and pause calls, and onResume also records the fragment's name. Once the
 * activity is created, a host that implements OnFragmentAttachedListener is told about this
 * fragment.
 */
package com.veltaren.android.core.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import com.leanplum.Leanplum
import com.veltaren.android.activity.ConnectivityLifecycle
import com.veltaren.android.analytics.ScreenAnalytics
import com.veltaren.android.helper.L
import com.veltaren.android.subview.Screen
import com.veltaren.android.subview.Subscreen
import javax.inject.Inject

abstract class AbstractFragment : Fragment(), Screen {

    private val className: String

    @Inject
    lateinit var screenAnalytics: ScreenAnalytics


    init {
        // javaClass is the runtime class, so each subclass reports its own simple name rather than
        // AbstractFragment.
        this.className = javaClass.simpleName
    }

    override val screenName: String
        get() = className

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ConnectivityLifecycle.attach(this)
    }

    override fun onStart() {
        super.onStart()
        trackScreen()
    }

    override fun onResume() {
        super.onResume()
        Leanplum.resumeState()
        L.setString("last fragment", javaClass.simpleName)
    }

    override fun onPause() {
        super.onPause()
        Leanplum.pauseState()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as? OnFragmentAttachedListener)?.onFragmentAttached(this)
    }

    private fun trackScreen() {
        if (this is Subscreen) return
        screenAnalytics.trackScreen(this)
    }

}
