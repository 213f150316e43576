/*
 * Declares what video lecture logic needs from its screen on top of the base lecture view. It
 * covers access to the subtitle container and ExoPlayer view, the next-lecture countdown, subtitle
 * and control display, controller state and the signed-in user. It also covers dialog dismissal
 * and switching between the player and the cast screen. VideoLectureFragment implements it.
 */
package com.veltaren.android.view.coursetaking.lecture.video;

import android.view.ViewGroup;

import com.google.android.exoplayer2.ui.PlayerView;
import com.veltaren.android.dao.model.User;
import com.veltaren.android.view.coursetaking.BaseLectureContract;

public class VideoLectureContract {

    public static interface View extends BaseLectureContract.View {

        ViewGroup getSubtitleLayout();

        PlayerView getExoPlayerView();

        void showNextLectureTimer(long duration, String nextLectureTitle);

        void showSubtitles(User user);

        void hideSubtitles();

        void handleControlClick(int viewId);

        void setControllerState(int state);

        void showControls();

        User getCurrentUser();

        void bindControllerViewModel();

        void dismissDialog();

        void hideCastContainer();

        void showCasting(String courseName, String receiverName, String finalThumbnailUrl);
    }
}
