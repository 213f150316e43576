/*
 * Hosts the video lecture screen. It builds a VideoLectureViewModel, binds it to the layout, and
 * drives playback, the overlay controller, the toolbar menu, option dialogs and the cast screen
 * from lifecycle events and clicks. Injection happens in the constructor, the view model is
 * created or restored in onCreate before any view exists, and Butter Knife and data binding attach
 * in onCreateView. Playback starts on resume and on becoming visible, and stops in onDestroyView.
 * The three option dialogs share one dialog field, and a single Timer runs resetToolbar 2.5
 * seconds after playback interactions.
 */
package com.veltaren.android.view.coursetaking.lecture.video;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ui.PlayerView;
import com.veltaren.android.UdemyApplication;
import com.veltaren.android.activity.ConnectivityListener;
import com.veltaren.android.cast.CastManager;
import com.veltaren.android.dao.model.LectureCompositeId;
import com.veltaren.android.dao.model.User;
import com.veltaren.android.helper.ExoplayerManager;
import com.veltaren.android.helper.SubtitlesHelper;
import com.veltaren.android.helper.ThreadHelper;
import com.veltaren.android.interfaces.CourseTakingConfiguration;
import com.veltaren.android.legacy.R;
import com.veltaren.android.legacy.databinding.FragmentVideoLectureBinding;
import com.veltaren.android.player.NextLectureTimerDelegate;
import com.veltaren.android.player.exoplayer.SpeedVariables;
import com.veltaren.android.player.exoplayer.UdemyExoplayerView;
import com.veltaren.android.player.exoplayer.VideoControllerView;
import com.veltaren.android.subview.TimerProgressDrawable;
import com.veltaren.android.user.UserManager;
import com.veltaren.android.util.NetworkState;
import com.veltaren.android.util.NetworkStatus;
import com.veltaren.android.view.coursetaking.lecture.BaseMediaLectureFragment;
import com.veltaren.android.view.coursetaking.lecture.ILectureMenuPopulator;
import com.veltaren.android.viewmodel.coursetaking.lecture.VideoLectureViewModel;

import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

