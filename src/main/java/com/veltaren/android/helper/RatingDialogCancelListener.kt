package com.veltaren.android.helper

import android.content.DialogInterface
import com.veltaren.eventtracking.EventTracker

/** A rating prompt dismissed without a choice counts as cancelled. */
class RatingDialogCancelListener : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        EventTracker.track(AppRatingPromptActionEvent.create(UserAction.Cancel.action))
    }
}
