package com.veltaren.android.view

import android.arch.lifecycle.DefaultLifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import android.support.annotation.MenuRes
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.PopupMenu
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.veltaren.android.legacy.R

/**
 * Shows a bottom sheet-style menu.
 *
 * The [onItemSelected] handler is invoked when any menu item is selected; it should switch on the
 * menu item ID to perform the right action.
 *
 * @receiver The fragment to show the bottom sheet from.
 * @param menuResId The resource ID for the menu.
 * @param onPrepareMenu Called as the menu is prepared; should be used to disable menu items as
 * needed.
 * @param onItemSelected Called when a menu item is selected.
 */
fun Fragment.showBottomSheetMenu(
        menuResId: Int,
        onPrepareMenu: (Menu) -> Unit,
        onItemSelected: (MenuItem) -> Unit
): BottomSheetMenu {
    // requireActivity throws if the fragment is not attached.
    val activity = requireActivity()
    return activity.inflateAndShowBottomSheetMenu(menuResId, onPrepareMenu, onItemSelected)
}

/**
 * Inflates the bottom sheet menu content and shows it.
 */
fun FragmentActivity.inflateAndShowBottomSheetMenu(
        @MenuRes menuResId: Int,
        onPrepareMenu: (Menu) -> Unit,
        onItemSelected: (MenuItem) -> Unit
): BottomSheetMenu {
    val activity = this // For clarity
    val contentView = View.inflate(activity, R.layout.bottom_sheet_menu, null) as ViewGroup
    // The PopupMenu only supplies a Menu and a MenuInflater. It is never shown here.
    val popupMenu = PopupMenu(activity, contentView)
    val menu = popupMenu.menu
    popupMenu.menuInflater.inflate(menuResId, menu)
    val sheet = BottomSheetMenu(activity, contentView, menu, onPrepareMenu, onItemSelected)

    // The observer dismisses the sheet only if it is still showing, then unregisters itself. If
    // the sheet is already gone, the observer stays registered.
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            if (sheet.isShowing) {
                sheet.dismiss()
                lifecycle.removeObserver(this)
            }
        }
    })

    // The sheet is shown at once. The returned instance lets the caller call refresh.
    sheet.show()

    return sheet
}
