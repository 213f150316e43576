/*
 * Builds job group ids; the "c" and "l" prefixes keep course 7 ("c7") apart from lecture 7 ("l7").
 */
package com.veltaren.android.job;

public class Groups {
    public static String courseGroupId(long courseId) {
        return "c" + courseId;
    }

    public static String lectureGroupId(long lectureId) {
        return "l" + lectureId;
    }

}
