/*
 * Opens a course by handing only its id to the activity's openCourse, always with false as the
 * second argument.
 */
package com.veltaren.android.helper;

import com.veltaren.android.activity.BaseActivity;
import com.veltaren.android.dao.model.Course;

/** Opens course screens. */
public final class NavigationHelper {
    private NavigationHelper() {
    }

    public static void openCourseDetail(BaseActivity activity, Course course) {
        activity.openCourse(course.getId(), false);
    }
}
