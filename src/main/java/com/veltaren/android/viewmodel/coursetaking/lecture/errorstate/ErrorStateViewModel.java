/*
 * Shows an error screen for one lecture: it holds a title and message for data binding, loads the
 * lecture so the view can show its course image, and tracks full-screen state. The constructor
 * injects dependencies, then builds a LectureDataFetcher for the lecture's course. onResume either
 * asks that fetcher for the lecture, with this model as receiver, or replays a lecture already
 * held. LectureUpdatedEvents for the same lecture id re-read the lecture from lectureModel, and
 * FullScreenClickEvents refresh the fullScreen binding. Subclasses supply onAction.
 */
package com.veltaren.android.viewmodel.coursetaking.lecture.errorstate;

import android.databinding.ObservableBoolean;

import com.android.databinding.library.baseAdapters.BR;
import com.veltaren.android.dao.LectureModel;
import com.veltaren.android.dao.model.Lecture;
import com.veltaren.android.dao.model.LectureCompositeId;
import com.veltaren.android.di.Injector;
import com.veltaren.android.event.FullScreenClickEvent;
import com.veltaren.android.event.LectureUpdatedEvent;
import com.veltaren.android.util.ScreenUtils;
import com.veltaren.android.view.coursetaking.lecture.errorstate.ErrorStateContract;
import com.veltaren.android.viewmodel.BaseLectureViewModel;
import com.veltaren.android.viewmodel.IDataFetch;
import com.veltaren.android.viewmodel.coursetaking.datafetching.LectureDataFetcher;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base class for all error state lectures view models.
 */

public abstract class ErrorStateViewModel extends BaseLectureViewModel implements ErrorStateContract.ActionListener {

    /**
     * While this is null, onLectureReceived does nothing and onResume skips the title and message
     * refresh.
     */
    protected ErrorStateContract.View view;
    @Inject LectureModel              lectureModel;
    protected LectureCompositeId      lectureId;
    protected Lecture                 lecture;
    private   String                  errorTitle;
    private   String                  errorMessage;
    /**
     * Seeded once from ScreenUtils when the model is built; after that only enterFullScreen
     * changes it.
     */
    public    ObservableBoolean       fullScreen = new ObservableBoolean(ScreenUtils.isFullScreen());
    private   IDataFetch<BaseLectureViewModel> dataFetcher;

    public ErrorStateViewModel(LectureCompositeId lectureId, ErrorStateContract.View view) {
        // Injection runs first so that lectureModel and the inherited eventBus are set before
        // anything else here uses them.
        Injector.getAppInjector().inject(this);
        this.view = view;
        this.lectureId = lectureId;
        this.dataFetcher = new LectureDataFetcher(lectureId.getCourseId());
    }

    @Override
    public void onLectureReceived(Lecture lecture) {

        // With no view the lecture is dropped, not stored, so a later onResume asks the fetcher
        // again.
        if (view == null) {
            return;
        }

        this.lecture = lecture;
        view.loadCourseImage(this.lecture.getCourse());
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
        return this.lecture;
    }

    public String getErrorTitle() {
        return errorTitle;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorTitle(String errorTitle) {
        this.errorTitle = errorTitle;
        notifyPropertyChanged(BR.errorTitle);
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        notifyPropertyChanged(BR.errorMessage);
    }

    @Override
    public void onResume() {
        // With no held lecture the fetcher is asked for it, with this model as receiver; otherwise
        // the stored lecture is pushed to the view again without a new fetch.
        if (lecture == null) {
            dataFetcher.fetch(this, getLectureId());
        } else {
            onLectureReceived(lecture);
        }
        // Title and message are re-read from the view on every resume that has a view, and each
        // setter sends a binding notification.
        if (view != null) {
            setErrorTitle(view.getErrorMessage());
            setErrorMessage(view.getActionLabel());
        }
    }

    public void enterFullScreen() {
        // The event is posted before the screen state is toggled and before fullScreen is set to
        // true.
        eventBus.post(new FullScreenClickEvent());
        ScreenUtils.toggleFullScreen();
        fullScreen.set(true);
    }

    /**
     * Any FullScreenClickEvent, including this model's own, refreshes the BR.fullScreen binding.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FullScreenClickEvent event) {
        notifyPropertyChanged(BR.fullScreen);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LectureUpdatedEvent lectureUpdatedEvent) {
        // Updates for other lectures are ignored; a matching id reloads by composite id, and a
        // null result from lectureModel leaves the current lecture in place.
        if (getLectureId() != lectureUpdatedEvent.getLectureId()) {
            return;
        }

        Lecture lecture = lectureModel.getLecture(lectureId);
        if (lecture != null) {
            onLectureReceived(lecture);
        }
    }
}