public class VideoLectureFragment extends BaseMediaLectureFragment implements ConnectivityListener,
        ILectureMenuPopulator, VideoLectureContract.View {

    @Inject SubtitlesHelper subtitlesHelper;
    @Inject CastManager castManager;
    @Inject ExoplayerManager exoplayerManager;
    @Inject UserManager userManager;
    @BindView(R.id.chromecast_text) TextView chromecastText;
    @BindView(R.id.chromecast_thumbnail) ImageView chromecastThumbnail;
    @BindView(R.id.cast_container) View castContainer;
    @Inject CourseTakingConfiguration courseTakingConfiguration;
    FragmentVideoLectureBinding binding;
    @BindView(R.id.playerView) UdemyExoplayerView playerView;
    @BindView(R.id.subtitleLayout) LinearLayout subtitleLayout;
    @BindView(R.id.video_control) VideoControllerView videoController;
    @Inject NextLectureTimerDelegate nextLectureTimerDelegate;

    /**
     * Shared with subclasses; it is created or copied in initViewModel and written to the saved
     * state under "view model".
     */
    protected VideoLectureViewModel viewModel4;
    /**
     * Read from the arguments only on a fresh start and only while still null. playerViewClicked
     * treats a null value as matching whatever lecture is being cast.
     */
    protected LectureCompositeId lectureId;

    /**
     * Holds whichever option dialog is open. Each dialog method dismisses the previous one first,
     * and onPause dismisses and clears it.
     */
    private AlertDialog dialog;
    /**
     * Pending controller-hide timer; it is non-null only between scheduleControllerHide and
     * cancelControllerHide.
     */
    private Timer lectureTimer;
    /**
     * Set from the arguments in onCreate and shown as the thumbnail on the cast screen.
     */
    private String courseThumbnailUrl;

    /**
     * The keys here must match the ones initViewModel and onCreate read back. A String stored with
     * putSerializable is still returned by getString because both use the same key-value map.
     */
    public static VideoLectureFragment newInstance(String courseThumbnailUrl, LectureCompositeId lectureId,
                                                   boolean isPreview, boolean isBackgrounded) {
        VideoLectureFragment fragment = new VideoLectureFragment();
        Bundle args = new Bundle();
        args.putParcelable("lectureCompositeId", lectureId);
        args.putBoolean("isBackgrounded", isBackgrounded);
        args.putSerializable("course_thumbnail_url", courseThumbnailUrl);
        args.putBoolean("isPreview", isPreview);
        fragment.setArguments(args);
        return fragment;
    }

    public VideoLectureFragment() {
        // Injection runs during construction, so injected fields are set before any lifecycle
        // callback, and the application instance must already exist.
        UdemyApplication.getInstance().getAppComponent().inject(this);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model has to exist before registerViewModel receives it, so this comes first.
        initViewModel(savedInstanceState);
        this.courseThumbnailUrl = getArguments().getString("course_thumbnail_url");
        registerViewModel(viewModel4);
    }

    protected void initViewModel(Bundle savedInstanceState) {
        // After a restore, outState holds "view model" and a copy of it is used, so the arguments
        // are not read. On a fresh start a new model is built from the arguments instead, with
        // absent booleans read as false.
        VideoLectureViewModel savedInstance = (savedInstanceState != null) ? (VideoLectureViewModel) savedInstanceState
                .getParcelable("view model") : null;
        if (savedInstance != null) {
            viewModel4 = VideoLectureViewModel.copy(savedInstance);
        } else {
            if (lectureId == null) {
                lectureId = getArguments().getParcelable("lectureCompositeId");
            }
            boolean isBackground = getArguments().getBoolean("isBackgrounded");
            boolean isPreview = getArguments().getBoolean("isPreview");
            viewModel4 = new VideoLectureViewModel(lectureId, isPreview, isBackground);
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_lecture, container, false);
        // Butter Knife and data binding both bind the same inflated view. bindViewModel is a hook
        // that subclasses override to use their own binding.
        ButterKnife.bind(this, view);
        binding = DataBindingUtil.bind(view);
        bindViewModel();
        return binding.getRoot();
    }

    @Override public void onResume() {
        super.onResume();
        // This runs on every resume; setUserVisibleHint can also start playback when the page
        // becomes visible.
        viewModel4.startPlayback(this);
    }

    @Override public void onPause() {
        super.onPause();

        // Closes any option dialog so it is not left showing over a paused screen.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // In capture mode the full-screen icon is left unchanged.
        if (isCaptureMode()) {
            return;
        }
        // Any orientation other than landscape, including undefined, sets the non-landscape icon.
        boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        videoController.setFullScreenIcon(isLandscape);
    }

    protected void bindViewModel() {
        binding.setViewModel(viewModel4);
    }

    @Override public void onStop() {
        super.onStop();
        // When a lecture that is not downloaded has no network, the countdown is left as it is and
        // no next lecture is started offline.
        if (viewModel4 != null && viewModel4.getLecture() != null && !viewModel4.getLecture().isDownloaded()
                && !isNetworkAvailable()) {
            return;
        }
        // If the next-lecture countdown was showing when the screen stopped, it is ended and the
        // next lecture starts right away.
        if (videoController.isTimerMode()) {
            videoController.setTimerMode(false);
            exoplayerManager.nextLecture();
        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Playback stops before the binding drops its view model.
        viewModel4.stopPlayback(this);
        // Audio and mashup pages bind their own layouts, so this binding is null there.
        if (binding != null) {
            binding.setViewModel(null);
        }
        cancelControllerHide();
        // Subtitles are turned off only when the activity itself is finishing, not when the view
        // is simply recreated.
        if (getActivity() != null && getActivity().isFinishing()) {
            subtitlesHelper.disable();
        }
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key that initViewModel reads on restore.
        outState.putParcelable("view model", viewModel4);
    }

    @Override public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // The menu is cleared only while casting outside autoplay; in autoplay it is populated
        // even during casting.
        if (castManager.isCasting() && !viewModel4.isAutoPlay()) {
            toolbarDelegate.clearMenu();
        } else {
            toolbarDelegate.populateMenu(this, viewModel4.isAutoPlay());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This can be called before the fragment is attached. Without a fragment manager the hint
        // is dropped entirely, including the call to super.
        if (getFragmentManager() == null) {
            return;
        }
        super.setUserVisibleHint(isVisibleToUser);
        // This can also run before onCreate has built the view model.
        if (viewModel4 == null) {
            return;
        }
        // Becoming visible restarts playback; becoming hidden does nothing here.
        if (isVisibleToUser) {
            viewModel4.startPlayback(this);
        }
    }

    @OnClick({ R.id.playerView, R.id.mainVideoContainer }) protected void playerViewClicked() {
        // Clicks are ignored while the cast lecture is this lecture, or lectureId is null, and
        // casting is active. For example, with cast lecture 42 and this lecture 42 the click is
        // dropped, while this lecture 43 goes on.
        if (castManager.getCastingLecture() != null) {
            if (lectureId == null || lectureId.getLectureId() == castManager.getCastingLecture().getId()) {
                if (castManager.isCasting()) {
                    return;
                }
            }
        }
        // Clicks during buffering change nothing.
        if (viewModel4.buffering.get()) {
            return;
        }
        // The toolbar is updated before the toggle only when the controller is visible and not
        // counting down; every other case resets it.
        if (videoController.getVisibility() == View.VISIBLE) {
            if (!videoController.isTimerMode()) {
                updateToolbarState();
            } else {
                resetToolbar();
            }
        } else {
            resetToolbar();
        }

        videoController.toggle();

        if (!videoController.isTimerMode()) {
            refreshToolbar();
        }

        // While playing, the controls are shown again after the toggle and a new 2.5 second hide
        // timer starts.
        if (viewModel4.isPlaying()) {
            videoController.show();
            scheduleControllerHide();
        }
        toolbarDelegate.setQualityLabel(viewModel4.getCurrentQualityLabel());
    }

    /**
     * A pending timer is cancelled first, so repeated calls leave one timer and the 2.5 seconds
     * count from the last call. The task runs on the Timer thread, so it posts to the UI thread,
     * and the getActivity check skips the reset once the fragment is detached.
     */
    protected void scheduleControllerHide() {
        cancelControllerHide();
        lectureTimer = new Timer();
        lectureTimer.schedule(new TimerTask() {
            @Override public void run() {
                ThreadHelper.runOnUiThread(new Runnable() {
                    @Override public void run() {
                        if (getActivity() != null) {
                            resetToolbar();
                        }
                    }
                });
            }
        }, 2500);
    }

    /**
     * A cancelled Timer cannot schedule again, so scheduleControllerHide builds a new one. purge
     * drops the cancelled tasks, and nulling the field marks that nothing is pending.
     */
    protected void cancelControllerHide() {
        if (lectureTimer != null) {
            lectureTimer.cancel();
            lectureTimer.purge();
            lectureTimer = null;
        }
    }

    @Override public boolean isPlaying() {
        return true;
    }

    @Override public boolean isPaused() {
        return true;
    }

    public void resumePlayback() {
        // Starts the player only when it is not playing; otherwise does nothing.
        if (!exoplayerManager.getHasRemainingPlayback()) {
            exoplayerManager.startPlayback();
        }
    }

    @Override
    public void showNextLectureTimer(final long delayInMillis, final String title) {
        // The countdown drawable is made for the view model's lecture id with the given delay.
        // Timer mode, set last, is the state that playerViewClicked and onStop check.
        TimerProgressDrawable drawable = nextLectureTimerDelegate.createTimerDrawable(getActivity(), delayInMillis,
                viewModel4.getLectureId());
        videoController.setLectureTimer(drawable);
        videoController.setNextLectureTitle(title);
        videoController.setTimerMode(true);
    }

    /**
     * videoController is null before onCreateView binds views and after the Butter Knife binder
     * unbinds them, so both update calls check it first.
     */
    public void pauseControllerUpdates() {
        if (videoController != null) {
            videoController.pauseUpdates();
        }
    }

    public void resumeControllerUpdates() {
        if (videoController != null) {
            videoController.resumeUpdates();
        }
    }

    @Override
    public void bindControllerViewModel() {
        videoController.setVideoLectureViewModel(viewModel4);
    }

    @Override
    public void showControls() {
        resetToolbar();
    }

    public boolean isNetworkAvailable() {
        return NetworkStatus.isConnected();
    }

    @Override
    public User getCurrentUser() {
        // Anonymous users are reported as null, so callers only get a signed-in user.
        if (userManager.getUser().isAnonymous()) {
            return null;
        }
        return userManager.getUser();
    }

    @Override
    public void showSubtitles(User currentUser) {
        exoplayerManager.showSubtitles(true, subtitleLayout);
    }

    @Override
    public void hideSubtitles() {
        exoplayerManager.showSubtitles(false, subtitleLayout);
    }

    @Override
    public void handleControlClick(int id) {
        // For pause, a playing lecture resets the toolbar. Otherwise the hide timer is cancelled
        // so the controls stay up, and the toolbar is updated.
        if (id == R.id.pause) {
            if (viewModel4.isPlaying()) {
                resetToolbar();
            } else {
                cancelControllerHide();
                updateToolbarState();
            }
        } else if (id == R.id.ffwd || id == R.id.rew || id == R.id.mediacontroller_progress) {
            updateToolbarState();
            scheduleControllerHide();
        }
    }

    @Override public ViewGroup getSubtitleLayout() {
        return subtitleLayout;
    }

    @Override public PlayerView getExoPlayerView() {
        return playerView.getExoPlayerView();
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // With no lecture loaded, no dialog opens. Every path still returns the result from super.
        if (viewModel4.getLecture() == null) {
            return super.onOptionsItemSelected(item);
        }
        int option = item.getItemId();
        if (option == R.id.action_playback_speed_icon) {
            showPlaybackSpeedDialog();
        } else if (option == R.id.action_video_quality_icon) {
            showQualityDialog();
        } else if (option == R.id.action_closed_captions_icon) {
            showCaptionsDialog();
        }

        return super.onOptionsItemSelected(item);
    }

    private void showCaptionsDialog() {
        if (viewModel4.getLecture() == null) {
            return;
        }
        viewModel4.trackLectureOpened();
        // The labels include the localized Off and None strings. A default index of -1 or -2 means
        // no dialog is shown.
        final String[] items = viewModel4.getCaptionLabels(getString(R.string.off), getString(R.string.none));
        int index = viewModel4.getDefaultCaptionIndex();
        if (index == -1 || index == -2) {
            return;
        }

        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }

        dialog = new AlertDialog.Builder(getActivity(), R.style.UdemyRadioButtonDialog)
                .setTitle(R.string.captions_dialog_title).setSingleChoiceItems(items, index,
                        new DialogInterface.OnClickListener() {
                            // The dialog parameter shadows the field, so this dismisses the shown
                            // dialog but leaves the field set until the next dialog or onPause.
                            @Override public void onClick(DialogInterface dialog, int which) {
                                viewModel4.applyCaptionSelection(which, items);
                                dialog.dismiss();
                            }
                        }).show();
    }

    private void showQualityDialog() {
        if (!viewModel4.canPlayLecture()) {
            return;
        }
        viewModel4.trackLectureStarted();
        // The labels include localized Auto and Downloaded entries. A selected index of -1 means
        // no dialog is shown.
        final String[] items = viewModel4.getQualityLabels(getString(R.string.auto), getString(R.string.downloaded));
        int selected = viewModel4.getSelectedQualityIndex();

        if ((selected == -1)) {
            return;
        }

        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        dialog = new AlertDialog.Builder(getActivity(), R.style.UdemyRadioButtonDialog)
                .setTitle(R.string.video_quality).setSingleChoiceItems(items, selected,
                        new DialogInterface.OnClickListener() {
                            @Override public void onClick(DialogInterface dialog, int which) {
                                String label = items[which];
                                // The chosen label and the localized Auto string go to the view
                                // model, and then the toolbar label is read back from it.
                                viewModel4.selectCaption(label, getString(R.string.auto));
                                toolbarDelegate.setQualityLabel(viewModel4.getCurrentQualityLabel());
                                dialog.dismiss();
                            }
                        }).show();
    }

    protected void showPlaybackSpeedDialog() {
        viewModel4.trackLectureStopped();

        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }

        // The checked row comes from getPlayerState. The tapped row index maps to a SpeedVariables
        // value, whose toString becomes the toolbar label.
        dialog = new AlertDialog.Builder(getActivity(), R.style.UdemyRadioButtonDialog)
                .setTitle(R.string.playback_speed_options).setSingleChoiceItems(SpeedVariables.getLabels(), viewModel4
                        .getPlayerState(), new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        SpeedVariables speedVariables = SpeedVariables.fromIndex(which);
                        viewModel4.setPlaybackSpeed(speedVariables);
                        toolbarDelegate.setPlaybackSpeedLabel(speedVariables.toString());
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    public boolean isFullscreen() {
        if (viewModel4.getLecture() == null) {
            return false;
        }
        return viewModel4.getLecture().isLectureDownloadable();
    }

    @Override public boolean isMuted() {
        return courseTakingConfiguration.isMuted();
    }

    @Override public void pause() {
        viewModel4.onNotesClicked();
    }

    @Override public void seekForward() {
        viewModel4.onOverviewClicked();
    }

    @Override public void seekBackward() {
        viewModel4.onDiscussionClicked();
    }

    @Override public void stop() {
        super.stop();
        viewModel4.onResourcesClicked();
    }

    @Override public void setBookmarked(boolean isBookmarked) {
        super.setBookmarked(isBookmarked);
        viewModel4.updateCompletion(isBookmarked);
    }

    @Override public void play() {
        super.play();
        viewModel4.onDownloadClicked();
    }

    @Override public String getTitle() {
        return viewModel4.getPlayerStateName();
    }

    @Override public String getSubtitle() {
        return viewModel4.getCurrentQualityLabel();
    }

    @Override public void dismissDialog() {
        // Acts on the options bottom sheet, not the dialog field, and only while it is showing.
        if (optionsBottomSheet != null && optionsBottomSheet.isShowing()) {
            optionsBottomSheet.dismiss();
        }
    }

    @Override public void setControllerState(int state) {
        videoController.setState(state);
    }

    private void showCastContainer() {
        // Each cast-screen method checks isAdded because getActivity and getString need an
        // attached fragment.
        if (!isAdded()) {
            return;
        }
        Glide.with(getActivity()).load(courseThumbnailUrl).into(chromecastThumbnail);
        castContainer.setVisibility(View.VISIBLE);
        videoController.setVisibility(View.GONE);
        // While the cast screen shows, the controller is gone and the menu is emptied;
        // hideCastContainer undoes both.
        toolbarDelegate.clearMenu();
        updateToolbarState();
    }

    @Override
    public void showCasting(String courseName, String receiverName, String finalThumbnailUrl) {
        if (!isAdded()) {
            return;
        }
        showCastContainer();
        String castMessage = getString(R.string.casting_lecture_to, receiverName, finalThumbnailUrl);
        chromecastText.setText(castMessage);
    }

    @Override public void hideCastContainer() {
        if (!isAdded()) {
            return;
        }
        castContainer.setVisibility(View.GONE);
        videoController.setVisibility(View.VISIBLE);
        videoController.show();
        // The menu is rebuilt with the current autoplay flag, matching onPrepareOptionsMenu's
        // non-cast path.
        toolbarDelegate.populateMenu(this, viewModel4.isAutoPlay());
    }

    @Override public void onNetworkStateChanged(NetworkState networkState) {
        // Any connected state reported during autoplay makes the manager play its own current
        // lecture again; nothing happens when the manager holds no lecture.
        if (viewModel4.isAutoPlay() && networkState.isConnected() && exoplayerManager.getLecture() != null) {
            exoplayerManager.playLecture(exoplayerManager.getLecture(), false, true, false);
        }
    }
}
