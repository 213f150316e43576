package com.veltaren.android.event;

/** The learner started an unstarted course from its get-started page. */
public class GetStartedClickedEvent {
}
