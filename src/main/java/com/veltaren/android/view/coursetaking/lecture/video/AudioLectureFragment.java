/*
 * Runs an audio lecture page by reusing the video lecture fragment's lifecycle, view model and
 * player handling while inflating its own layout. onCreate lets the parent build viewModel4 first,
 * then creates a DocumentViewModel from the parent's lectureId, with this fragment as its
 * NonVideoContract.View. Because of that order, the parent's onCreate must run before the document
 * model exists. Each onResume asks the document model to refresh the lecture data. showCourse, one
 * of the NonVideoContract.View methods, loads the course picture into courseImg.
 */
package com.veltaren.android.view.coursetaking.lecture.video;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.veltaren.android.dao.model.Course;
import com.veltaren.android.dao.model.LectureCompositeId;
import com.veltaren.android.legacy.R;
import com.veltaren.android.legacy.databinding.FragmentAudioLectureBinding;
import com.veltaren.android.view.coursetaking.lecture.nonvideo.NonVideoContract;
import com.veltaren.android.viewmodel.coursetaking.lecture.nonvideo.DocumentViewModel;

public class AudioLectureFragment extends VideoLectureFragment implements NonVideoContract.View {

    @BindView(R.id.courseImg) ImageView courseImg;

    FragmentAudioLectureBinding binding2;
    private DocumentViewModel documentViewModel;

    /**
     * Only the lecture id is put in the arguments, so the parent's initViewModel reads
     * isBackgrounded and isPreview as false, the Bundle.getBoolean default for absent keys.
     */
    public static AudioLectureFragment newInstance(LectureCompositeId lectureId) {
        AudioLectureFragment fragment = new AudioLectureFragment();
        Bundle args = new Bundle();
        args.putParcelable("lectureCompositeId", lectureId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        documentViewModel = new DocumentViewModel(lectureId, this);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only data binding is applied to the audio layout, so the parent's binding field stays
        // null, a case the parent's onDestroyView checks for.
        binding2 = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_audio_lecture, container, false));
        return binding2.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        documentViewModel.refreshLectureData();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Replaces the parent's menu logic without calling it: casting clears the menu whatever
        // the autoplay state, and otherwise showMenu is used instead of populateMenu.
        if (castManager.isCasting()) {
            toolbarDelegate.clearMenu();
        } else {
            toolbarDelegate.showMenu(this);
        }
    }

    /**
     * Overrides the parent's hook so the shared viewModel4, not the document model, is set on the
     * audio layout's binding.
     */
    @Override protected void bindViewModel() {
        binding2.setViewModel(viewModel4);
    }

    @Override public void openLectureContainer(long containerId) {
    }

    @Override public void showCourse(Course course) {
        // Glide.with(this) ties the request to this fragment's lifecycle, and
        // DiskCacheStrategy.SOURCE keeps the downloaded source image in the disk cache.
        Glide.with(this).load(course.getImg480x270()).diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop().into(courseImg);
    }

    @Override public String getActionLabel() {
        return null;
    }

    @Override public String formatLectureNumber(int position) {
        return null;
    }
}
