/*
 * Extends the PDF lecture model so that it saves the PDF to the device when the asset is not yet
 * offline-ready, and decrypts encrypted local files before showing them. onDataReceived runs the
 * base flow first, which sets offlineStatus and downloadUrl, and then may start SavePdfToDevice.
 * openFile checks the encryption markers and either decrypts the file on a background task or
 * shows it directly.
 */
package com.veltaren.android.viewmodel.coursetaking.secondary;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.activity.SafeAsyncTask;
import com.veltaren.android.crypto.EncryptionHelper;
import com.veltaren.android.dao.model.Lecture;
import com.veltaren.android.dao.model.LectureCompositeId;
import com.veltaren.android.service.DownloadManager;
import com.veltaren.android.service.OfflineStatus;

import java.io.File;

import org.apache.commons.io.FilenameUtils;

public class PDF21LectureViewModel extends PDFLectureViewModel {

    public PDF21LectureViewModel(LectureCompositeId compositeId) {
        super(compositeId);
    }

    @Override
    public void onDataReceived(Lecture lecture) {
        super.onDataReceived(lecture);
        // Skipped when the file is already offline-ready or a download is running. downloadUrl was
        // set by the superclass's prepareDownload, which showed the error for an invalid one; a
        // missing one still runs the task, whose failure shows the error.
        if (!OfflineStatus.OFFLINE_READY.equals(offlineStatus) && !downloadInProgress
                && (downloadUrl == null || DownloadManager.isValidUrl(downloadUrl))) {
            //kick off an async task to save the PDF to the device
            new SavePdfToDevice(getLifecycle(), downloadUrl, lecture.getAssetId()).execute();
        }
    }

    @Override
    protected void openFile(String filePath) {
        // Either encryption check is enough to send the file through decryption.
        if (EncryptionHelper.isUnmarkedEncrypted(filePath) || EncryptionHelper.isMarkedEncrypted(filePath)) {
            view.showProgress();
            // The task is tied to the lifecycle; decryption runs in call() and the result comes
            // back in onSuccess or onException.
            new SafeAsyncTask<String>(getLifecycle()) {
                @Override
                protected String call() throws Throwable {
                    File filePathFile = new File(filePath);
                    String fileName = FilenameUtils.getName(filePath);
                    // Passes the current lecture's id and the file's bare name, and returns the
                    // path of the file to show.
                    return DownloadManager.decryptPdf(lecture.getId(), UdemyApplication.getInstance(), fileName, filePathFile);
                }

                @Override
                protected void onSuccess(String localFilePathString) {
                    view.hideProgress();
                    // A null path only hides the progress, while an exception also shows the
                    // error.
                    if (localFilePathString == null) {
                        return;
                    }
                    File localFilePathFile = new File(localFilePathString);
                    view.showPdf(localFilePathFile);
                }

                @Override
                public void onException(Throwable e) {
                    view.hideProgress();
                    view.showError();
                }
            }.execute();
        } else {
            File file = new File(filePath);
            view.showPdf(file);
        }
    }

    /**
     * showLoading and hideLoading forward straight to the view, which must be set.
     */
    public void showLoading() {
        view.showLoading();
    }

    public void hideLoading() {
        view.hideLoading();
    }
}
