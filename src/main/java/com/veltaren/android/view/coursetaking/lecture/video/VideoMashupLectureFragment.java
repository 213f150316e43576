/*
 * Shows a video lecture together with one slide image for the current position in the lecture. The
 * view model calls onLectureSelected with a Lecture and an index, and loadPresentation draws the
 * matching slide from a local file when it exists, otherwise from the online list. The view model
 * is either restored from saved state or built from the "lectureCompositeId" argument. It is also
 * stored in the inherited viewModel4 field. The view model has this fragment attached as its view
 * only while the fragment is resumed or marked visible, and has null attached otherwise.
 */
package com.veltaren.android.view.coursetaking.lecture.video;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.veltaren.android.dao.model.Lecture;
import com.veltaren.android.dao.model.LectureCompositeId;
import com.veltaren.android.helper.ThreadHelper;
import com.veltaren.android.legacy.R;
import com.veltaren.android.legacy.databinding.FragmentVideoMashupLectureBinding;
import com.veltaren.android.viewmodel.coursetaking.lecture.video.VideoMashupLectureViewModel;

import java.io.File;

public class VideoMashupLectureFragment extends VideoLectureFragment implements VideoMashupLectureContract.View {

    /**
     * Assigned in onCreateView; bindViewModel dereferences it, so that call is only valid after
     * the view has been inflated.
     */
    FragmentVideoMashupLectureBinding binding;

    private VideoMashupLectureViewModel mashupViewModel;

    @BindView(R.id.presentationView)
    ImageView presentationView;

    /**
     * The argument key written here must match the key read in initViewModel when there is no
     * saved model.
     */
    public static VideoMashupLectureFragment newInstance(LectureCompositeId lectureId) {
        VideoMashupLectureFragment fragment = new VideoMashupLectureFragment();
        Bundle arg = new Bundle();
        arg.putParcelable("lectureCompositeId", lectureId);
        fragment.setArguments(arg);
        return fragment;
    }


    @Override
    protected void initViewModel(Bundle savedInstanceState) {

        // Stays null when there is no saved state or the bundle holds nothing under "view model",
        // which sends control to the argument branch.
        VideoMashupLectureViewModel savedModel = null;

        //restore savedInstanceState if we have one.
        if (savedInstanceState != null) {
            savedModel = savedInstanceState.getParcelable("view model");
        }

        if (savedModel != null) {
            // A restored model goes through VideoMashupLectureViewModel.copyOf, and the lectureId
            // field is left untouched on this path; it is only assigned in the branch below.
            mashupViewModel = VideoMashupLectureViewModel.copyOf(savedModel);
        } else {
            lectureId = getArguments().getParcelable("lectureCompositeId");
            mashupViewModel = new VideoMashupLectureViewModel(lectureId);
        }
        // Points the base class's viewModel4 at the same instance, so base-class logic and this
        // fragment act on one model.
        viewModel4 = mashupViewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_video_mashup_lecture, container, false));
        return binding.getRoot();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Not attached to a fragment manager yet.
        if (getFragmentManager() == null) {return;}

        // The attach/detach below runs only after the base class has handled the hint and a model
        // exists.
        super.setUserVisibleHint(isVisibleToUser);
        // The view model has not been created yet.
        if (viewModel == null) {return;}

        // Visibility mirrors onResume and onPause: visible attaches this view, hidden attaches
        // null so callbacks stop reaching this fragment.
        if (isVisibleToUser) {
            mashupViewModel.attachView((VideoMashupLectureContract.View) this);
        } else {
            mashupViewModel.attachView((VideoMashupLectureContract.View) null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mashupViewModel.attachView((VideoMashupLectureContract.View) this);
    }

    @Override
    public void onPause() {
        super.onPause();
        mashupViewModel.attachView((VideoMashupLectureContract.View) null);
    }

    @Override
    protected void bindViewModel() {
        binding.setViewModel(mashupViewModel);
    }

    /**
     * Callbacks may arrive off the main thread; Glide requests and ImageView updates are posted to
     * the UI thread here.
     */
    @Override
    public void onLectureSelected(Lecture lecture, int index) {
        ThreadHelper.runOnUiThread(() -> {
            loadPresentation(lecture, index);
        });
    }

    private void loadPresentation(Lecture lecture, int index) {
        // Cancels any earlier request on the view first, so a slow load for a previous index
        // cannot overwrite the newly chosen slide.
        Glide.clear(presentationView);

        // The offline path is taken only when the ready flag is set and the index is in range;
        // with 3 offline entries, index 3 skips straight to the online list.
        if (lecture.isMashupPresentationsOfflineReady()
                && lecture.getOfflineMashupPresentations().size() > index) {
            String presentation = lecture.getOfflineMashupPresentations().get(index);
            File presentationFile = new File(presentation);
            // A listed file that is no longer on disk also falls through to the online list
            // instead of showing nothing.
            if (presentationFile.exists()) {
                Glide.with(getContext())
                     .load(presentationFile)
                     .into(presentationView);
                return;
            }
        }

        // If the index is outside the online list too, or the entry is null, the image stays
        // cleared.
        if (lecture.getOnlineMashupPresentations().size() > index) {
            String presentation = lecture.getOnlineMashupPresentations().get(index);
            if (presentation != null) {
                Glide.with(getContext())
                     .load(presentation)
                     .into(presentationView);
            }
        }
    }
}
