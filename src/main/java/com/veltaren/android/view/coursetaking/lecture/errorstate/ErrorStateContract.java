/*
 * Declares what an error screen supplies: a message, an action label and course-image loading. A
 * separate listener has a single onAction callback.
 */
package com.veltaren.android.view.coursetaking.lecture.errorstate;

import com.veltaren.android.dao.model.Course;

public interface ErrorStateContract {

    interface View {

        String getErrorMessage();

        String getActionLabel();

        void loadCourseImage(final Course course);
    }

    interface ActionListener{

        void onAction();
    }

}
