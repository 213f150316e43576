package com.veltaren.android.event;

/** The lecture screen turned: dialogs over it close. */
public class LectureOrientationUpdatedEvent {
}
