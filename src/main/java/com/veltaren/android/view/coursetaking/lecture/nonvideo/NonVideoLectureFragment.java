/*
 * Base screen for non-video lectures. Subclasses supply the view model through createViewModel,
 * along with the action label and the number format. onCreate restores lectureCompositeId from
 * saved state or arguments and stops player playback; only then does it call createViewModel, so
 * subclasses can build from the id. onCreateView binds that view model, and onResume refreshes its
 * lecture data and passes the lecture to exoplayerManager. The player-style callbacks are
 * repurposed: play does nothing, and the paused and fullscreen queries return false.
 */
package com.veltaren.android.view.coursetaking.lecture.nonvideo;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.veltaren.android.UdemyApplication;
import com.veltaren.android.activity.coursetaking.NonVideoLectureContainerActivity;
import com.veltaren.android.dao.model.Course;
import com.veltaren.android.dao.model.LectureCompositeId;
import com.veltaren.android.helper.ExoplayerManager;
import com.veltaren.android.legacy.R;
import com.veltaren.android.legacy.databinding.FragmentNonVideoBinding;
import com.veltaren.android.view.coursetaking.lecture.ShowResourcesLectureFragment;
import com.veltaren.android.viewmodel.coursetaking.lecture.nonvideo.NonVideoViewModel;

import javax.inject.Inject;

public abstract class NonVideoLectureFragment extends ShowResourcesLectureFragment implements NonVideoContract.View {

    /**
     * Assigned only by a subclass's createViewModel; it stays null until onCreate has run, and
     * onCreateView, onResume and the action callbacks all dereference it.
     */
    NonVideoViewModel viewModel3;
    @BindView(R.id.fullscreen) ImageView fullscreenBtn;
    @BindView(R.id.getStartedBtn) Button actionButton;
    @BindView(R.id.courseImg) ImageView courseImg;

    /**
     * Restored in onCreate before createViewModel runs, because subclasses build their view model
     * from it.
     */
    protected LectureCompositeId lectureCompositeId;
    protected @Inject ExoplayerManager exoplayerManager;

    FragmentNonVideoBinding binding;

    public NonVideoLectureFragment() {
        // Injecting at construction makes exoplayerManager available before onCreate, which calls
        // stopPlayback on it.
        UdemyApplication.getInstance().getAppComponent().inject(this);
    }

    /**
     * Implementations must assign viewModel3 and register it with setViewModel; onCreateView and
     * onResume dereference viewModel3.
     */
    protected abstract void createViewModel();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state takes precedence over the creation arguments. Both use the
        // "lectureCompositeId" key that every subclass factory and onSaveInstanceState write.
        if (savedInstanceState != null) {
            lectureCompositeId = savedInstanceState.getParcelable("lectureCompositeId");
        } else {
            lectureCompositeId = getArguments().getParcelable("lectureCompositeId");
        }

        // Playback is stopped before the view model is created, on every create.
        exoplayerManager.stopPlayback();

        // Creating the view model in onCreate, not in onViewCreated, lets onCreateView bind it
        // immediately.
        createViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_non_video, container, false);
        binding.setViewModel(viewModel3);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lecture data is refreshed on every resume, before getLecture is read for
        // exoplayerManager.
        viewModel3.refreshLectureData();
        exoplayerManager.setLecture(viewModel3.getLecture());
        updateToolbarState();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("lectureCompositeId", lectureCompositeId);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Video options are hidden and lecture options shown; QuizLectureFragment and
        // PracticeTestLectureFragment call this first and then hide the lecture options.
        toolbarDelegate.hideVideoOptions();
        toolbarDelegate.showLectureOptions();
    }

    @Override
    public void showCourse(Course course) {
        Glide.with(this)
                .load(course.getImg480x270())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .centerCrop()
                .into(courseImg);
    }

    /**
     * play has no effect on a non-video lecture.
     */
    @Override
    public void play() {
    }

    @Override
    public void setBookmarked(boolean bookmarked) {
        // Uses the inherited viewModel field rather than viewModel3, passing the bookmark flag on
        // as the completion state.
        viewModel.updateCompletion(bookmarked);
    }

    /**
     * pause, seekForward, seekBackward and stop are mapped to the notes, overview, discussion and
     * resources actions.
     */
    @Override
    public void pause() {
        viewModel3.onNotesClicked();
    }

    @Override
    public void seekForward() {
        viewModel3.onOverviewClicked();
    }

    @Override
    public void seekBackward() {
        viewModel3.onDiscussionClicked();
    }

    @Override
    public void stop() {
        viewModel3.onResourcesClicked();
    }

    @Override
    public void openLectureContainer(long lectureId) {
        // Starts NonVideoLectureContainerActivity, with the composite id and viewModel3's lecture
        // type as extras; FileLectureFragment and YouTubeLectureFragment replace this behaviour.
        startActivity(NonVideoLectureContainerActivity.putLectureExtras(new Intent(getActivity(), NonVideoLectureContainerActivity.class), lectureCompositeId,
                viewModel3.getLectureType()));
    }

    @Override
    public boolean isPaused() {
        // Fixed at false for every non-video lecture.
        return false;
    }

    @Override
    public boolean isFullscreen() {
        // Fixed at false; this screen has no fullscreen state.
        return false;
    }
}
