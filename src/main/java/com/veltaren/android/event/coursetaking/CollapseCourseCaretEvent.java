package com.veltaren.android.event.coursetaking;

/** The course-taking screen's collapse caret was tapped: the screen closes. */
public class CollapseCourseCaretEvent {
}
