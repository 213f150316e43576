/*
 * Looks up one quiz lecture by course id and lecture id and hands it to the quiz view model
 * straight away, with no background task and no job. The course id is fixed at construction, and
 * fetch sets the lecture id.
 */
package com.veltaren.android.viewmodel.coursetaking.datafetching;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.dao.LectureModel;
import com.veltaren.android.dao.model.Lecture;
import com.veltaren.android.dao.model.LectureCompositeId;
import com.veltaren.android.viewmodel.IDataFetch;
import com.veltaren.android.viewmodel.coursetaking.secondary.QuizViewModel;

import javax.inject.Inject;

public class QuizDataFetcher implements IDataFetch<QuizViewModel> {
    @Inject LectureModel lectureModel;

    Long lectureId;
    Long courseId;

    public QuizDataFetcher(long courseId) {
        UdemyApplication.getInstance().getAppComponent().inject(this);
        this.courseId = courseId;
    }

    @Override
    public void fetch(QuizViewModel model, long lectureId) {
        this.lectureId = lectureId;

        LectureCompositeId lcid = new LectureCompositeId(this.courseId, this.lectureId);
        Lecture lecture = lectureModel.getLecture(lcid);
        // A lecture missing from the store is passed on as null, so the view model has to handle
        // null.
        model.onDataReceived(lecture);
    }

    @Override
    public void refresh() {
        // empty
    }

}
