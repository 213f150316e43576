/*
 * Non-video lecture model for file lectures. onLectureReceived does nothing, since the base class
 * reloads the lecture from lectureModel, and the content text comes from the view's action label.
 */
package com.veltaren.android.viewmodel.coursetaking.lecture.nonvideo;

import com.veltaren.android.dao.model.Lecture;
import com.veltaren.android.dao.model.LectureCompositeId;
import com.veltaren.android.view.coursetaking.lecture.nonvideo.NonVideoContract;

public class FileLectureViewModel extends NonVideoViewModel {

    public FileLectureViewModel(LectureCompositeId lectureId, NonVideoContract.View view) {
        super(lectureId, view);
    }

    @Override
    public void onLectureReceived(Lecture results) {

    }

    @Override
    public String getContentText() {
        return ((NonVideoContract.View) contractView).getActionLabel();
    }
}
