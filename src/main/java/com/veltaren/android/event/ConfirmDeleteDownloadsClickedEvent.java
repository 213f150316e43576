package com.veltaren.android.event;

/** The learner confirmed removing a lecture's download. */
public class ConfirmDeleteDownloadsClickedEvent {
}
