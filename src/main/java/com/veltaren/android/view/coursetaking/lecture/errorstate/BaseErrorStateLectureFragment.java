/*
 * Abstract base for lecture fragments that show an error screen built from the
 * fragment_error_state data-binding layout. onCreate restores lectureCompositeId from saved state
 * or the arguments, stops the player and calls createViewModel. Each subclass uses createViewModel
 * to set errorStateViewModel, which onCreateView and onResume then bind. onSaveInstanceState
 * writes the id back under the same key. On non-tablet screens, orientation changes drive the
 * model's fullScreen flag, and every playback query returns false.
 */
package com.veltaren.android.view.coursetaking.lecture.errorstate;

import android.content.res.Configuration;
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
import com.veltaren.android.legacy.databinding.FragmentErrorStateBinding;
import com.veltaren.android.view.coursetaking.lecture.BaseLectureFragment;
import com.veltaren.android.viewmodel.coursetaking.lecture.errorstate.ErrorStateViewModel;

import javax.inject.Inject;

public abstract class BaseErrorStateLectureFragment extends BaseLectureFragment implements ErrorStateContract.View {

    /**
     * Bound by ButterKnife, and loadCourseImage draws into it.
     */
    @BindView(R.id.courseImg) ImageView courseImg;

    @Inject ExoplayerManager exoplayerManager;

    protected FragmentErrorStateBinding binding;
    protected LectureCompositeId lectureCompositeId;
    /**
     * Assigned by the subclass in createViewModel during onCreate, so it exists before
     * onCreateView binds it.
     */
    protected ErrorStateViewModel errorStateViewModel;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Supplies exoplayerManager, which is used a few lines below.
        Injector.getAppInjector().inject(this);

        // Saved state takes precedence over the arguments, so a recreated fragment keeps the id it
        // saved. Without saved state, the arguments must exist, as the newInstance factories
        // ensure.
        if (savedInstanceState != null) {
            lectureCompositeId = savedInstanceState.getParcelable("lectureCompositeId");
        }
        else {
            lectureCompositeId = getArguments().getParcelable("lectureCompositeId");
        }
        // Playback is stopped before the error screen is set up.
        exoplayerManager.stopPlayback();
        // Must come after lectureCompositeId is read, because both subclasses pass it to their
        // view model.
        createViewModel();
    }

    abstract void createViewModel();

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_error_state, container, false);
        binding.setViewModel(errorStateViewModel);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        errorStateViewModel.onResume();
        // The model is rebound after its own onResume has run.
        binding.setViewModel(errorStateViewModel);
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("lectureCompositeId", lectureCompositeId);
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(!isTablet()){
            // Only on non-tablet screens does full screen follow landscape. On tablets the flag
            // keeps its value.
            errorStateViewModel.fullScreen.set(Configuration.ORIENTATION_LANDSCAPE == newConfig.orientation);
        }
    }

    @Override
    public void loadCourseImage(final Course course) {
        // A null course leaves the image view as it is.
        if (course == null) {
            return;
        }

        // Glide loads the 480x270 image into courseImg, caches the source on disk and centre-crops
        // it. Glide.with(this) ties the request to this fragment's lifecycle.
        Glide.with(this)
             .load(course.getImg480x270())
             .diskCacheStrategy(DiskCacheStrategy.SOURCE)
             .centerCrop()
             .into(courseImg);


    }

    @Override
    public void onPrepareOptionsMenu(final Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Refreshes toolbar state before the menu each time the menu is prepared. This relies on
        // toolbarDelegate having been set in onViewReady.
        toolbarDelegate.updateState();
        toolbarDelegate.updateMenu();
    }

    /**
     * These overrides make every playback query, and isMuted, return false. They replace the true
     * defaults and the configuration lookup in BaseLectureFragment.
     */
    @Override
    public boolean isAudioOnly() {
        return false;
    }

    @Override
    public boolean isCompleted() {
        return false;
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public boolean isPaused() {
        return false;
    }

    @Override
    public boolean isFullscreen() {
        return false;
    }

    @Override
    public boolean isMuted() {
        return false;
    }
}
