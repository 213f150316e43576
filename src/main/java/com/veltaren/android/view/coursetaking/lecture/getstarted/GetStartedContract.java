/*
 * Declares the one callback through which a get-started view shows a course.
 */
package com.veltaren.android.view.coursetaking.lecture.getstarted;

import com.veltaren.android.dao.model.Course;

public interface GetStartedContract {
    interface View {
        void showCourse(Course course);
    }
}
