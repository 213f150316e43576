/*
 * Controls drawn over the playing lecture. Clicks go to ExoplayerManager for playback and seeking,
 * and to the EventBus for lecture changes and full screen; each playback click is also posted as a
 * VideoControlClickEvent. While attached to a window, the view follows the manager's progress
 * stream to update the seek bar and the times. Timer mode swaps play/pause for the countdown
 * drawable that setLectureTimer supplies.
 */
package com.veltaren.android.player.exoplayer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.event.FullScreenClickEvent;
import com.veltaren.android.helper.BookmarkHelper;
import com.veltaren.android.helper.ExoplayerManager;
import com.veltaren.android.legacy.R;
import com.veltaren.android.view.coursetaking.lecture.video.BookmarkContract;
import com.veltaren.android.viewmodel.coursetaking.lecture.BookmarkViewModel;
import com.veltaren.android.viewmodel.coursetaking.lecture.VideoLectureViewModel;
import com.veltaren.android.viewmodel.event.OpenLectureInDirectionEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * The controls over a playing lecture: play/pause, 15 seconds back and forth, the previous and
 * next lecture, the position, full screen; and, when the lecture has ended, the countdown to the
 * next one; a bookmark (a note) at the position played.
 */
public class VideoControllerView extends FrameLayout implements BookmarkContract.View {

    /**
     * Injected only outside the layout editor, so in edit mode these stay null.
     */
    @Inject EventBus eventBus;
    @Inject ExoplayerManager exoplayerManager;
    @Inject BookmarkHelper bookmarkHelper;

    View playPauseContainer;
    View rew;
    View ffwd;
    View nextLectureButton;
    View previousLectureButton;
    View nextLectureTextContainer;
    TextView nextLectureTitle;
    ImageView fullscreenBtn;
    ImageView playPauseBtn;
    ImageView playPauseTimerBtn;
    TextView mEndTime;
    TextView mCurrentTime;
    SeekBar seekBar;
    View bookmarkAnimation;
    ImageView addBookmarkBtn;
    ImageView timerCircle;

    /**
     * Set by setVideoLectureViewModel; until then, bookmarks and lecture moves do nothing.
     */
    private VideoLectureViewModel viewModel;
    private boolean timerMode;
    /**
     * Non-null only while subscribed to progress; pauseUpdates and resumeUpdates rely on that.
     */
    private Disposable progressUpdates;

    public VideoControllerView(Context context) {
        this(context, null);
    }

