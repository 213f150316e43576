/*
 * Shared lecture-screen logic. Subclasses supply the lecture, its id and its course id through the
 * abstract getters, and every method here reads the lecture again on each call. Each action is
 * logged to the lecture analytics, then the method drives the download manager, hands completion
 * changes to updateHelper, posts events, or tells contractView what to show. Dependencies arrive
 * by field injection. contractView has to be assigned before any click handler that uses it runs,
 * since none of them check it for null, and every handler returns quietly when getLecture() is
 * null.
 */
package com.veltaren.android.viewmodel;

import com.veltaren.android.AppPreferences;
import com.veltaren.android.analytics.ILectureAnalytics;
import com.veltaren.android.dao.model.Asset;
import com.veltaren.android.dao.model.DownloadState;
import com.veltaren.android.dao.model.Lecture;
import com.veltaren.android.event.ConfirmDeleteDownloadsClickedEvent;
import com.veltaren.android.service.IDownloadManager;
import com.veltaren.android.view.coursetaking.BaseLectureContract;
import com.veltaren.android.viewmodel.coursetaking.datafetching.UpdateRequestHelper;
import com.veltaren.android.viewmodel.event.DownloadMessagingEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Common behavior for classes that represent a lecture
 */
public abstract class BaseLectureViewModel extends LegacyViewModel implements IDataReceiver<Lecture> {

    @Inject
    ILectureAnalytics lectureAnalytics;
    @Inject
    IDownloadManager downloadManager;
    @Inject
    AppPreferences appPreferences;

    /**
     * Defaults to UpdateRequestHelper, and is protected so a subclass can swap in another
     * IDataUpdate; updateCompletion goes through whatever is stored here.
     */
    protected IDataUpdate updateHelper = new UpdateRequestHelper();
    protected BaseLectureContract.View contractView;

    /**
     * Both gates must pass: the course flag must be exactly Boolean.TRUE, so null counts as off,
     * and the app preference must be on. A missing lecture or course gives false.
     */
    public boolean isQaEnabled() {
        Lecture lecture = getLecture();
        if (lecture != null && lecture.getCourse() != null && Boolean.TRUE.equals(lecture.getCourse().getIsDiscussionsEnabled())) {
            return appPreferences.isQAEnabled();
        }
        return false;
    }

    public boolean isLectureComplete() {
        if (getLecture() != null) {
            return getLecture().isComplete();
        }
        return false;
    }

    /**
     * Analytics are recorded before the asset check, so a click on a lecture with no asset is
     * still counted. A download in progress is removed and reported as an error, and a finished
     * one is reported ready. Any other state starts a download and posts a DownloadMessagingEvent
     * for one item.
     */
    public void onDownloadClicked() {
        Lecture lecture = getLecture();
        if (lecture == null) {
            return;
        }
        lectureAnalytics.trackLectureDownload(lecture.getTitle());
        lectureAnalytics.trackDownloadClicked();
        Asset lectureAsset = lecture.getAsset();
        if (lectureAsset == null) {
            return;
        }
        if (DownloadState.DOWNLOADING.equals(lectureAsset.getDownloadState())) {
            downloadManager.removeDownload(lectureAsset);
            contractView.onLectureError();
        } else if (DownloadState.DOWNLOADED.equals(lectureAsset.getDownloadState())) {
            contractView.onLectureReady();
        } else {
            downloadManager.startDownload(getLecture());
            eventBus.post(new DownloadMessagingEvent(getCourseId(), 3, 1));
        }
    }

    public void onDeleteDownloadsClicked() {
        Lecture lecture = getLecture();
        if (lecture == null) {
            return;
        }
        Asset lectureAsset = lecture.getAsset();
        if (lectureAsset == null) {
            return;
        }
        // The confirmation goes to the default bus, not the injected eventBus field, and it is
        // posted before the download is removed.
        EventBus.getDefault().post(new ConfirmDeleteDownloadsClickedEvent());
        downloadManager.removeDownload(lectureAsset);
    }

    /**
     * Logs the toggle, then leaves the actual update to updateHelper, so nothing here changes the
     * lecture object itself.
     */
    public void updateCompletion(boolean isComplete) {
        if (getLecture() == null) {
            return;
        }
        lectureAnalytics.trackCompletionToggled(getLecture().getTitle());
        updateHelper.updateLectureCompletion(getLecture(), isComplete);
    }

    public void onNotesClicked() {
        if (getLecture() == null) {
            return;
        }
        lectureAnalytics.trackNotesClicked(getLecture().getTitle());
        contractView.showErrorState();
    }

    public void onDiscussionClicked() {
        if (getLecture() == null) {
            return;
        }
        lectureAnalytics.trackDiscussionClicked(getLecture().getTitle());
        contractView.showProgress();
    }


    public void onResourcesClicked() {
        if (getLecture() == null) {
            return;
        }
        lectureAnalytics.trackResourcesClicked(getLecture().getTitle());
        contractView.showEmptyState();
    }

    public void onOverviewClicked() {
        if (getLecture() == null) {
            return;
        }
        lectureAnalytics.trackOverviewClicked(getLecture().getTitle());
        contractView.hideProgress();
    }

    /** A fetched lecture arrives here; each lecture page's model takes it as its lecture. */
    @Override
    public void onDataReceived(Lecture lecture) {
        onLectureReceived(lecture);
    }

    /**
     * Empty by default, so a lecture passed in through onDataReceived is dropped unless a subclass
     * overrides this.
     */
    public void onLectureReceived(Lecture lecture) {
    }

    /** The lecture is done: its option offers to mark it incomplete again. */
    public boolean isLocked() {
        return isLectureComplete();
    }

    public boolean isAudioOnly() {
        return getLecture() != null && getLecture().isAudio();
    }

    public abstract long getLectureId();

    public abstract Lecture getLecture();

    public abstract long getCourseId();
}
