/*
 * Bottom navigation bar built on a TabLayout inflated from its own layout. Each item becomes a tab
 * whose custom text view shows the item's title with its icon above. Selection is read and set by
 * tab position, and tab listeners are forwarded to the TabLayout.
 */
package com.veltaren.android.view.bottomnav

import android.content.Context
import android.support.design.widget.TabLayout
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.veltaren.android.core.R

/**
 * Default layout for the [BottomNavigation] buttons.
 */
class BottomNavigationLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val tabLayout: TabLayout

    /**
     * Inflation must come before the lookup, and the non-null assertion fails at once if the
     * layout lacks the container.
     */
    init {
        inflate(context, R.layout.view_bottom_nav, this)
        tabLayout = findViewById<TabLayout>(R.id.nav_item_container)!!
    }

    /**
     * TabLayout returns -1 here when no tab is selected.
     */
    fun getSelected(): Int {
        return tabLayout.selectedTabPosition
    }

    /**
     * A position with no tab is ignored, so setSelected(5) with three tabs does nothing.
     */
    fun setSelected(value: Int) {
        tabLayout.getTabAt(value)?.select()
    }

    fun <T : BottomNavigationItem> setItems(items: Array<T>) {
        // Earlier tabs are removed first, so each call replaces the whole set.
        tabLayout.removeAllTabs()
        items.forEach {
            val tab = tabLayout.newTab()
            tab.setCustomView(R.layout.view_bottom_nav_tab)
            // The cast requires the tab layout's root view to be a TextView.
            val tabView = tab.customView as TextView
            tabView.text = context.getString(it.titleResId())
            tabView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, it.iconResId(), 0, 0)
            tabLayout.addTab(tab)
        }
    }

    /**
     * Adds rather than replaces, so each call registers one more listener.
     */
    fun setListener(listener: TabLayout.OnTabSelectedListener) {
        tabLayout.addOnTabSelectedListener(listener)
    }
}
