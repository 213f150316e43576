/*
 * Groups the lecture rows of one curriculum chapter and runs their downloads as a batch. Title and
 * index are read once from the chapter's Lecture, and the row list starts empty and is filled
 * through the package-private getter. A download-button press picks one of three actions from the
 * rows' current state. Confirmations arriving on the event bus are matched by the chapter's id,
 * then stop or delete the rows' downloads and report a count. Download-state events for any of its
 * rows re-notify the chapter's bound offline, downloading and progress properties.
 */
package com.veltaren.android.viewmodel.coursetaking;

import com.android.databinding.library.baseAdapters.BR;
import com.veltaren.android.UdemyApplication;
import com.veltaren.android.analytics.LectureAnalytics;
import com.veltaren.android.dao.LectureModel;
import com.veltaren.android.dao.model.Lecture;
import com.veltaren.android.event.coursetaking.LectureDownloadCanceledEvent;
import com.veltaren.android.event.coursetaking.LectureDownloadStateUpdateEvent;
import com.veltaren.android.event.coursetaking.LectureOfflineContentDeletedEvent;
import com.veltaren.android.viewmodel.LegacyViewModel;
import com.veltaren.android.viewmodel.event.CancelChapterDownloadsClickEvent;
import com.veltaren.android.viewmodel.event.CancelChapterDownloadsConfirmedClickEvent;
import com.veltaren.android.viewmodel.event.ChapterDeleteConfirmedEvent;
import com.veltaren.android.viewmodel.event.DeleteChapterClickEvent;
import com.veltaren.android.viewmodel.event.DownloadMessagingEvent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Chapters control the downloads of their nested lectures
 */
public class CurriculumChapterViewModel extends LegacyViewModel {

    @Inject
    LectureModel lectureModel;
    @Inject
    LectureAnalytics lectureAnalytics;

    private String title;
    private int objectIndex;
    private Lecture lecture;
    private List<CurriculumLectureViewModel> lectureViewModels;

    public CurriculumChapterViewModel(Lecture lecture) {
        UdemyApplication.getInstance().getAppComponent().inject(this);
        this.lecture = lecture;
        title = lecture.getTitle();
        objectIndex = lecture.getObjectIndex();
        // Starts empty, so hasLectures is false and getCompletionPercent returns 0 until rows are
        // added through getLectureViewModels.
        lectureViewModels = new ArrayList<>();
    }

    public void onActivate() {
    }

    public void onDeactivate() {
    }


    public String getTitle() {
        return this.title;
    }

    public int getObjectIndex() {
        return objectIndex;
    }

    public boolean hasLectures() {
        return lectureViewModels.size() > 0;
    }

    /**
     * Percent of rows available offline, rounded down by integer division: 2 of 3 rows gives 200 /
     * 3 = 66.
     */
    public int getCompletionPercent() {
        int len = lectureViewModels.size();
        if (len == 0) {
            return 0;
        }
        int completeCount = 0;
        for (CurriculumLectureViewModel lectureVm : lectureViewModels) {
            if (lectureVm.isAvailableOffline()) {
                completeCount++;
            }
        }
        return completeCount * 100 / len;
    }

