package com.veltaren.android.view.bottomnav

import android.os.Bundle
import android.os.Parcelable
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentManager.OnBackStackChangedListener

/**
 * A top-level navigation for your fragments which uses [BottomNavigationLayout]. Each item gets its
 * own [HostFragment], which manages the backstack of its child fragments.
 *
 * You may need to override the backward button click in your activity in order to delegate it to
 * this navigation: override onBackPressed() and return if [onBackPressed] returns true.
 *
 * @param createFragment creates the fragment you want to show for the selected item
 */
class BottomNavigation<T : BottomNavigationItem>(
    activity: FragmentActivity,
    private val items: Array<T>,
    private val containerId: Int,
    bottomNavLayoutId: Int,
    private val createFragment: (item: T) -> Fragment
) {
    private var listener: BottomNavigationListener<T>? = null

    /**
     * Indexed by item.position(), so positions must run from 0 until items.size.
     */
    private val hostFragments = arrayOfNulls<HostFragment>(items.size)
    private var currentHost: HostFragment? = null

    private val fragmentManager = activity.supportFragmentManager
    private val navigationLayout = activity.findViewById<BottomNavigationLayout>(bottomNavLayoutId)!!
    /**
     * Forwards to whatever listener is current. It does nothing until setListener is called.
     */
    private val backStackListener = OnBackStackChangedListener { listener?.onBackStackChanged() }

    private var selectedItem: T? = null
    val fragment: Fragment?
        get() = currentHost?.currentFragment

    init {
        fragmentManager.addOnBackStackChangedListener(backStackListener)
        navigationLayout.setItems(items)
    }

    /**
     * Only ever true here, so the first branch at each use is the one taken.
     */
    private var useDetachMode = true

    fun getSelectedItem(): T? = selectedItem

    fun canGoBack(): Boolean = currentHost?.canGoBack() ?: false

    /**
     * Sets the top-level navigation listener.
     */
    fun setListener(listener: BottomNavigationListener<T>) {
        this.listener = listener
        currentHost?.backStackListener = backStackListener
        navigationLayout.setListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                listener.onItemSelected(items[tab.position])
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                // When the current host was popped back to its root, onItemReselected is skipped for
                // this tab.
                if (!popToRoot()) {
                    listener.onItemReselected(items[tab.position])
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                listener.onItemUnselected(items[tab.position])
            }
        })
    }

    /**
     * Selects the given menu item.
     */
    fun selectItem(navItem: T) {
        navigationLayout.setSelected(navItem.position())
        // Only the first selection shows a host from here. Later calls only change the selected
        // tab.
        if (selectedItem == null) {
            showItem(navItem)
        }
    }

    /**
     * Switches the host fragment based on the navigation click.
     */
    fun showItem(navItem: T) {
        selectedItem = navItem
        val transaction = fragmentManager.beginTransaction()
        // Zero resources mean hosts switch with no animation.
        transaction.setCustomAnimations(0, 0)

        currentHost?.also {
            if (useDetachMode) transaction.detach(it) else transaction.hide(it)
        }

        val host: HostFragment
        // Hosts are created lazily, once per position, and reused afterwards.
        val existingHost = hostFragments[navItem.position()]
        if (existingHost != null) {
            host = existingHost
            if (useDetachMode) transaction.attach(host) else transaction.show(host)
        } else {
            val fragment = createFragment(navItem)
            host = HostFragment.create(fragment, navItem.position(), backStackListener)
            hostFragments[navItem.position()] = host
            // host.index equals the position, so the tag is "host:<position>", which restoreState
            // looks up.
            transaction.add(containerId, host, tagFor(host.index))
        }

        currentHost = host

        transaction.commit()

        fragmentManager.executePendingTransactions()
    }

    /**
     * Pushes a new fragment to the host fragment's backstack.
     */
    fun addFragment(fragment: Fragment, addToBackStack: Boolean) {
        currentHost?.addFragment(fragment, addToBackStack)
    }

    /**
     * Navigation helper for typical usage in activity class.
     *
     * Following implementation should be done in activity:
     *
     * ```
     * override fun onBackPressed() {
     *     if (bottomNavigation.onBackPressed()) return
     *     super.onBackPressed()
     * }
     * ```
     *
     * @return true if backward navigation event was consumed
     */
    fun onBackPressed(): Boolean {
        // The host's own back stack is tried first, then a jump to the first item. Example: on
        // item 2 at its root, item 0 is selected and true is returned. Returns false only on item
        // 0 or with nothing selected.
        return  popHostBackStack() ||
                if (selectedItem != null && selectedItem?.position() != 0) {
                    selectItem(items[0])
                    true
                } else {
                    false
                }
    }

    /**
     * Pops the backstack of separate navigation item.
     */
    fun popHostBackStack(): Boolean {
        return currentHost?.popBackStack() ?: false
    }

    /**
     * Pops all the fragments from the backstack.
     */
    fun popToRoot(): Boolean {
        return currentHost?.popToRoot() ?: false
    }

    /**
     * Restores the navigation state saved by [saveState].
     */
    fun restoreState(savedState: Parcelable?) {
        val bundle = savedState as? Bundle ?: return
        // getInt yields 0 when the key is absent, which falls back to the first item.
        val selectedPosition = bundle.getInt("selected")

        for (item in items) {
            // Hosts not found stay null and are rebuilt by showItem when next selected.
            val host = fragmentManager.findFragmentByTag(tagFor(item.position())) as? HostFragment
            hostFragments[item.position()] = host
            if (selectedPosition == item.position()) {
                currentHost = host
            }
        }
        navigationLayout.setSelected(selectedPosition)
        // selectedPosition must be a valid index into items.
        this.selectedItem = items[selectedPosition]
    }

    fun saveState(): Parcelable? {
        val bundle = Bundle()
        // Only the selected position is stored. Hosts are found again by their tags.
        bundle.putInt("selected", navigationLayout.getSelected())
        return bundle
    }

    private fun tagFor(position: Int): String {
        return "host:$position"
    }

    companion object
}
