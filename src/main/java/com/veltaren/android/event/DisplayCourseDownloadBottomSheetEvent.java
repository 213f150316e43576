package com.veltaren.android.event;

/**
 * Event object to indicate that the course download bottom sheet should be displayed.
 */
public class DisplayCourseDownloadBottomSheetEvent {
}
