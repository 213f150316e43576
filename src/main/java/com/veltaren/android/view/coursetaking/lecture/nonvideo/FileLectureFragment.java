/*
 * File variant of NonVideoLectureFragment. openLectureContainer shows a confirmation dialog that
 * names the asset's file and the lecture's context info. On OK, downloadFile queues a
 * LectureMarkCompleteJob and hands the asset's first download URL to the system DownloadManager,
 * allowing Wi-Fi or mobile data but not roaming. On the UI thread it then shows a queued notice
 * and disables actionButton. jobExecuter is injected in the constructor.
 */
package com.veltaren.android.view.coursetaking.lecture.nonvideo;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.dao.model.Lecture;
import com.veltaren.android.dao.model.LectureCompositeId;
import com.veltaren.android.job.JobExecuter;
import com.veltaren.android.job.LectureMarkCompleteJob;
import com.veltaren.android.legacy.R;
import com.veltaren.android.viewmodel.coursetaking.lecture.nonvideo.FileLectureViewModel;

import javax.inject.Inject;

public class FileLectureFragment extends NonVideoLectureFragment {

    @Inject JobExecuter jobExecuter;

    public static FileLectureFragment newInstance(LectureCompositeId lectureCompositeId) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("lectureCompositeId", lectureCompositeId);
        FileLectureFragment fragment = new FileLectureFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public FileLectureFragment() {
        // Runs after the superclass constructor; injecting here sets jobExecuter before onCreate
        // and before any dialog click can call downloadFile.
        UdemyApplication.getInstance().getAppComponent().inject(this);
    }

    @Override public String getActionLabel() {
        return getString(R.string.open_file);
    }

    @Override public String formatLectureNumber(int lectureNumber) {
        return String.format(getString(R.string.lecture_arg), lectureNumber);
    }

    @Override protected void createViewModel() {
        viewModel3 = new FileLectureViewModel(lectureCompositeId, this);
        setViewModel(viewModel3);
    }

    /**
     * Overrides the superclass, which starts NonVideoLectureContainerActivity; here nothing is
     * downloaded until the user confirms, and the lecture is taken from viewModel3.
     */
    @Override public void openLectureContainer(final long lectureId) {
        final Lecture lecture = viewModel3.getLecture();
        // The activity is captured once, so the click listener and downloadFile use the same
        // instance even though the click comes later.
        final FragmentActivity activity = getActivity();
        // The message fills file_download_confirmation_text with the asset's file name and the
        // lecture's context info. Cancel has a null listener, so it only dismisses the dialog.
        new AlertDialog.Builder(activity)
            .setTitle(R.string.information)
            .setMessage(
                getString(R.string.file_download_confirmation_text, lecture.getAsset().getFileName(), lecture.getContextInfo()))
            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {
                    downloadFile(lecture, activity);
                }
            })
            .setNegativeButton(R.string.cancel, null)
            .show();
    }

    private void downloadFile(Lecture lecture, final FragmentActivity activity) {
        // The LectureMarkCompleteJob is queued before the download request is built, so adding it
        // does not depend on whether the download later succeeds.
        jobExecuter.addJob(new LectureMarkCompleteJob(lecture, true));

        DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // Only the first entry of the asset's download URL file list is requested. Roaming is
        // excluded, and the asset's title and description label the system download.
        final DownloadManager.Request request = new DownloadManager.Request(Uri.parse(lecture.getAsset().getDownloadUrl().getFile().get(0)))
            .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
            .setAllowedOverRoaming(false)
            .setTitle(lecture.getAsset().getTitle())
            .setDescription(lecture.getAsset().getDescription());
        // enqueue hands the request to the system download service, which carries out the transfer
        // in the background.
        downloadManager.enqueue(request);

        // The notice and the button change are posted with runOnUiThread, so they run on the main
        // thread whatever thread calls downloadFile; from the dialog click they run at once.
        activity.runOnUiThread(new Runnable() {
            @Override public void run() {
                new AlertDialog.Builder(activity)
                    .setTitle(R.string.information)
                    .setMessage(R.string.file_added_to_download_queue)
                    .setPositiveButton(R.string.ok, null)
                    .show();
                // actionButton is the getStartedBtn view bound by
                // NonVideoLectureFragment_ViewBinding; it is disabled once the request is queued.
                actionButton.setEnabled(false);
            }
        });
    }

}
