/*
 * Lists the fixed playback speeds a user can pick, in increasing order, and ties list positions to
 * speeds: getLabels and fromIndex both follow declaration order, so label i matches fromIndex(i).
 */
package com.veltaren.android.player.exoplayer;

public enum SpeedVariables {
    SPEED05x(0.5f),
    SPEED075x(0.75f),
    SPEED1x(1),
    SPEED125x(1.25f),
    SPEED15x(1.5f),
    SPEED175x(1.75f),
    SPEED2x(2);

    private final float speed;

    SpeedVariables(float speed) {
        this.speed = speed;
    }

    public float getSpeed() {
        return speed;
    }

    /**
     * An index outside 0 to 6 throws ArrayIndexOutOfBoundsException.
     */
    public static SpeedVariables fromIndex(int index) {
        return values()[index];
    }

    public static String[] getLabels() {
        final int size = values().length;
        String[] labels = new String[size];
        for (int i = 0; i < size; i++) {
            labels[i] = values()[i].toString();
        }
        return labels;
    }

    @Override
    public String toString() {
        // Float concatenation gives labels like 0.5x, 0.75x, 1.0x and 2.0x.
        return String.valueOf(speed + "x");
    }
}
