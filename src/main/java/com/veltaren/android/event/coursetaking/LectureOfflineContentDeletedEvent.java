/*
 * Carries the ids of lectures whose offline content was deleted; the list reference is stored and
 * returned exactly as given, not copied.
 */
package com.veltaren.android.event.coursetaking;

import java.util.List;

public class LectureOfflineContentDeletedEvent {
    private List<Long> lectureIds;

    public LectureOfflineContentDeletedEvent(List<Long> lectureIds) {
        this.lectureIds = lectureIds;
    }

    public List<Long> getLectureIds() {
        return lectureIds;
    }
}
