package com.veltaren.android.job;

import com.veltaren.android.dao.LectureModel;
import com.veltaren.android.dao.model.Lecture;
import com.veltaren.android.dao.model.LectureCompositeId;
import com.veltaren.android.di.AppComponent;

import javax.inject.Inject;

/**
 * Sent when a quiz page loads or posts an attempt: the quiz's progress is the server's from then on
 * (no status kept from opening it waits to be sent), and it comes with the learner's progress in
 * the course, which is asked for again.
 */
public class UpdateQuizProgress extends UpdateCourseProgress {

    @Inject transient LectureModel lectureModel;

    private final LectureCompositeId quizId;

    public UpdateQuizProgress(long courseId, long quizId) {
        super(courseId);
        this.quizId = new LectureCompositeId(courseId, quizId);
    }

    @Override
    public void onRun() throws Throwable {
        runOnMainThread(() -> {
            Lecture quiz = lectureModel.getLecture(quizId);
            if (quiz != null && quiz.getProgressStatusUpdate() != null) {
                quiz.setProgressStatusUpdate(null);
                lectureModel.saveLecture(quiz);
            }
        });
        super.onRun();
    }

    @Override
    public void inject(AppComponent component) {
        component.inject(this);
    }
}
