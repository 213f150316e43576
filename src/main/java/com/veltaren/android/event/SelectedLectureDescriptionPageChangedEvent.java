package com.veltaren.android.event;

/** Another page of the lecture's description was chosen. */
public class SelectedLectureDescriptionPageChangedEvent {
}
