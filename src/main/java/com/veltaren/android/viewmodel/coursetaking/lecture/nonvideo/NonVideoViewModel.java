/*
 * Shared base for non-video lectures such as document, file, quiz and YouTube lectures. It keeps
 * only the composite lecture id and re-reads the lecture from lectureModel on every getLecture
 * call. refreshLectureData copies title and object index into bound properties, works out whether
 * a later lecture exists in the course curriculum, and shows the course. showLecture records the
 * view with a LectureViewedJob and analytics around opening the container, and onLectureCompleted
 * posts a LectureCompletedEvent. Full-screen state lives in ScreenUtils and is refreshed through
 * FullScreenClickEvent.
 */
package com.veltaren.android.viewmodel.coursetaking.lecture.nonvideo;

import com.android.databinding.library.baseAdapters.BR;
import com.veltaren.android.analytics.ICourseAnalytics;
import com.veltaren.android.analytics.ILectureAnalytics;
import com.veltaren.android.dao.CourseModel;
import com.veltaren.android.dao.LectureModel;
import com.veltaren.android.dao.model.Course;
import com.veltaren.android.dao.model.Lecture;
import com.veltaren.android.dao.model.LectureCompositeId;
import com.veltaren.android.di.Injector;
import com.veltaren.android.event.FullScreenClickEvent;
import com.veltaren.android.event.LectureCompletedEvent;
import com.veltaren.android.job.JobExecuter;
import com.veltaren.android.job.LectureViewedJob;
import com.veltaren.android.util.ScreenUtils;
import com.veltaren.android.view.coursetaking.lecture.nonvideo.NonVideoContract;
import com.veltaren.android.viewmodel.BaseLectureViewModel;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base class for all non video lecture view models.
 */
public abstract class NonVideoViewModel extends BaseLectureViewModel {

    @Inject LectureModel      lectureModel;
    @Inject CourseModel       courseModel;
    @Inject ICourseAnalytics  courseAnalytics;
    /**
     * Declared here again, so references in this class, as in showLecture, use this field and not
     * the inherited one.
     */
    @Inject ILectureAnalytics lectureAnalytics;
    @Inject JobExecuter       jobExecuter;

    protected int objectIndex;
    private   String                      title;
    /**
     * False until refreshLectureData finds the lecture, its course and a non-empty curriculum; its
     * early returns keep whatever value was there before.
     */
    private   boolean                     hasNext;
    private   LectureCompositeId          lectureId;

    public NonVideoViewModel(LectureCompositeId lectureId, NonVideoContract.View view) {
        // contractView is an inherited field and is set before injection runs.
        contractView = view;
        Injector.getAppInjector().inject(this);
        this.lectureId = lectureId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(BR.title);
    }

    public String getObjectLabel() {
        return ((NonVideoContract.View) contractView).formatLectureNumber(objectIndex);
    }

    public boolean hasNext() {
        return hasNext;
    }


    public Boolean isFullScreen() {
        return ScreenUtils.isFullScreen();
    }

    /**
     * The state is toggled before the event is posted, so the handler's binding refresh reads the
     * new state.
     */
    public void toggleFullScreen() {
        ScreenUtils.toggleFullScreen();
        eventBus.post(new FullScreenClickEvent());
    }

    public void setObjectIndex(int objectIndex) {
        this.objectIndex = objectIndex;
        notifyPropertyChanged(BR.objectIndex);
    }

    public void loadLecture() {
        showLecture(getLectureId());
    }

    public void showLecture(long lectureId) {
        // The job and the analytics use this model's own lecture; the lectureId argument only
        // chooses what the container opens.
        jobExecuter.addJob(new LectureViewedJob(getLecture().generateCompositeIdObject()));
        ((NonVideoContract.View) contractView).openLectureContainer(lectureId);
        lectureAnalytics.sendLectureViewed(getLecture().getTitle());
    }

    public void onLectureCompleted() {
        // Uses the title cached by refreshLectureData, so it is null if that has not run.
        courseAnalytics.sendLectureCompleted(title);
        Lecture lecture = lectureModel.getLecture(lectureId);
        eventBus.post(new LectureCompletedEvent(lecture));
    }

    public void refreshLectureData() {
        Lecture lecture = lectureModel.getLecture(lectureId);
        if (lecture == null) {
            return;
        }
        setTitle(lecture.getTitle());
        setObjectIndex(lecture.getObjectIndexSafe());

        Course course = courseModel.load(lecture.getCourseId());

        if (course == null) {
            return;
        }

        List<Lecture> curriculum = course.getCurriculum();
        if (curriculum == null || curriculum.isEmpty()) {
            return;
        }

        // Example: with curriculum [A, B, C], hasNext is true for A or B and false for C. Lectures
        // are compared by id with equals.
        Lecture lastLecture = curriculum.get(curriculum.size() - 1);
        if (lastLecture.getId().equals(lecture.getId())) {
            hasNext = false;
        } else {
            hasNext = true;
        }

        ((NonVideoContract.View) contractView).showCourse(course);
    }

    @Override
    public long getLectureId() {
        return lectureId.getLectureId();
    }

    @Override
    public long getCourseId() {
        return lectureId.getCourseId();
    }

    @Override
    public Lecture getLecture() {
        return lectureModel.getLecture(lectureId);
    }

    public abstract String getContentText();

    /**
     * Returns 0 for quizzes and for any type not listed, 1 for articles, 2 for PDFs. The checks
     * run in that order, so a lecture that is both a quiz and a PDF gives 0. Each check reloads
     * the lecture from lectureModel.
     */
    public int getLectureType() {
        // Begin by checking the specialized Lecture types.
        if (getLecture().isTypeQuiz()) {
            return 0;
        }
        if (getLecture().isArticle()) {
            return 1;
        }
        // Otherwise, check what's left.
        if (getLecture().isPDF()) {
            return 2;
        }
        return 0;
    }

    /**
     * Any FullScreenClickEvent, including this model's own, refreshes the BR.fullScreen binding.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FullScreenClickEvent event) {
        notifyPropertyChanged(BR.fullScreen);
    }
}
