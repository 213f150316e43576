/*
 * A bottom sheet dialog that switches its sheet to the fully expanded state every time it is
 * shown.
 */
package com.veltaren.android.util

import android.content.Context
import android.support.design.widget.BottomSheetBehavior
import android.support.design.widget.BottomSheetDialog
import android.view.View
import com.veltaren.android.legacy.R
import timber.log.Timber

/**
 * Implementation of [BottomSheetDialog] that will always open in the fully expanded state.
 */
open class ExpandedBottomSheetDialog(context: Context) : BottomSheetDialog(context) {

    override fun show() {
        super.show()
        val bottomSheet = findViewById<View>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            // The state change is posted to the view's message queue, so it runs after show()
            // returns rather than during it.
            bottomSheet.post { BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED) }
        } else if (Timber.treeCount > 0) {
            Timber.e("Could not find ExpandedBottomSheetDialog!!")
        }
    }
}
