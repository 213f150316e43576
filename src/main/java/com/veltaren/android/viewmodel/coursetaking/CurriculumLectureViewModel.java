/*
 * Backs one lecture row of the curriculum list. The constructor copies title, ids, asset type,
 * index and download flags out of the lecture once. After that, the row's state changes only
 * through its setters, and each setter fires the matching data-binding notification. Clicks either
 * select the row and announce it on the event bus, or start, stop or offer to delete the download
 * through toggleDownload, which the chapter view model also calls for batch actions. Bus events
 * filtered by lecture id keep selection, completion, progress and offline flags in step with
 * downloads, and connectivity changes re-notify alpha once onStart has subscribed.
 */
package com.veltaren.android.viewmodel.coursetaking;

import com.android.databinding.library.baseAdapters.BR;
import com.veltaren.android.UdemyApplication;
import com.veltaren.android.analytics.ICurriculumAnalytics;
import com.veltaren.android.analytics.ILectureAnalytics;
import com.veltaren.android.dao.LectureModel;
import com.veltaren.android.dao.model.Lecture;
import com.veltaren.android.dao.model.LectureCompositeId;
import com.veltaren.android.di.Injector;
import com.veltaren.android.event.BookmarkSelectedEvent;
import com.veltaren.android.event.LectureMarkedAsCompleteEvent;
import com.veltaren.android.event.LectureSelectedEvent;
import com.veltaren.android.event.LectureUpdatedEvent;
import com.veltaren.android.event.coursetaking.CurriculumItemClickEvent;
import com.veltaren.android.event.coursetaking.LectureDownloadCanceledEvent;
import com.veltaren.android.event.coursetaking.LectureDownloadProgressUpdateEvent;
import com.veltaren.android.event.coursetaking.LectureDownloadStateUpdateEvent;
import com.veltaren.android.event.coursetaking.LectureOfflineContentDeletedEvent;
import com.veltaren.android.helper.ThreadHelper;
import com.veltaren.android.player.event.OfflineFileNotFoundEvent;
import com.veltaren.android.rx.RxSchedulers;
import com.veltaren.android.service.IDownloadManager;
import com.veltaren.android.util.Connectivity;
import com.veltaren.android.util.NetworkStatus;
import com.veltaren.android.view.coursetaking.curriculum.CurriculumItemContract;
import com.veltaren.android.viewmodel.IDataUpdate;
import com.veltaren.android.viewmodel.LegacyViewModel;
import com.veltaren.android.viewmodel.coursetaking.datafetching.UpdateRequestHelper;
import com.veltaren.android.viewmodel.event.CurriculumDeleteConfirmedEvent;
import com.veltaren.android.viewmodel.event.DeleteCurriculumClickEvent;
import com.veltaren.android.viewmodel.event.DownloadMessagingEvent;

import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * View state that represents the current state of a lecture that is in the Curriculum.
 */
public class CurriculumLectureViewModel extends LegacyViewModel {

    @Inject
    ICurriculumAnalytics curriculumAnalytics;
    @Inject
    ILectureAnalytics lectureAnalytics;
    @Inject
    LectureModel lectureModel;
    @Inject
    UdemyApplication application;
    @Inject
    IDownloadManager downloadManager;

    private boolean selected;
    private int progress;
    private IDataUpdate updateHelper = new UpdateRequestHelper();
    protected Lecture lecture;
    /**
     * Supplies the format strings for getDisplayTitle and is told when the row expands.
     */
    protected final CurriculumItemContract.View view;
    private String title;
    private long lectureId;
    private long courseId;
    protected String assetType;
    protected String contextInfo;
    private String objectIndex;
    private boolean complete;
    /**
     * Read once at construction and never changed, so every download path here keeps the value it
     * had then.
     */
    private final boolean downloadable;
    private boolean availableOffline;
    private boolean downloading;
    private boolean hasSubtitles;
    private boolean expanded;

    public CurriculumLectureViewModel(Lecture lecture, CurriculumItemContract.View view) {
        this.lecture = lecture;
        this.view = view;
        Injector.getAppInjector().inject(this);

        this.title = lecture.getTitle();
        this.lectureId = lecture.getId();
        this.courseId = lecture.getCourseId();
        this.assetType = lecture.getAssetTypeSafe();
        this.contextInfo = lecture.getContextInfo();
        this.objectIndex = String.valueOf(lecture.getObjectIndexSafe());
        this.complete = lecture.isComplete();
        this.downloadable = lecture.isLectureDownloadable();
        this.availableOffline = lecture.isLectureAvailableOffline();
        this.downloading = lecture.isDownloading();
        this.hasSubtitles = lecture.hasSubtitles();
        // Rows start collapsed; toggleDownload(true) expands them and resetDownloadState collapses
        // them again.
        expanded = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Connectivity only affects alpha, so each change is observed on the UI scheduler and
        // triggers just that notification; the subscription is handed to addUntilStop.
        addUntilStop(NetworkStatus.getConnectivityEvents()
                .observeOn(RxSchedulers.getUiScheduler())
                .subscribe(connectivity -> onConnectivityChanged(connectivity)));
    }

