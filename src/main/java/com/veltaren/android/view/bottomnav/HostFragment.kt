package com.veltaren.android.view.bottomnav

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager.OnBackStackChangedListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.veltaren.android.core.R

/**
 * A backstack-enabled host fragment for the [BottomNavigation]. This fragment can manage the
 * backstack for any child fragments which live in the view hierarchy.
 */
class HostFragment : Fragment() {
    var index: Int = 0
        private set
    /**
     * Set only by create or by restore in onCreate. onViewCreated reads it when the container is
     * empty.
     */
    private lateinit var root: Fragment
    var backStackListener: OnBackStackChangedListener? = null

    val currentFragment get() = childFragmentManager.findFragmentById(R.id.fragmentContainer)
    private var rootBackStackId: Int = 0

    private val pendingFragments: MutableList<Pair<Fragment, String?>> = mutableListOf()

    fun canGoBack(): Boolean {
        // The root is itself a back stack entry named "root", so at the root this is false.
        return childFragmentManager.backStackEntryCount > 1
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Reads backStackListener at each change, so it may be reassigned after attach.
        childFragmentManager.addOnBackStackChangedListener(OnBackStackChangedListener { backStackListener?.onBackStackChanged() })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // index is not kept in fragment arguments, so it comes back from saved state.
            this.index = savedInstanceState.getInt("index")
            this.root = childFragmentManager.findFragmentById(R.id.fragmentContainer)!!
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.tab_container, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Add the root fragment if the caller didn't
        if (childFragmentManager.findFragmentById(R.id.fragmentContainer) == null) {
            val transaction = childFragmentManager.beginTransaction()
            transaction.replace(R.id.fragmentContainer, this.root)
            transaction.addToBackStack("root")
            // The returned value is kept for popToRoot.
            rootBackStackId = transaction.commit()
            childFragmentManager.executePendingTransactions()
        }

        // If there are any pending fragments that were added before the view was ready, we need
        // to add them now.
        for ((fragment, tag) in pendingFragments) {
            addFragment(fragment, true, tag)
        }
        pendingFragments.clear()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Drop any pending fragments just in case
        pendingFragments.clear()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("index", index)
    }

    fun addFragment(fragment: Fragment, addToBackStack: Boolean, tag: String? = null) {
        // If the view isn't around yet, queue this fragment to be displayed when it's ready
        if (view == null) {
            pendingFragments.add(Pair(fragment, tag))
            return
        }

        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.fragmentContainer, fragment, tag)
        if (addToBackStack) {
            transaction.addToBackStack(tag)
        }
        transaction.commit()
        childFragmentManager.executePendingTransactions()
    }

    /**
     * @return true if the fragment was popped, false if we couldn't go back any farther
     */
    fun popBackStack(): Boolean {
        // Queued fragments are dropped even when nothing is popped.
        pendingFragments.clear()

        return if (childFragmentManager.backStackEntryCount > 1) {
            childFragmentManager.popBackStack()
            true
        } else {
            // no more backstack entries, return so that another component can handle it
            false
        }
    }

    /**
     * Pops all the fragments from the backstack.
     *
     * @return true if the fragment was popped, false if we are already at the root
     */
    fun popToRoot(): Boolean {
        pendingFragments.clear()

        if (childFragmentManager.backStackEntryCount > 1) {
            // Uses the value saved when the root entry was added.
            childFragmentManager.popBackStack(rootBackStackId, 0)
            return true
        }

        // no more backstack entries, return so that another component can handle it
        return false
    }

    companion object {
        /**
         * These fields are set directly, not through arguments. Only index survives saved state.
         */
        fun create(root: Fragment, index: Int, listener: OnBackStackChangedListener): HostFragment {
            val fragment = HostFragment()
            fragment.index = index
            fragment.root = root
            fragment.backStackListener = listener
            return fragment
        }
    }
}
