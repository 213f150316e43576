package com.veltaren.android.view.bottomnav

/** Hears tab changes of a BottomNavigation and back-stack changes of its tabs. */
interface BottomNavigationListener<T : BottomNavigationItem> {
    fun onItemSelected(item: T)
    fun onItemReselected(item: T)
    fun onItemUnselected(item: T)
    fun onBackStackChanged()
}
