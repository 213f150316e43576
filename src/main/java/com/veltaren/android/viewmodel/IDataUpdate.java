/*
 * Operations that push course, lecture and completion changes onward; BaseLectureViewModel sends
 * completion toggles through updateLectureCompletion.
 */
package com.veltaren.android.viewmodel;

import com.veltaren.android.dao.model.Lecture;

public interface IDataUpdate {
    void requestUpdate(long courseId);

    void sendLectureUpdate(long courseId, long lectureId, String contextInfo,
            String title, long lectureTime);

    void updateLectureCompletion(Lecture lecture, boolean isComplete);
}