    private void onConnectivityChanged(Connectivity connectivity) throws Exception {
        notifyPropertyChanged(BR.alpha);
    }

    public void onInactive() {
    }

    public String getTitle() {
        return this.title;
    }

    public String getObjectIndex() {
        return this.objectIndex;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
        notifyPropertyChanged(BR.complete);
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Also re-notifies complete, so bindings that read complete are redrawn whenever selection
     * changes.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
        notifyPropertyChanged(BR.selected);
        notifyPropertyChanged(BR.complete);
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * view.onExpanded is called only when expanding, never when collapsing.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        notifyPropertyChanged(BR.expanded);
        if (expanded) {
            view.onExpanded();
        }
    }

    /**
     * Video, audio and mashup lectures show the asset type plus either the context info or, when
     * partly played, the time left as mm:ss; other types show the bare asset type. A
     * supplementary-asset count above 0 wraps the result once more. Example: a length of 300 and a
     * start of 125 leave 175 seconds, shown as 02:55.
     */
    public String getDisplayTitle() {
        String textForTypeOfAsset;
        if (lecture.isVideo() || lecture.isAudio() || lecture.isMashup()) {
            // A null start position, asset or asset length counts as 0.
            int startPosition = lecture.getStartPosition() != null ? lecture.getStartPosition() : 0;
            int length =
                    lecture.getAsset() != null && lecture.getAsset().getLength() != null ? lecture
                            .getAsset().getLength().intValue() : 0;
            int remainingTimeInSec = length - startPosition;
            // Falls back to context info when playback has not started, the lecture is complete,
            // or the start is at or past the length, which would give zero or negative time.
            if (startPosition == 0 || lecture.isComplete() || remainingTimeInSec <= 0) {
                textForTypeOfAsset = String.format(view.getAssetInfoFormat(), assetType,
                        String.format(view.getContextInfoFormat(), contextInfo));
            } else {
                String remainingTimeString =
                        String.format(Locale.getDefault(), "%02d:%02d", remainingTimeInSec / 60,
                                remainingTimeInSec % 60);
                textForTypeOfAsset = String.format(view.getAssetInfoFormat(), assetType,
                        String.format(view.getRemainingTimeFormat(), remainingTimeString));
            }
        } else {
            textForTypeOfAsset = assetType;
        }
        return lecture.getNumSupplementaryAssets() != null && lecture.getNumSupplementaryAssets() > 0
                ? String.format(view.getSupplementaryAssetsFormat(), textForTypeOfAsset,
                lecture.getNumSupplementaryAssets()) : textForTypeOfAsset;
    }

    public long getLectureId() {
        return lectureId;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
        notifyPropertyChanged(BR.downloading);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        notifyPropertyChanged(BR.progress);
    }

    public boolean isAvailableOffline() {
        return availableOffline;
    }

    /**
     * alpha is notified too, because getAlpha depends on this flag.
     */
    public void setAvailableOffline(boolean availableOffline) {
        this.availableOffline = availableOffline;
        notifyPropertyChanged(BR.availableOffline);
        notifyPropertyChanged(BR.alpha);
    }

    /**
     * Dims the row to 0.3 only when the device is offline and the lecture has no offline copy;
     * every other row stays at 1.
     */
    public float getAlpha() {
        if (!NetworkStatus.isConnected() && !availableOffline) {
            return 0.3f;
        } else {
            return 1f;
        }
    }

    public boolean hasSubtitles() {
        return hasSubtitles;
    }

    public boolean isDownloadable() {
        return downloadable;
    }

    /**
     * Ignored unless the lecture is downloadable. An offline lecture asks for delete confirmation
     * instead of deleting at once. A running download is stopped and any other is started, and
     * each posts its message before calling toggleDownload.
     */
    public void onDownloadClicked() {
        lectureAnalytics.trackDownloadClicked();
        if (downloadable) {
            if (availableOffline) {
                eventBus.post(new DeleteCurriculumClickEvent(lecture.getAsset()));
            } else if (downloading) {
                eventBus.post(new DownloadMessagingEvent(lecture.getCourseId(), 1, 1));
                toggleDownload(false);
            } else {
                eventBus.post(new DownloadMessagingEvent(lecture.getCourseId(), 3, 1));
                toggleDownload(true);
            }

        }
    }

