/*
 * Declares the callback that receives a selected lecture together with its list position.
 */
package com.veltaren.android.view.coursetaking.lecture.video;

import com.veltaren.android.dao.model.Lecture;

public interface VideoMashupLectureContract {

    interface View {

        void onLectureSelected(Lecture lecture, int position);
    }

}
