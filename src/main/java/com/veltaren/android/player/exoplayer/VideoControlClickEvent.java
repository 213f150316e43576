/*
 * Holds a clicked control's id; only the constructor assigns it and there is no setter.
 */
package com.veltaren.android.player.exoplayer;

public class VideoControlClickEvent {
    private int controlId;

    public VideoControlClickEvent(int controlId) {
        this.controlId = controlId;
    }

    public int getControlId() {
        return controlId;
    }
}
