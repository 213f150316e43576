/*
 * YouTube variant of NonVideoLectureFragment. Instead of opening the in-app container,
 * openLectureContainer queues a LectureMarkCompleteJob for the lecture and sends an ACTION_VIEW
 * intent for the asset's YouTube URL, leaving the system to pick the handling app. jobExecuter is
 * injected in the constructor.
 */
package com.veltaren.android.view.coursetaking.lecture.nonvideo;

import android.content.Intent;
import android.os.Bundle;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.dao.model.Lecture;
import com.veltaren.android.dao.model.LectureCompositeId;
import com.veltaren.android.job.JobExecuter;
import com.veltaren.android.job.LectureMarkCompleteJob;
import com.veltaren.android.legacy.R;
import com.veltaren.android.viewmodel.coursetaking.lecture.nonvideo.YouTubeLectureViewModel;

import javax.inject.Inject;

public class YouTubeLectureFragment extends NonVideoLectureFragment {

    @Inject JobExecuter jobExecuter;

    public static YouTubeLectureFragment newInstance(LectureCompositeId lectureCompositeId) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("lectureCompositeId", lectureCompositeId);
        YouTubeLectureFragment fragment = new YouTubeLectureFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public YouTubeLectureFragment() {
        // Injecting in the constructor sets jobExecuter before any click can reach
        // openLectureContainer.
        UdemyApplication.getInstance().getAppComponent().inject(this);
    }

    @Override public String getActionLabel() {
        return getString(R.string.open_youtube);
    }

    @Override public String formatLectureNumber(int lectureNumber) {
        return String.format(getString(R.string.lecture_arg), lectureNumber);
    }

    @Override protected void createViewModel() {
        viewModel3 = new YouTubeLectureViewModel(lectureCompositeId, this);
        setViewModel(viewModel3);
    }

    @Override public void openLectureContainer(long lectureId) {
        // The lecture comes from viewModel3, which must already exist and hold lecture data.
        final Lecture lecture = viewModel3.getLecture();

        // The job is queued before the intent is sent, and there is no confirmation step, unlike
        // FileLectureFragment.
        jobExecuter.addJob(new LectureMarkCompleteJob(lecture, true));

        Intent intent = new Intent(Intent.ACTION_VIEW, lecture.getAsset().getYouTubeVideoUrl());
        // If no installed activity can handle the URL, startActivity throws
        // ActivityNotFoundException.
        getContext().startActivity(intent);
    }

}