    /**
     * True for an empty chapter, since no row can fail the check.
     */
    public boolean allLecturesAvailableOffline() {
        for (CurriculumLectureViewModel lectureVm : lectureViewModels) {
            if (!lectureVm.isAvailableOffline()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the live list, not a copy, so rows added through it are what every batch method
     * iterates.
     */
    List<CurriculumLectureViewModel> getLectureViewModels() {
        return lectureViewModels;
    }

    /**
     * Start nested lecture downloads, or offer to cancel or delete them
     */
    public void onDownloadButtonClicked() {
        lectureAnalytics.trackChapterDownloadClicked();

        // Checked in this order. If any row still needs a download, all rows that can start are
        // started. Only when none is pending but some are in progress does it ask to cancel;
        // otherwise every row is offline and it asks to delete. Cancel and delete only post a
        // request carrying the chapter id and wait for the matching confirmed event.
        if (hasPendingDownloads()) {
            // Starting happens here as a side effect: each row's toggleDownload(true) begins its
            // own download, and only the number that actually started is sent with the message.
            int count = countStartableDownloads();
            eventBus.post(new DownloadMessagingEvent(lecture.getCourseId(), 3, count));

        } else if (hasDownloading()) {
            eventBus.post(new CancelChapterDownloadsClickEvent(lecture.getId()));

        } else {
            eventBus.post(new DeleteChapterClickEvent(lecture.getId()));
        }
    }

    /**
     * Return true if any lecture is neither downloading nor available offline
     */
    private boolean hasPendingDownloads() {
        for (CurriculumLectureViewModel lectureVm : lectureViewModels) {
            if (!(lectureVm.isDownloading() || lectureVm.isAvailableOffline())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tell nested lectures to start their download if they can.
     */
    private int countStartableDownloads() {
        int started = 0;
        for (CurriculumLectureViewModel lectureVm : lectureViewModels) {
            if (lectureVm.toggleDownload(true)) {
                started++;
            }
        }
        return started;
    }

    /**
     * Return true if any lecture is downloading
     */
    private boolean hasDownloading() {
        for (CurriculumLectureViewModel lectureVm : lectureViewModels) {
            if (lectureVm.isDownloading()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tell downloading lectures to stop their downloads if downloads are happening.
     */
    private int countDownloadingLectures() {
        int downloads = 0;
        for (CurriculumLectureViewModel lectureVm : lectureViewModels) {
            // The isDownloading check comes first so offline rows are skipped;
            // toggleDownload(false) on an offline row would delete its copy.
            if (lectureVm.isDownloading() && lectureVm.toggleDownload(false)) {
                downloads++;
            }
        }
        return downloads;
    }

    /**
     * Notify databinding that a lecture has been updated
     */
    private void refreshLectureState(long lectureId) {
        // Only acts when the id belongs to this chapter. The notifications fire on the chapter
        // itself, not on the row, and break stops at the first match.
        for (CurriculumLectureViewModel lectureVm : lectureViewModels) {
            if (lectureVm.getLectureId() == lectureId) {
                notifyPropertyChanged(BR.availableOffline);
                notifyPropertyChanged(BR.downloading);
                notifyPropertyChanged(BR.progress);
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CancelChapterDownloadsConfirmedClickEvent value) {
        // Every chapter receives the confirmation, so the id check keeps other chapters from
        // stopping their rows. Nothing is posted when no row was stopped.
        if (value.getId() != lecture.getId().longValue()) {
            return;
        }

        int count = countDownloadingLectures();
        if (count > 0) {
            eventBus.post(new DownloadMessagingEvent(lecture.getCourseId(), 1, count));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChapterDeleteConfirmedEvent value) {
        if (value.chapterId != lecture.getId().longValue()) {
            return;
        }
        // toggleDownload(false) deletes offline copies and cancels running downloads alike, so the
        // count covers both. Unlike the cancel path, this message is posted even when the count is
        // 0.
        int count = 0;
        for (CurriculumLectureViewModel lectureVm : lectureViewModels) {
            if (lectureVm.toggleDownload(false)) {
                count++;
            }
        }
        eventBus.post(new DownloadMessagingEvent(lecture.getCourseId(), 2, count));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LectureDownloadStateUpdateEvent value) {
        refreshLectureState(value.getLectureId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LectureOfflineContentDeletedEvent event) {
        // One event can list several lectures, and each is refreshed separately.
        for (Long lectureId : event.getLectureIds()) {
            refreshLectureState(lectureId.longValue());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LectureDownloadCanceledEvent value) {
        refreshLectureState(value.getLectureId());
    }
}
