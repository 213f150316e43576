/*
 * Carries the id of a clicked curriculum item; the id is set only by the constructor.
 */
package com.veltaren.android.event.coursetaking;

public class CurriculumItemClickEvent {
    private long itemId;

    public CurriculumItemClickEvent(long itemId) {
        this.itemId = itemId;
    }

    public long getItemId() {
        return itemId;
    }
}
