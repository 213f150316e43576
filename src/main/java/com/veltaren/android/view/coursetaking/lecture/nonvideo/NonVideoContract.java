/*
 * Extends the base lecture view contract with what a non-video lecture screen adds: an action
 * label, lecture-number formatting, opening a lecture container by id, and showing the course.
 */
package com.veltaren.android.view.coursetaking.lecture.nonvideo;

import com.veltaren.android.dao.model.Course;
import com.veltaren.android.view.coursetaking.BaseLectureContract;

public interface NonVideoContract {
    interface View extends BaseLectureContract.View {
        String getActionLabel();
        String formatLectureNumber(int lectureNumber);
        void openLectureContainer(long lectureId);
        void showCourse(Course course);
    }
}
