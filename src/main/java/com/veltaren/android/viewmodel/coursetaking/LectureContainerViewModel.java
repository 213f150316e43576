/*
 * Tracks which playable lecture of a course is current and tells the lecture view which page to
 * show. attachView stores the view and starts a fetch whose result reaches onDataReceived, which
 * keeps only published non-chapter entries in lectures, falls back to the first one when no
 * lecture id was given, and selects the stored lecture. selectLecture, playNext and playPrevious
 * move lectureIndex and lectureId together, driven by curriculum clicks, completion and direction
 * events from the bus; player lecture changes and cast callbacks set lectureId alone. Player
 * events are subscribed in onCreate and dropped on destroy, and view calls assume attachView has
 * run.
 */
package com.veltaren.android.viewmodel.coursetaking;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.databinding.library.baseAdapters.BR;
import com.veltaren.android.analytics.ILectureAnalytics;
import com.veltaren.android.cast.CastManager;
import com.veltaren.android.dao.CourseModel;
import com.veltaren.android.dao.model.Course;
import com.veltaren.android.dao.model.Lecture;
import com.veltaren.android.di.Injector;
import com.veltaren.android.event.CourseUpdatedEvent;
import com.veltaren.android.event.ExoplayerEvent;
import com.veltaren.android.event.LectureCompletedEvent;
import com.veltaren.android.event.coursetaking.CurriculumItemClickEvent;
import com.veltaren.android.helper.ExoplayerManager;
import com.veltaren.android.helper.L;
import com.veltaren.android.rx.RxSchedulers;
import com.veltaren.android.view.coursetaking.lecture.LectureContract;
import com.veltaren.android.viewmodel.IDataFetch;
import com.veltaren.android.viewmodel.IDataReceiver;
import com.veltaren.android.viewmodel.LegacyViewModel;
import com.veltaren.android.viewmodel.coursetaking.datafetching.LectureContainerDataFetcher;
import com.veltaren.android.viewmodel.event.OpenLectureInDirectionEvent;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LectureContainerViewModel extends LegacyViewModel implements Parcelable, CastManager.CastEventListener, IDataReceiver<Course> {

    public static final Creator<LectureContainerViewModel> CREATOR = new Creator<LectureContainerViewModel>() {
        @Override
        public LectureContainerViewModel createFromParcel(Parcel source) {
            return new LectureContainerViewModel(source);
        }

        @Override
        public LectureContainerViewModel[] newArray(int size) {
            return new LectureContainerViewModel[size];
        }
    };
    /**
     * Cast callbacks can replace this with the course of the lecture they report.
     */
    private long courseId;
    private long lectureId;
    private boolean visible;
    /**
     * When false, a playback error re-sends the current index to the view.
     */
    private boolean autoAdvance;

    /**
     * Position in the filtered lectures list, not in the full curriculum; restored from the
     * parcel.
     */
    private int lectureIndex;
    /**
     * Starts empty and is replaced on each data arrival, so index-based calls before data arrive
     * see an empty list.
     */
    private List<Lecture> lectures;

    /**
     * Set by a curriculum click and never reset here; from then on isCourseUnstarted always
     * returns false.
     */
    private boolean manualSelection;
    private LectureContract.View view;
    private IDataFetch<LectureContainerViewModel> dataFetcher;

    @Inject
    CourseModel courseModel;

    @Inject
    ILectureAnalytics lectureAnalytics;

    @Inject
    CastManager castManager;

    @Inject
    ExoplayerManager exoplayerManager;

    public LectureContainerViewModel(long courseId, long lectureId, boolean autoAdvance) {
        Injector.getAppInjector().inject(this);
        this.lectures = new ArrayList<>();
        this.courseId = courseId;
        this.lectureId = lectureId;
        this.autoAdvance = autoAdvance;
        this.dataFetcher = new LectureContainerDataFetcher();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Lives until onDestroy; events are observed on the UI scheduler since the handler can
        // call the view, and errors are only logged.
        addUntilDestroy(
                exoplayerManager
                        .getPlayerEvents()
                        .observeOn(RxSchedulers.getUiScheduler())
                        .subscribe(
                                (Consumer<ExoplayerEvent>) this::onExoplayerEvent,
                                (Consumer<Throwable>) LectureContainerViewModel::logError));
    }

    private void onExoplayerEvent(ExoplayerEvent event) throws Exception {
        handleExoplayerEvent(event);
    }

    private static void logError(Throwable error) throws Exception {
        L.logException(error);
    }

    @Override
    public void onDataReceived(Course course) {
        // With no playable lectures the view and selection stay as they were.
        List<Lecture> playableLectures = getPlayableLectures(course);
        if (playableLectures.isEmpty()) {
            return;
        }
        // A lecture id of 0 is treated as unset: playable ids [11, 14] make lectureId 11.
        if (this.lectureId == 0) {
            this.lectureId = playableLectures.get(0).getId();
        }
        view.showCourse(course);
        view.showLectures(course, playableLectures);
        selectLecture(lectureId);
    }

    public boolean isVisible() {
        return this.visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        notifyPropertyChanged(BR.visible);
    }

    /**
     * Replaces the lectures field as a side effect, so navigation indexes refer to this filtered
     * list; published quizzes and other non-chapter types stay in.
     */
    private List<Lecture> getPlayableLectures(Course course) {
        lectures = new ArrayList<>();
        for (Lecture lecture : course.getCurriculum()) {
            if (!lecture.isTypeChapter() && lecture.isPublished()) {
                lectures.add(lecture);
            }
        }
        return lectures;
    }

    private void handleExoplayerEvent(ExoplayerEvent event) {
        // Only lectureId follows the player; lectureIndex and the view are left as they were.
        if (event instanceof ExoplayerEvent.ExoplayerLectureChangeEvent) {
            Lecture lecture = ((ExoplayerEvent.ExoplayerLectureChangeEvent) event).getLecture();
            this.lectureId = lecture.getId();
        } else if (event instanceof ExoplayerEvent.ExoplayerPlaybackErrorEvent) {
            if (!autoAdvance) {
                view.setProgress(lectureIndex, false);
            }
        }
    }

    public void attachView(LectureContract.View view) {
        if (dataFetcher == null) {
            return;
        }

        this.view = view;
        setVisible(true);
        dataFetcher.fetch(this, courseId);
    }

    /**
     * True only when no lecture was picked by click, course progress is exactly 0, the course's
     * first lecture id equals the first given lecture, and no lecture shows progress; a null
     * progress counts as started. lectures must hold at least one entry, since its first element
     * is read.
     */
    public boolean isCourseUnstarted(Course course, List<Lecture> lectures) {
        if (manualSelection || course == null) {
            return false;
        }
        if (course.getProgress() == null || course.getProgress() != 0) {
            return false;
        }
        if (course.getFirstLectureId() != lectures.get(0).getId()) {
            return false;
        }
        for (Lecture aLecture : lectures) {
            boolean hasAnyProgress = false;
            hasAnyProgress |= aLecture.isComplete();
            hasAnyProgress |= aLecture.safeGetStartPosition() > 0;
            // For video, audio and mashup lectures the started flag is ignored; only completion
            // and start position count for them.
            hasAnyProgress |= aLecture.isVideoOrAudioOrMashupType() ? false : aLecture.isStarted();
            if (hasAnyProgress) {
                return false;
            }
        }
        return true;
    }

    /**
     * At the first lecture nothing happens; unlike playNext no analytics are sent.
     */
    private void playPrevious() {
        if (lectureIndex <= 0) {
            return;
        }
        lectureIndex--;
        lectureId = lectures.get(lectureIndex).getId();
        view.setProgress(lectureIndex, false);
    }

    private void playNext() {
        // At the last lecture nothing happens, so no analytics are sent either.
        if (lectureIndex == lectures.size() - 1) {
            return;
        }
        lectureAnalytics.trackNextLecture();
        lectureIndex++;
        this.lectureId = lectures.get(lectureIndex).getId();
        view.setProgress(lectureIndex, false);
    }

    /**
     * lectureId is set even when no playable lecture has that id; then lectureIndex and the view
     * keep their old position.
     */
    private void selectLecture(long eventLectureId) {
        this.lectureId = eventLectureId;
        for (int i = 0; i < lectures.size(); i++) {
            Lecture aLecture = lectures.get(i);
            if (aLecture.getId() == eventLectureId) {
                this.lectureIndex = i;
                view.setProgress(i, false);
                break;
            }
        }
    }

    public String getCurrentTitle() {
        // Only a video, audio or mashup lecture at a valid index yields a title; every other case
        // returns an empty string.
        if (lectures == null || lectureIndex >= lectures.size()) {
            return "";
        }
        Lecture lecture = lectures.get(lectureIndex);
        if (lecture == null || !lecture.isVideoOrAudioOrMashupType()) {
            return "";
        }
        return lecture.getTitle();
    }

    public Lecture getCurrentLecture() {
        if (lectures == null || lectureIndex >= lectures.size()) {
            return null;
        }
        return lectures.get(lectureIndex);
    }

    public int getLectureIndex() {
        return lectureIndex;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CourseUpdatedEvent event) {
        if (event.getCourseId() != courseId) {
            return;
        }
        if (event.getTimestamp() != 0) {
            lectureId = event.getTimestamp();
        }
        // The refetch goes through the fetcher, and onDataReceived then selects the possibly new
        // lectureId.
        dataFetcher.fetch(this, courseId);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CurriculumItemClickEvent event) {
        // The click is saved as last accessed and marked manual before the view refreshes (only if
        // enabled) and the selection moves.
        courseModel.updateLastAccessedLectureId(courseId, event.getItemId());
        manualSelection = true;
        if (view.isEnabled()) {
            view.onRefresh();
        }
        selectLecture(event.getItemId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LectureCompletedEvent event) {
        // Nothing happens at or past the last lecture, and only completion of the current lecture
        // advances: at index 2 of 5, completing the lecture at index 2 moves to index 3.
        if (lectureIndex >= lectures.size() - 1) {
            return;
        }
        if (lectures.get(lectureIndex).getId().equals(event.getLecture().getId())) {
            playNext();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OpenLectureInDirectionEvent event) {
        if (event.getLectureId() != this.courseId) {
            return;
        }
        // Direction 1 moves forward; any other value moves back.
        if (event.getDirection() == 1) {
            playNext();
        } else {
            playPrevious();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    private LectureContainerViewModel(Parcel in) {
        // Course id, lecture id and auto-advance go through the main constructor, which also
        // injects and creates a fresh fetcher; visibility and index follow, matching
        // writeToParcel's order.
        this(in.readLong(), in.readLong(), in.readByte() != 0);
        this.visible = in.readByte() != 0;
        this.lectureIndex = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.courseId);
        dest.writeLong(this.lectureId);
        dest.writeByte(this.autoAdvance ? (byte) 1 : (byte) 0);
        dest.writeByte(visible ? (byte) 1 : (byte) 0);
        dest.writeInt(this.lectureIndex);
    }

    public void setAutoAdvance(boolean autoAdvance) {
        this.autoAdvance = autoAdvance;
    }

    public boolean isAutoAdvance() {
        return autoAdvance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The base cleanup runs first, then the cast listener is removed and the fetcher's refresh
        // is called.
        castManager.removeCastEventListener(this);
        dataFetcher.refresh();
    }

    @Override
    public void onCastSessionStarted() {

    }

    @Override
    public void onCastSessionResumed() {

    }

    @Override
    public void onCastSessionEnded() {

    }

    /**
     * Both cast callbacks adopt the lecture's ids but leave lectureIndex and the view as they are.
     */
    @Override
    public void onNewLecture(Lecture lecture) {
        lectureId = lecture.getId();
        courseId = lecture.getCourseId();
    }

    @Override
    public void onLectureChanged(Lecture lecture) {
        lectureId = lecture.getId();
        courseId = lecture.getCourseId();
    }

    @Override
    public void onLectureCompleted(Lecture lecture) {
    }
}
