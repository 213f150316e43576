/*
 * Backs a get-started screen for one lecture: it loads the lecture, binds its title and object
 * index, shows its course, and on start either plays the lecture or only announces the click. The
 * view is not passed to the constructor. attachView sets it and then fetches or replays the
 * lecture, and onLectureReceived does nothing until a view is attached. LectureUpdatedEvents for
 * this lecture re-run onLectureReceived with a reloaded lecture.
 */
package com.veltaren.android.viewmodel.coursetaking.lecture.getstarted;

import com.android.databinding.library.baseAdapters.BR;
import com.veltaren.android.cast.CastManager;
import com.veltaren.android.dao.CourseModel;
import com.veltaren.android.dao.LectureModel;
import com.veltaren.android.dao.model.Course;
import com.veltaren.android.dao.model.Lecture;
import com.veltaren.android.dao.model.LectureCompositeId;
import com.veltaren.android.di.Injector;
import com.veltaren.android.event.GetStartedClickedEvent;
import com.veltaren.android.event.LectureUpdatedEvent;
import com.veltaren.android.helper.ExoplayerManager;
import com.veltaren.android.view.coursetaking.lecture.getstarted.GetStartedContract;
import com.veltaren.android.viewmodel.BaseLectureViewModel;
import com.veltaren.android.viewmodel.IDataFetch;
import com.veltaren.android.viewmodel.IDataReceiver;
import com.veltaren.android.viewmodel.coursetaking.datafetching.LectureDataFetcher;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GetStartedViewModel extends BaseLectureViewModel implements IDataReceiver<Lecture> {
    private LectureCompositeId lectureId;
    private GetStartedContract.View view;
    private IDataFetch<BaseLectureViewModel> dataFetcher;
    @Inject LectureModel lectureModel;
    @Inject CourseModel courseModel;
    @Inject ExoplayerManager exoplayerManager;
    @Inject CastManager castManager;
    private String title;

    /**
     * Starts at 0 and is bound through BR.objectIndex once a lecture arrives.
     */
    private int    objectIndex;
    private Lecture lecture;


    public GetStartedViewModel(LectureCompositeId lectureId) {
        Injector.getAppInjector().inject(this);
        this.lectureId = lectureId;
        this.dataFetcher = new LectureDataFetcher(lectureId.getCourseId());
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(BR.title);
    }

    public int getObjectIndex() {
        return objectIndex;
    }


    @Override
    public void onLectureReceived(Lecture result) {

        if (view == null) {
            return;
        }


        // Only the stored lecture comes from result; title, object index and course id are read
        // again from lectureModel by composite id.
        this.lecture = result;

        Lecture l = lectureModel.getLecture(lectureId);
        setTitle(l.getTitle());

        // A lecture with no object index is shown as number 1.
        if (l.getObjectIndex() != null) {
            setObjectIndex(l.getObjectIndex());
        } else {
            setObjectIndex(1);
        }

        Course course = courseModel.load(l.getCourseId());

        view.showCourse(course);
    }

    public void setObjectIndex(int objectIndex) {
        this.objectIndex = objectIndex;
        notifyPropertyChanged(BR.objectIndex);
    }

    public void startLecture() {

        // Does nothing until a lecture has been received.
        if (lecture != null) {

            // Quizzes and articles skip playback; any other lecture goes to the cast device when
            // one is connected, otherwise to the local player. The click event is posted in every
            // case once a lecture is held.
            if (!lecture.isTypeQuiz() && !lecture.isArticle()) {

                if (castManager.isConnected()) {
                    castManager.playLecture(lecture);
                } else {
                    exoplayerManager.playNow(lecture);
                }
            }

            eventBus.post(new GetStartedClickedEvent());
        }
    }

    public void attachView(GetStartedContract.View view) {
        this.view = view;
        // Calling attachView again when a lecture is already held re-binds it without a new fetch.
        if (lecture == null) {
            dataFetcher.fetch(this, getLectureId());
        } else {
            onLectureReceived(lecture);
        }
    }

    @Override
    public long getLectureId() {
        return lectureId.getLectureId();
    }

    @Override
    public long getCourseId() {
        // Returns 0 until a lecture is held, while getLectureId always comes from the composite
        // id.
        return lecture == null ? 0 : lecture.getCourseId();
    }

    @Override
    public Lecture getLecture() {
        return this.lecture;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LectureUpdatedEvent lectureUpdatedEvent) {
        if (getLectureId() != lectureUpdatedEvent.getLectureId()) {
            return;
        }

        Lecture lecture = lectureModel.getLecture(lectureId);
        if (lecture != null) {
            onLectureReceived(lecture);
        }
    }
}
