/*
 * Shows the course's current lecture as a child fragment inside the lecture container. A
 * LectureContainerViewModel tracks the current lecture; it is built from the arguments or restored
 * from saved state. showLectures, showCourse and setProgress are the LectureContract.View
 * callbacks through which the course and the lecture choice arrive. setProgress picks a child
 * fragment by connectivity, lecture type and whether the get-started screen is due, then swaps it
 * in. Network changes, the get-started click event and setBackgrounded all feed back into that
 * path or into the view model's auto-advance setting.
 */
package com.veltaren.android.view.coursetaking;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.veltaren.android.UdemyApplication;
import com.veltaren.android.activity.BaseActivity;
import com.veltaren.android.activity.BaseViewModelFragment;
import com.veltaren.android.activity.ConnectivityListener;
import com.veltaren.android.dao.ModelInjectHelper;
import com.veltaren.android.dao.model.Course;
import com.veltaren.android.dao.model.Lecture;
import com.veltaren.android.dao.model.LectureCompositeId;
import com.veltaren.android.event.GetStartedClickedEvent;
import com.veltaren.android.event.LectureSelectedEvent;
import com.veltaren.android.interfaces.LectureToolbarProvider;
import com.veltaren.android.legacy.R;
import com.veltaren.android.legacy.databinding.FragmentLectureContainerBinding;
import com.veltaren.android.commonui.util.Device;
import com.veltaren.android.util.NetworkState;
import com.veltaren.android.util.coursetaking.LectureToolbarDelegate;
import com.veltaren.android.view.coursetaking.lecture.LectureContract;
import com.veltaren.android.view.coursetaking.lecture.errorstate.NoConnectionLectureFragment;
import com.veltaren.android.view.coursetaking.lecture.errorstate.NonSupportedLectureFragment;
import com.veltaren.android.view.coursetaking.lecture.getstarted.GetStartedLectureFragment;
import com.veltaren.android.view.coursetaking.lecture.nonvideo.DocumentLectureFragment;
import com.veltaren.android.view.coursetaking.lecture.nonvideo.FileLectureFragment;
import com.veltaren.android.view.coursetaking.lecture.nonvideo.PracticeTestLectureFragment;
import com.veltaren.android.view.coursetaking.lecture.nonvideo.QuizLectureFragment;
import com.veltaren.android.view.coursetaking.lecture.nonvideo.YouTubeLectureFragment;
import com.veltaren.android.view.coursetaking.lecture.video.AudioLectureFragment;
import com.veltaren.android.view.coursetaking.lecture.video.VideoLectureFragment;
import com.veltaren.android.view.coursetaking.lecture.video.VideoMashupLectureFragment;
import com.veltaren.android.viewmodel.coursetaking.LectureContainerViewModel;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LectureContainerFragment extends BaseViewModelFragment implements ConnectivityListener, LectureContract.View {
    /**
     * Parcelable, saved under "view model" in onSaveInstanceState and restored from it in
     * onCreate.
     */
    private LectureContainerViewModel viewModel;
    private FragmentLectureContainerBinding binding;
    /**
     * Passed to the video lecture fragment when one is created; setBackgrounded keeps it in step
     * with the view model's auto-advance.
     */
    private boolean backgrounded;
    /**
     * While true, createLectureFragment returns the get-started screen instead of the lecture.
     */
    private boolean getStartedShown;
    private long courseId;
    @BindView(R.id.background_image) ImageView backgroundImage;
    @BindView(R.id.toolbar) protected Toolbar toolbar;
    /**
     * Built in setupToolbar during onViewCreated. The options-menu callbacks and setProgress use
     * it, so they rely on the view having been created first.
     */
    LectureToolbarDelegate toolbarDelegate;

    /**
     * Injection runs in the constructor, so every instance gets its dependencies, including ones
     * the system recreates.
     */
    public LectureContainerFragment() {
        UdemyApplication.getInstance().getAppComponent().inject(this);
    }

    /**
     * The argument keys set here are the ones onCreate reads on a fresh start.
     */
    public static LectureContainerFragment newInstance(long courseId, long lectureId, boolean isBackgrounded) {
        LectureContainerFragment fragment = new LectureContainerFragment();
        Bundle args = new Bundle();
        args.putLong("course_id", courseId);
        args.putLong("lectureId", lectureId);
        args.putBoolean("isBackgrounded", isBackgrounded);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored view model replaces the arguments, so the course and lecture ids are read
        // only on a fresh start.
        if (savedInstanceState != null) {
            viewModel = savedInstanceState.getParcelable("view model");
        } else {
            courseId = getArguments().getLong("course_id");
            long currentLectureId = getArguments().getLong("lectureId");
            boolean isBackgrounded = getArguments().getBoolean("isBackgrounded");
            getArguments().getBoolean("isPreview");
            viewModel = new LectureContainerViewModel(courseId, currentLectureId, isBackgrounded);
        }
        // Read from the view model on both paths, so a restored fragment keeps its auto-advance
        // setting.
        backgrounded = viewModel.isAutoAdvance();
        registerViewModel(viewModel);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_lecture_container, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        setupToolbar(toolbar);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view model is attached before the binding gets it, on every resume.
        viewModel.attachView(this);
        binding.setViewModel(viewModel);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("view model", viewModel);
    }

    /**
     * The checks run in order, and the first match wins. The offline test comes before every type
     * test, so any lecture without offline content shows the no-connection screen while offline.
     * Example: offline with a downloaded video lecture, the stored copy reports it available, and
     * a VideoLectureFragment is created with the current backgrounded value. Quiz and assignment
     * lectures share QuizLectureFragment, and any unmatched type falls to DocumentLectureFragment.
     */
    private Fragment createLectureFragment(int lectureIndex, boolean auto) {
        Lecture currentLecture = viewModel.getCurrentLecture();
        Long currentLectureId = currentLecture.getId();
        LectureCompositeId lectureCompositeIdObject = currentLecture.generateCompositeIdObject();

        if (getStartedShown) {
            return GetStartedLectureFragment.newInstance(lectureCompositeIdObject);
        }

        // The selection event and title update happen only when a real lecture is shown, not the
        // get-started screen.
        eventBus.post(new LectureSelectedEvent(currentLectureId));
        updateToolbarTitle();

        // The stored copy is checked so that a download made after the lectures were loaded still
        // counts as offline content.
        if (!UdemyApplication.getInstance().isOnline() && !stored(currentLecture).isLectureAvailableOffline()) {
            return NoConnectionLectureFragment.newInstance(lectureCompositeIdObject);
        } else if (!currentLecture.isSupported()) {
            return NonSupportedLectureFragment.newInstance(lectureCompositeIdObject);
        } else if (currentLecture.isYouTube()) {
            return YouTubeLectureFragment.newInstance(lectureCompositeIdObject);
        } else if (currentLecture.isVideo()) {
            return VideoLectureFragment.newInstance(currentLecture.getCourse().getImg480x270(), lectureCompositeIdObject, false, backgrounded);
        } else if (currentLecture.isAudio()) {
            return AudioLectureFragment.newInstance(lectureCompositeIdObject);
        } else if (currentLecture.isMashup()) {
            return VideoMashupLectureFragment.newInstance(lectureCompositeIdObject);
        } else if (currentLecture.isPracticeTestType()) {
            return PracticeTestLectureFragment.newInstance2(lectureCompositeIdObject);
        } else if (currentLecture.isTypeQuiz()) {
            return QuizLectureFragment.newInstance(lectureCompositeIdObject);
        } else if (currentLecture.isTypeAssignment()) {
            return QuizLectureFragment.newInstance(lectureCompositeIdObject);
        } else if (currentLecture.isFile()) {
            return FileLectureFragment.newInstance(lectureCompositeIdObject);
        } else {
            return DocumentLectureFragment.newInstance(lectureCompositeIdObject);
        }
    }

    /**
     * replace drops the previous child, so only one lecture fragment is shown at a time. commit
     * must run before this fragment's state is saved.
     */
    private void showFragment(Fragment fragment) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.lecture_container, fragment);
        ft.commit();
    }

    public boolean isGetStartedShown() {
        return getStartedShown;
    }

    public void setGetStartedShown(boolean getStartedShown) {
        this.getStartedShown = getStartedShown;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        toolbarDelegate.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        toolbarDelegate.onPrepareOptionsMenu(menu);
    }

    private void setupToolbar(Toolbar toolbar) {
        // The host activity must implement LectureToolbarProvider and extend BaseActivity;
        // otherwise these casts throw.
        LectureToolbarProvider toolbarProvider = (LectureToolbarProvider) getActivity();
        toolbarDelegate = new LectureToolbarDelegate((BaseActivity) toolbarProvider, toolbar);
        toolbarProvider.setDelegate(toolbarDelegate);
    }


    @Override
    public void showLectures(Course course, List<Lecture> lectures) {
        if (viewModel.isCourseUnstarted(course, lectures)) {
            setGetStartedShown(true);
        }
        updateToolbarTitle();
    }

    @Override
    public void showCourse(Course course) {
        Glide.with(getActivity())
                .load(course.getImg240x135())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .skipMemoryCache(false)
                .placeholder(R.drawable.course_image_placeholder)
                .into(backgroundImage);
    }

    /**
     * Reports enabled exactly while the get-started screen is due.
     */
    @Override
    public boolean isEnabled() {
        return isGetStartedShown();
    }

    /**
     * Clears the flag without reloading, so the next setProgress shows the real lecture.
     */
    @Override
    public void onRefresh() {
        setGetStartedShown(false);
    }

    /**
     * Swaps in the new child, hides the view model's visible state, and invalidates the menu so
     * onPrepareOptionsMenu runs again for the new lecture.
     */
    @Override
    public void setProgress(int lectureIndex, boolean reloadImmediately) {
        showFragment(createLectureFragment(lectureIndex, reloadImmediately));
        viewModel.setVisible(false);
        toolbarDelegate.invalidateMenu();
    }

    private void reloadLecture() {
        if (viewModel != null) {
            setProgress(viewModel.getLectureIndex(), false);
        }
    }

    /**
     * Lectures with offline content are left as they are. Any other lecture is rebuilt, so it can
     * switch between the no-connection screen and its online content.
     */
    @Override
    public void onNetworkStateChanged(NetworkState state) {
        Lecture currentLecture = viewModel.getCurrentLecture();
        if (currentLecture == null) {
            return;
        }
        if (!stored(currentLecture).hasOfflineContent()) {
            reloadLecture();
        }
    }

    /** The lecture as stored: the course's lectures were loaded before a download made since. */
    private static Lecture stored(Lecture lecture) {
        Lecture stored = ModelInjectHelper.getInstance().getLectureModel().getLecture(lecture.generateCompositeIdObject());
        return stored != null ? stored : lecture;
    }

    /**
     * Runs on the main thread because it commits a fragment transaction. The flag is cleared first
     * so createLectureFragment reaches the lecture itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetStartedClickedEvent event) {
        setGetStartedShown(false);
        setProgress(0, true);
    }

    public void updateToolbarTitle() {
        if (toolbar == null) { // this prevents a NPE when the fragment hasn't been created yet
            return;
        }

        if (viewModel == null) {
            toolbar.setTitle("");
        } else {
            // The lecture title shows only on tablets or in landscape; otherwise the title is
            // blank.
            if (Device.isTablet() || Device.isLandscape()) {
                toolbar.setTitle(viewModel.getCurrentTitle());
            } else {
                toolbar.setTitle("");
            }
        }
    }

    /**
     * Affects video fragments created afterwards; the child already on screen keeps the value it
     * was given.
     */
    public void setBackgrounded(boolean backgrounded) {
        this.backgrounded = backgrounded;
        if (viewModel != null) {
            viewModel.setAutoAdvance(backgrounded);
        }
    }
}