    public VideoControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.video_controller_view, this, true);
        ButterKnife.bind(this);
        if (!isInEditMode()) {
            UdemyApplication.getInstance().getAppComponent().inject(this);
        }
        // The bookmark button stays hidden until a lecture that allows bookmarks is set.
        addBookmarkBtn.setVisibility(GONE);
        addBookmarkBtn.setOnClickListener(v -> addBookmark());
        bookmarkAnimation.setVisibility(GONE);
        // Sets the starting visibility of the play/pause and countdown views.
        setTimerMode(false);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Progress updates are tied to window attachment, so no subscription outlives the view's
        // time on screen.
        resumeUpdates();
    }

    @Override
    protected void onDetachedFromWindow() {
        pauseUpdates();
        super.onDetachedFromWindow();
    }

    public void setVideoLectureViewModel(VideoLectureViewModel viewModel) {
        this.viewModel = viewModel;
        // With no lecture yet, the view model is still kept, but the buttons keep their previous
        // state.
        if (viewModel.getLecture() != null) {
            previousLectureButton.setEnabled(!viewModel.isFirstLecture());
            nextLectureButton.setEnabled(!viewModel.isLastLecture());
            // Preview lectures get no bookmark button.
            addBookmarkBtn.setVisibility(viewModel.getLecture().isPreviewLecture() ? GONE : VISIBLE);
        }
    }

    /** Saves a bookmark at the second played, labelled with the time shown. */
    void addBookmark() {
        if (viewModel != null) {
            // The label is the current-time text exactly as shown, for example "01:05".
            new BookmarkViewModel(viewModel.getCompositeId(), mCurrentTime.getText().toString(), this).saveBookmark();
        }
    }

    @Override
    public void refreshBookmark() {
        bookmarkHelper.showBookmarkAdded(bookmarkAnimation);
    }

    @Override
    public String getMobileBookmarkString() {
        return getContext().getString(R.string.mobile_bookmark);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void toggle() {
        setVisibility(getVisibility() == VISIBLE ? GONE : VISIBLE);
    }

    public boolean isTimerMode() {
        return timerMode;
    }

    /** In timer mode the countdown to the next lecture replaces play/pause. */
    public void setTimerMode(boolean timerMode) {
        this.timerMode = timerMode;
        playPauseBtn.setVisibility(timerMode ? GONE : VISIBLE);
        playPauseTimerBtn.setVisibility(timerMode ? VISIBLE : GONE);
        timerCircle.setVisibility(timerMode ? VISIBLE : GONE);
        nextLectureTextContainer.setVisibility(timerMode ? VISIBLE : GONE);
        // Entering timer mode forces the controller visible so the countdown is seen; leaving
        // timer mode hides nothing.
        if (timerMode) {
            show();
        }
    }

    public void setLectureTimer(Drawable timer) {
        timerCircle.setImageDrawable(timer);
    }

    public void setNextLectureTitle(String title) {
        nextLectureTitle.setText(title);
    }

    public void setFullScreenIcon(boolean fullScreen) {
        fullscreenBtn.setActivated(fullScreen);
    }

    /** Moves the position shown (and played) to the given second. */
    public void setState(int positionSeconds) {
        // Seconds become milliseconds, so 90 becomes 90000. The shown progress is set right away
        // rather than waiting for the next progress event.
        exoplayerManager.seekTo(positionSeconds * 1000L);
        showProgress(positionSeconds, exoplayerManager.getDurationSeconds());
    }

    public void pauseUpdates() {
        if (progressUpdates != null) {
            progressUpdates.dispose();
            progressUpdates = null;
        }
    }

    public void resumeUpdates() {
        // The check for an existing subscription prevents a second one, and the manager is null in
        // edit mode.
        if (progressUpdates == null && exoplayerManager != null) {
            // Results move to the main thread because they change views.
            progressUpdates = exoplayerManager.getProgressEvents()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(progress -> showProgress(progress.getCurrentSeconds(), progress.getDurationSeconds()));
        }
    }

    private void showProgress(int currentSeconds, int durationSeconds) {
        // An unknown, negative duration gives a max of 0, and its text shows "--:--".
        seekBar.setMax(Math.max(durationSeconds, 0));
        // SeekBar keeps the progress within 0..max.
        seekBar.setProgress(currentSeconds);
        mCurrentTime.setText(format(currentSeconds));
        mEndTime.setText(format(durationSeconds));
    }

    private static String format(int seconds) {
        // Minutes are not folded into hours: 125 gives "02:05" and 3725 gives "62:05". Locale.US
        // keeps the digits ASCII.
        return seconds < 0 ? "--:--" : String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    void rewClicked() {
        exoplayerManager.rewind();
        eventBus.post(new VideoControlClickEvent(R.id.rew));
    }

    void ffwdClicked() {
        exoplayerManager.fastForward();
        eventBus.post(new VideoControlClickEvent(R.id.ffwd));
    }

    void playPauseClicked() {
        // The manager's remaining-playback flag picks start or pause; the same R.id.pause is
        // posted either way.
        if (!exoplayerManager.getHasRemainingPlayback()) {
            exoplayerManager.startPlayback();
        } else {
            exoplayerManager.pausePlayback(true, true);
        }
        eventBus.post(new VideoControlClickEvent(R.id.pause));
    }

    /** The countdown's button plays the next lecture at once. */
    void playPauseTimerClicked() {
        // Timer mode is left first, so play/pause comes back before the move.
        setTimerMode(false);
        moveToLecture(1);
    }

    void nextLectureButtonClicked() {
        moveToLecture(1);
    }

    void previousLectureButtonClicked() {
        moveToLecture(-1);
    }

    void fullscreenClicked() {
        eventBus.post(new FullScreenClickEvent());
    }

    private void moveToLecture(int direction) {
        // +1 means next and -1 means previous, posted with the course id; with no view model,
        // nothing is posted.
        if (viewModel != null) {
            eventBus.post(new OpenLectureInDirectionEvent(viewModel.getCourseId(), direction));
        }
    }
}