    /**
     * Turn asset download on or off depending current status of this lecture
     *
     * @param start if true, start the download if possible.
     *              If false, stop active download or delete the asset.
     * @return true if download state is changed
     */
    public boolean toggleDownload(boolean start) {
        // Refuses when nothing would change: the lecture is not downloadable, a start is asked
        // while it is already offline or downloading, or a stop is asked when it is neither.
        // Example: stopping an offline row passes and deletes its copy, while starting it returns
        // false.
        if (!downloadable || (start && (availableOffline || downloading))
                || (!start && !(availableOffline || downloading))) {
            return false;
        }
        if (start) {
            // track start download request
            lectureAnalytics.trackDownloadStarted(lecture);
            // fire off the download request
            downloadManager.startDownload(lecture);
            // The flag is set at once rather than waiting for the state event, and the row is
            // expanded.
            setDownloading(true);
            setExpanded(true);
        } else {
            // Deletes (or cancels) the download
            downloadManager.removeDownload(lecture.getAsset());
            // Local flags are cleared right away, whether the removed copy was complete or
            // partial.
            resetDownloadState();
        }
        return true;
    }

    /**
     * A row that is already selected ignores the click, so repeated taps do not re-post the click
     * event or log analytics again. Selection is set before the event goes out.
     */
    public void onItemClicked() {
        if (selected) {
            return;
        }
        setSelected(true);
        eventBus.post(new CurriculumItemClickEvent(lectureId));
        curriculumAnalytics.trackItemClicked(title);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CurriculumDeleteConfirmedEvent event) {
        // Compared by id: the row asked may have been built again (and let go) while its dialog was open.
        if (lecture.getAsset() == null || !event.asset.getId().equals(lecture.getAsset().getId())) {
            return;
        }
        eventBus.post(new DownloadMessagingEvent(lecture.getCourseId(), 2, 1));
        // Only the selected row posts LectureUpdatedEvent, using the lecture id from the event's
        // asset, and it does so before the download is removed.
        if (selected) {
            eventBus.post(new LectureUpdatedEvent(event.asset.getLecture().getId()));
        }
        toggleDownload(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LectureSelectedEvent event) {
        // Every row receives this, so the matching row becomes selected and all others are
        // deselected.
        setSelected(event.getLectureId() == lectureId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LectureMarkedAsCompleteEvent event) {
        Lecture updatedLecture = event.getLecture();
        if (lectureId != updatedLecture.getId().longValue()) {
            return;
        }
        // Completion analytics fire only when the update marks the lecture complete, not when
        // completion is cleared.
        setComplete(updatedLecture.isComplete());
        if (updatedLecture.isComplete()) {
            lectureAnalytics.trackLectureCompleted(updatedLecture.getTitle());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LectureDownloadProgressUpdateEvent event) {
        if (event.getLectureId() != lectureId) {
            return;
        }
        setProgress(event.getProgress());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LectureDownloadStateUpdateEvent event) {
        if (event.getLectureId() != lectureId) {
            return;
        }
        // While a download runs, the offline flag is cleared. When it ends, the lecture is read
        // again from lectureModel by course and lecture id to decide whether it is now offline,
        // and a message with that course id is posted whether or not the download finished.
        if (event.isDownloading()) {
            setDownloading(event.isDownloading());
            setAvailableOffline(false);
        } else {
            LectureCompositeId lectureCompositeId = new LectureCompositeId(courseId, lectureId);
            Lecture updatedLecture = lectureModel.getLecture(lectureCompositeId);
            setAvailableOffline(updatedLecture.isDownloaded());
            setDownloading(false);
            eventBus.post(new DownloadMessagingEvent(updatedLecture.getCourseId(), 0, 1));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LectureOfflineContentDeletedEvent event) {
        // Any listed id that matches this row resets all of its download state, including progress
        // and expansion.
        for (Long lectureId : event.getLectureIds()) {
            if (lectureId.longValue() == this.lectureId) {
                resetDownloadState();
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LectureDownloadCanceledEvent event) {
        if (event.getLectureId() != lectureId) {
            return;
        }
        resetDownloadState();
    }

    /**
     * Each row compares the clicked id with its own, so exactly the clicked row ends up selected.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CurriculumItemClickEvent value) {
        if (value.getItemId() != this.lectureId) {
            setSelected(false);
        } else {
            setSelected(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BookmarkSelectedEvent event) {
        // The selection runs after a fixed 1000 ms delay through onItemClicked, so a row that is
        // already selected by then does nothing.
        if (event.getLectureId().longValue() == lectureId) {
            // select the item after a delay
            ThreadHelper.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onItemClicked();
                }
            }, 1000L);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OfflineFileNotFoundEvent event) {
        // Only the download manager entry is removed here; the row's own flags are left to the
        // deletion, cancel or state events that reach it.
        if (event.getLectureId() != this.lectureId || lecture == null || lecture.getAsset() == null) {
            return;
        }
        downloadManager.removeDownload(lecture.getAsset());
    }

    /**
     * Used by the stop path of toggleDownload and by the deletion and cancel events, so all three
     * leave the row collapsed with progress 0.
     */
    private void resetDownloadState() {
        setDownloading(false);
        setAvailableOffline(false);
        setProgress(0);
        setExpanded(false);
    }
}
