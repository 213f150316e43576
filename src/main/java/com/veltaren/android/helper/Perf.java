/*
 * Records a name and a start time in nanoseconds when constructed.
 */
package com.veltaren.android.helper;

public class Perf {
    private final long   startTime;
    private final String name;

    public Perf(String name) {
        this.name = name;
        startTime = System.nanoTime();
    }

    public void log(String extra) {
    }
}
