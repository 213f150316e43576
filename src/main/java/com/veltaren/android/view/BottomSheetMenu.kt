/*
 * Shows a menu's items as a vertical list of text rows inside an expanded bottom-sheet dialog.
 * Construction runs the prepare callback, builds one row per menu item into the content view's
 * items container, and then sets that view as the dialog's content. refresh repeats the
 * prepare-and-build step, but only while the dialog is showing. Tapping a row hands its item to
 * the selection callback and then dismisses the dialog.
 */
package com.veltaren.android.view

import android.content.Context
import android.os.Bundle
import android.support.v7.view.ContextThemeWrapper
import android.support.v7.widget.AppCompatTextView
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import com.veltaren.android.legacy.R
import com.veltaren.android.util.ExpandedBottomSheetDialog
import com.veltaren.android.util.setVisible
import kotlin.math.roundToInt

/**
 * An implementation of Material Design Menus with bottom sheets.
 *
 * @see showBottomSheetMenu
 */
class BottomSheetMenu(
        context: Context,
        private val contentView: ViewGroup,
        private val menu: Menu,
        private val onPrepareMenu: (Menu) -> Unit,
        private val onItemSelected: (MenuItem) -> Unit
) : ExpandedBottomSheetDialog(context) {

    /**
     * Preparing first lets the callback change enabled or visible state before the rows copy it.
     */
    init {
        onPrepareMenu(menu)
        populateItems()
        setContentView(contentView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val widthValue = TypedValue()
        context.resources.getValue(R.dimen.bottom_sheet_width, widthValue, true)
        // A dimension resource is converted to pixels and rounded, so 360dp at density 2.0 gives
        // 720. Any other type uses its raw data word directly as the width.
        val width = if (widthValue.type == TypedValue.TYPE_DIMENSION) {
            widthValue.getDimension(context.resources.displayMetrics).roundToInt()
        } else {
            widthValue.data
        }
        window?.setLayout(width, WindowManager.LayoutParams.MATCH_PARENT)
    }

    /**
     * If the bottom sheet is currently showing, runs [onPrepareMenu] again and re-populates the
     * menu items.
     */
    fun refresh() {
        if (isShowing) {
            onPrepareMenu(menu)
            populateItems()
        }
    }

    private fun populateItems() {
        val itemsContainer = contentView.findViewById<LinearLayout>(R.id.items)!!
        // Clears earlier rows so that refresh replaces them instead of appending duplicates.
        itemsContainer.removeAllViews()

        val count = menu.size()
        for (menuItemIndex in 0 until count) {
            val menuItem = menu.getItem(menuItemIndex)
            val textView = AppCompatTextView(ContextThemeWrapper(context, R.style.BottomSheetMenuTextView))
            textView.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT)
            textView.text = menuItem.title
            // Hidden items still get a row, whose visibility follows the menu item.
            setVisible(textView, menuItem.isVisible)
            textView.isEnabled = menuItem.isEnabled
            textView.setOnClickListener {
                // The callback runs before dismiss, while the dialog is still showing.
                onItemSelected(menuItem)
                dismiss()
            }

            itemsContainer.addView(textView)
        }
    }

    companion object {
        private val defaultPrepareMenu: (Menu) -> Unit = {}
    }
}
