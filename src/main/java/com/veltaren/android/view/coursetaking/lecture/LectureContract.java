/*
 * Only holds the nested View interface. Its implementer receives a course with its lectures, a
 * course alone, and per-index progress flags, and it handles refresh calls and reports whether it
 * is enabled.
 */
package com.veltaren.android.view.coursetaking.lecture;

import com.veltaren.android.dao.model.Course;
import com.veltaren.android.dao.model.Lecture;

import java.util.List;

public class LectureContract {

    public interface View {

        void setProgress(int index, boolean enabled);

        void showLectures(final Course course, final List<Lecture> lectures);

        void showCourse(final Course course);

        boolean isEnabled();

        void onRefresh();
    }
}
