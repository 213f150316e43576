package com.veltaren.android.activity

import com.veltaren.android.view.bottomnav.BottomNavigationItem

/** A tab of the student main screen. */
interface StudentNavItem : BottomNavigationItem {
    val iconRes: Int
    val titleRes: Int
    val index: Int

    override fun position() = index
    override fun titleResId() = titleRes
    override fun iconResId() = iconRes
}
