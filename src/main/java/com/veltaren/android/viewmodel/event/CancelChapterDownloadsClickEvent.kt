package com.veltaren.android.viewmodel.event

/**
 * Event indicating user clicked on a button to *potentially* cancel downloads for the given chapter id.
 *
 * Designed to be used with an intermediate confirmation view usually.
 *
 * @see CancelChapterDownloadsConfirmedClickEvent
 */
data class CancelChapterDownloadsClickEvent(val id: Long)
