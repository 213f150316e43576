/*
 * Shows a get-started screen for one lecture, identified by a LectureCompositeId, with the course
 * image loaded into courseImg. The id comes from the arguments set by newInstance or, after
 * recreation, from the saved state. onCreate also stops player playback and clears its paused
 * state. onViewCreated builds the GetStartedViewModel from that id, and onResume attaches this
 * fragment as the contract view and hands the view model to the data binding.
 */
package com.veltaren.android.view.coursetaking.lecture.getstarted;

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
import com.veltaren.android.di.Injector;
import com.veltaren.android.helper.ExoplayerManager;
import com.veltaren.android.legacy.R;
import com.veltaren.android.legacy.databinding.FragmentGetStartedBinding;
import com.veltaren.android.view.coursetaking.lecture.BaseLectureFragment;
import com.veltaren.android.viewmodel.coursetaking.lecture.getstarted.GetStartedViewModel;

import javax.inject.Inject;

public class GetStartedLectureFragment extends BaseLectureFragment implements GetStartedContract.View {

    GetStartedViewModel viewModel2;
    @BindView(R.id.courseImg) ImageView courseImg;

    private LectureCompositeId lectureCompositeId;
    FragmentGetStartedBinding binding;

    @Inject ExoplayerManager exoplayerManager;

    /**
     * The id is stored under the "lectureCompositeId" key, which onCreate and onSaveInstanceState
     * also read and write; changing the key in only one place breaks restoring.
     */
    public static GetStartedLectureFragment newInstance(LectureCompositeId lectureCompositeId) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("lectureCompositeId", lectureCompositeId);

        GetStartedLectureFragment fragment = new GetStartedLectureFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before exoplayerManager is used a few lines below; the field is null
        // until then.
        Injector.getAppInjector().inject(this);
        // Saved state takes precedence, so a recreated fragment keeps the id written by
        // onSaveInstanceState rather than the original arguments.
        if (savedInstanceState != null) {
            lectureCompositeId = savedInstanceState.getParcelable("lectureCompositeId");
        } else {
            lectureCompositeId = getArguments().getParcelable("lectureCompositeId");
        }

        // Playback is stopped and the paused state cleared on every create, including a
        // recreation.
        exoplayerManager.stopPlayback();
        exoplayerManager.clearPausedState();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_get_started, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built here because lectureCompositeId was set in onCreate, which runs first; onResume
        // relies on viewModel2 being non-null, and that holds because onViewCreated comes before
        // onResume.
        viewModel2 = new GetStartedViewModel(lectureCompositeId);
        setViewModel(viewModel2);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attaching and binding are repeated on every resume, not done once.
        viewModel2.attachView(this);
        binding.setViewModel(viewModel2);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("lectureCompositeId", lectureCompositeId);
    }

    @Override
    public void showCourse(Course course) {
        // Loads the course's 480x270 image, keeping the source data in Glide's disk cache and
        // center-cropping it into courseImg.
        Glide.with(this)
                .load(course.getImg480x270())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .centerCrop()
                .into(courseImg);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Runs after the superclass has prepared the menu, then hides the lecture options through
        // toolbarDelegate.
        toolbarDelegate.hideLectureOptions();
    }

}
