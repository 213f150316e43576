package com.veltaren.android.event.coursetaking;

/** The course info pane's header is to be expanded (true) or collapsed. */
public class ExpandCourseInfoEvent {
    private final boolean expand;

    public ExpandCourseInfoEvent(boolean expand) {
        this.expand = expand;
    }

    public boolean isExpand() {
        return expand;
    }
}
