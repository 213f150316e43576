package com.veltaren.android.view.bottomnav

/** One tab of a BottomNavigation. */
interface BottomNavigationItem {
    fun position(): Int
    fun titleResId(): Int
    fun iconResId(): Int
}
