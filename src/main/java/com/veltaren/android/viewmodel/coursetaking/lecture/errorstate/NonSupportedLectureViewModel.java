/*
 * Error-state model for a lecture type the app cannot show; its action marks the lecture as
 * finished by posting a LectureCompletedEvent, and all other behaviour comes from
 * ErrorStateViewModel.
 */
package com.veltaren.android.viewmodel.coursetaking.lecture.errorstate;

import com.veltaren.android.dao.model.Lecture;
import com.veltaren.android.dao.model.LectureCompositeId;
import com.veltaren.android.event.LectureCompletedEvent;
import com.veltaren.android.view.coursetaking.lecture.errorstate.ErrorStateContract;

/**
 * Handles the non supported state of a lecture
 */
public class NonSupportedLectureViewModel extends ErrorStateViewModel {
    public NonSupportedLectureViewModel(LectureCompositeId lectureId, ErrorStateContract.View view) {
        super(lectureId, view);
    }

    @Override
    public void onAction() {
        // Read again from lectureModel, not from the inherited lecture field, and posted without a
        // null check.
        Lecture lecture = lectureModel.getLecture(lectureId);
        eventBus.post(new LectureCompletedEvent(lecture));
    }
}
