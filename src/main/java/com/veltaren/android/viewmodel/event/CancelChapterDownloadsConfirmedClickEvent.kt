package com.veltaren.android.viewmodel.event

/**
 * Event indicating user confirmed a given action to cancel chapter downloads.
 * This is to be emitted some time after intermediate dialogs collect confirmation from the user.
 *
 * @see CancelChapterDownloadsClickEvent
 */
data class CancelChapterDownloadsConfirmedClickEvent(val id: Long)
