/*
 * Tracks which slide of a video-mashup lecture matches the current playback position and reports
 * it to an attached view. Attaching a view or changing the lecture replaces the timer, resets
 * currentIndex to -1, checks the slide at once and schedules another check one second later. Each
 * check that finds a slide time after the position schedules the next one-second check, so polling
 * runs until the position passes the last slide time. currentIndex holds the last reported slide,
 * so the view hears only about changes, and it is parceled after the superclass state.
 */
package com.veltaren.android.viewmodel.coursetaking.lecture.video;

import android.os.Parcel;
import android.os.Parcelable;

import com.veltaren.android.dao.model.Lecture;
import com.veltaren.android.dao.model.LectureCompositeId;
import com.veltaren.android.dao.model.Syndication;
import com.veltaren.android.helper.L;
import com.veltaren.android.view.coursetaking.lecture.video.VideoMashupLectureContract;
import com.veltaren.android.viewmodel.coursetaking.lecture.VideoLectureViewModel;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class VideoMashupLectureViewModel extends VideoLectureViewModel implements Parcelable {
    protected Timer timer;
    /**
     * Index last passed to view2; -1 after a reset means no slide has been reported yet.
     */
    int currentIndex;
    VideoMashupLectureContract.View view2;


    public VideoMashupLectureViewModel(LectureCompositeId compositeId) {
        super(compositeId, false, false);
    }

    @Override
    public void onLectureChanged(Lecture lecture) {
        super.onLectureChanged(lecture);
        getOfflineStatus();
    }

    private void getOfflineStatus() {
        if (view2 == null) {
            return;
        }
        final Lecture lecture = getLecture();
        resolveMediaUrl();
        // Starting from -1 makes the first matching slide count as a change, so the view always
        // gets an initial selection.
        currentIndex = -1;
        updateCurrentSlide(lecture);
        // This uses the timer that resolveMediaUrl just created, so it is non-null here.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                updateCurrentSlide(lecture);
            }
        }, 1000);
    }

    // Selects the slide matching the current playback position and keeps polling while one is found
    private void updateCurrentSlide(Lecture lecture) {
        if (lecture == null) {
            return;
        }
        try {
            int currentPosition = exoplayerManager.getCurrentPositionSeconds();
            List<Syndication> videoMashupData = lecture.getAsset().getVideoMashupData();
            //noinspection ConstantConditions
            int i = 0;
            // Slides are scanned in order and the first whose time is after the position ends the
            // scan; with times 0, 30, 60 and position 45, i stops at 2 and slide 1 is selected.
            for (; i < lecture.getAsset().getDownloadUrl().getPresentation().size(); i++) {
                if (currentPosition < videoMashupData.get(i).getTime()) {
                    // A position before the first slide's time still selects slide 0 rather than
                    // -1.
                    final int index = i == 0 ? 0 : i - 1;
                    if (currentIndex != index) {
                        currentIndex = index;
                        view2.onLectureSelected(lecture, index);
                    }
                    // Only this branch schedules another check, so polling continues only while
                    // the position is before some slide time.
                    scheduleSlideUpdate(lecture);
                    return;
                }
            }
            // When no slide time exceeds the position, i equals the slide count and the last slide
            // is reported without the change check and without rescheduling, which ends polling.
            view2.onLectureSelected(lecture, i > 0 ? i - 1 : 0);
        } catch (Throwable t) {
            L.logException(t);
        }
    }

    private void scheduleSlideUpdate(final Lecture lecture) {
        // After detaching, timer is null, so a pending check that reaches here stops instead of
        // rescheduling.
        if (timer != null) {
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    updateCurrentSlide(lecture);
                }
            }, 1000);
        }
    }

    /**
     * Attaching a view restarts slide tracking. Detaching with null cancels the timer and its
     * pending polls.
     */
    public void attachView(VideoMashupLectureContract.View view2) {
        this.view2 = view2;
        if (view2 != null) {
            getOfflineStatus();
        } else if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    // Cancels any pending updates and starts with a fresh timer
    private void resolveMediaUrl() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        // A cancelled Timer accepts no new tasks, so a new one is created for the next polls.
        timer = new Timer();
    }

    /**
     * Reads currentIndex after the superclass fields, in the same order writeToParcel writes them.
     */
    protected VideoMashupLectureViewModel(Parcel in) {
        super(in);
        currentIndex = in.readInt();
    }

    /**
     * The copy starts from the composite id and takes state via copyStateFrom; the timer and view
     * are not carried over.
     */
    public static VideoMashupLectureViewModel copyOf(VideoMashupLectureViewModel viewModel) {
        VideoMashupLectureViewModel videoMashupLectureViewModel = new VideoMashupLectureViewModel(viewModel.getCompositeId());
        videoMashupLectureViewModel.copyStateFrom(viewModel);
        return videoMashupLectureViewModel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(currentIndex);
    }

    @Override
    public void copyStateFrom(VideoLectureViewModel viewModel) {
        super.copyStateFrom(viewModel);
        // currentIndex is copied only from another mashup model; any other VideoLectureViewModel
        // supplies just the base state.
        if (viewModel instanceof VideoMashupLectureViewModel) {
            currentIndex = ((VideoMashupLectureViewModel) viewModel).currentIndex;
        }
    }

    public static final Creator<VideoMashupLectureViewModel> CREATOR = new Creator<VideoMashupLectureViewModel>() {
        public VideoMashupLectureViewModel createFromParcel(Parcel source) {
            return new VideoMashupLectureViewModel(source);
        }

        public VideoMashupLectureViewModel[] newArray(int size) {
            return new VideoMashupLectureViewModel[size];
        }
    };
}
