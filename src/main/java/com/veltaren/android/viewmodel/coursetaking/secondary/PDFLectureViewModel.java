/*
 * Loads a PDF lecture and opens its local file when the asset is offline-ready, and reports errors
 * to the view otherwise. setView fetches when no lecture is held, or replays the held one.
 * onDataReceived stores the lecture, gets the offline status from DownloadManager, calls
 * prepareDownload to record downloadUrl, then opens the first "pdf" offline path if that file
 * exists. The package-level fields are shared with subclasses and with SavePdfToDevice, which
 * downloads a file and shows it. A lecture-updated event for the same id reloads the lecture from
 * LectureModel and runs onDataReceived again.
 */
package com.veltaren.android.viewmodel.coursetaking.secondary;

import android.arch.lifecycle.Lifecycle;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.activity.SafeAsyncTask;
import com.veltaren.android.dao.LectureModel;
import com.veltaren.android.dao.model.Lecture;
import com.veltaren.android.dao.model.LectureCompositeId;
import com.veltaren.android.di.Injector;
import com.veltaren.android.event.LectureUpdatedEvent;
import com.veltaren.android.helper.Constants;
import com.veltaren.android.helper.L;
import com.veltaren.android.service.DownloadManager;
import com.veltaren.android.service.OfflineStatus;
import com.veltaren.android.viewmodel.BaseLectureViewModel;
import com.veltaren.android.viewmodel.IDataFetch;
import com.veltaren.android.viewmodel.IDataReceiver;
import com.veltaren.android.viewmodel.coursetaking.datafetching.LectureDataFetcher;

import java.io.File;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PDFLectureViewModel extends BaseLectureViewModel implements IDataReceiver<Lecture> {
    Lecture lecture;
    PDFLectureContract.View view;
    /**
     * While true, prepareDownload refuses; SavePdfToDevice clears it on success.
     */
    boolean downloadInProgress;
    @Inject
    DownloadManager downloadManager;
    @Inject
    UdemyApplication application;
    @Inject
    LectureModel lectureModel;
    LectureCompositeId compositeId;
    String downloadUrl;
    OfflineStatus offlineStatus;
    private IDataFetch<BaseLectureViewModel> dataFetcher;

    public PDFLectureViewModel(LectureCompositeId compositeId) {
        Injector.getAppInjector().inject(this);
        this.compositeId = compositeId;
        dataFetcher = new LectureDataFetcher(compositeId.getCourseId());
    }

    @Override
    public long getLectureId() {
        return compositeId.getLectureId();
    }

    @Override
    public long getCourseId() {
        return compositeId.getCourseId();
    }

    @Override
    public Lecture getLecture() {
        return lecture;
    }

    @Override
    public void onDataReceived(Lecture lecture) {
        this.lecture = lecture;
        offlineStatus = downloadManager.getOfflineStatus(this.lecture.getAsset());
        // prepareDownload runs before the status checks, so downloadUrl is already set for
        // subclasses that read it after calling this method.
        prepareDownload();
        try {
            if (OfflineStatus.OFFLINE_READY.equals(offlineStatus)) {
                // Takes the first path under the "pdf" key; a missing key or empty list throws,
                // which the catch blocks below log and show as an error.
                String filePath = this.lecture.getAsset().getOfflinePathMap().get("pdf").get(0);
                if (!DownloadManager.fileExists(filePath)) {
                    view.showError();
                    return;
                }
                openFile(filePath);
            } else if (OfflineStatus.OFFLINE_FILE_NOT_FOUND.equals(offlineStatus)) {
                view.showError();
            }
        } catch (IllegalArgumentException e) {
            L.logException(e);
            view.showError();
        } catch (Throwable e) {
            L.logException(e);
            view.showError();
        }
    }

    /**
     * Overridable hook for showing a local file; subclasses can replace it, for example to decrypt
     * first.
     */
    protected void openFile(String filePath) {
        File file = new File(filePath);
        view.showPdf(file);
    }

    public void setView(PDFLectureContract.View view) {
        this.view = view;
        if (lecture == null) {
            dataFetcher.fetch(this, getLectureId());
        } else {
            onDataReceived(lecture);
        }
    }

    protected boolean prepareDownload() {
        // Requires a lecture, its asset and the asset's download URL object, and no running
        // download; onDataReceived does not use the return value.
        boolean canDownload = lecture != null && lecture.getAsset() != null && lecture.getAsset().getDownloadUrl() != null && !downloadInProgress;
        if (canDownload) {
            downloadUrl = lecture.getAsset().getDownloadUrl().getDownload();
            // An invalid URL shows the error, but canDownload stays true and downloadUrl keeps
            // that value.
            if (!DownloadManager.isValidUrl(downloadUrl)) {
                view.showError();
            }
        }
        return canDownload;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LectureUpdatedEvent event) {
        if (getLectureId() != event.getLectureId()) {
            return;
        }
        // Reads the stored copy from LectureModel instead of fetching again; a null result leaves
        // the current state unchanged.
        Lecture updatedLecture = lectureModel.getLecture(compositeId);
        if (updatedLecture != null) {
            onDataReceived(updatedLecture);
        }

    }

    /**
     * A non-static inner class, so it can reach the outer view, application and
     * downloadInProgress.
     */
    public class SavePdfToDevice extends SafeAsyncTask<String> {
        private String downloadUrl;
        private long assetId;

        public SavePdfToDevice(Lifecycle lifecycle, String downloadUrl, long assetId) {
            super(lifecycle);
            this.downloadUrl = downloadUrl;
            this.assetId = assetId;
        }

        @Override
        protected String call() throws Throwable {
            return DownloadManager.downloadPdf(downloadUrl, assetId, UdemyApplication.getInstance());
        }

        @Override
        protected void onSuccess(String localFilePathString) {
            // The flag is cleared before the path is checked, so a null result still allows
            // another download attempt.
            view.hideProgress();
            downloadInProgress = false;
            if (localFilePathString == null) {
                view.showError();
                return;
            }
            File localFilePathFile = new File(localFilePathString);
            view.showPdf(localFilePathFile);
            // The event is tracked only after a file has been shown.
            application.trackEvent("Lecture Pdf External Open", Constants.LECTURE_EVENT_CATEGORY);
        }

        @Override
        public void onException(Throwable e) {
            view.showError();
        }
    }
}
