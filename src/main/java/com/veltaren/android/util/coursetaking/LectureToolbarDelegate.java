package com.veltaren.android.util.coursetaking;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;

import com.veltaren.android.analytics.LectureAnalytics;
import com.veltaren.android.commonui.activity.BaseActivity;
import com.veltaren.android.dynamic.experiments.NewCourseTakingExperiment;
import com.veltaren.android.extensions.MenuExtensions;
import com.veltaren.android.ufb.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds the lecture toolbar and its menu items and switches their visibility for the different
 * playback states.
 */
public class LectureToolbarDelegate {

    public final BaseActivity activity;
    public MenuItem playbackSpeedItem;
    public MenuItem videoQualityItem;
    public MenuItem closedCaptionsItem;
    public MenuItem moreItem;
    public MenuItem extensionItem;
    public MenuItem streamTypeItem;
    public Toolbar toolbar;

    public boolean useNewToolbar = false;

    public LectureToolbarDelegate(BaseActivity activity, EventBus eventBus, LectureAnalytics lectureAnalytics) {
        this.activity = activity;
    }

    /**
     * Call this after setupToolbar, because useNewToolbar is only set there. The visibility
     * methods below expect all five items to be in the menu.
     */
    public void bindMenu(Menu menu, Context context) {
        videoQualityItem = menu.findItem(R.id.action_video_quality_icon);
        playbackSpeedItem = menu.findItem(R.id.action_playback_speed_icon);
        closedCaptionsItem = menu.findItem(R.id.action_closed_captions_icon);
        moreItem = menu.findItem(R.id.action_more);
        streamTypeItem = menu.findItem(R.id.action_playback_stream_type);
        // extensionItem stays null unless the new toolbar is enabled, which is why every later use
        // checks it for null.
        if (useNewToolbar) {
            extensionItem = MenuExtensions.addExtensionItem(context, menu);
        }
    }

    /**
     * Leaves the menu unchanged when there is no extension item.
     */
    public void applyFullscreenMenu() {
        if (extensionItem != null) {
            videoQualityItem.setVisible(false);
            playbackSpeedItem.setVisible(false);
            closedCaptionsItem.setVisible(false);
            moreItem.setVisible(false);
            extensionItem.setVisible(true);
        }
    }

    /**
     * The video quality item is left as it is here, so callers that need it must set it
     * themselves.
     */
    public void showDefaultMenu() {
        playbackSpeedItem.setVisible(true);
        closedCaptionsItem.setVisible(true);
        if (NewCourseTakingExperiment.isEnabled()) {
            moreItem.setVisible(false);
        } else {
            moreItem.setVisible(true);
        }
        if (extensionItem != null) {
            extensionItem.setVisible(true);
        }
    }

    /**
     * toolbar is only assigned in setupToolbar, so this must not run before it.
     */
    public void clearTitleAndHideMenu() {
        hideControls();
        moreItem.setVisible(false);
        toolbar.setTitle("");
    }

    public void hideControls() {
        // hide stuff
        videoQualityItem.setVisible(false);
        playbackSpeedItem.setVisible(false);
        closedCaptionsItem.setVisible(false);
        if (extensionItem != null) {
            extensionItem.setVisible(false);
        }
    }

    /**
     * Audio-only takes precedence over isInList and keeps only closed captions visible. In list
     * mode the toolbar stays GONE until showToolbar is called.
     */
    public void updateVisibility(boolean isAudioOnly, boolean isInList) {
        if (isAudioOnly) {
            videoQualityItem.setVisible(false);
            playbackSpeedItem.setVisible(false);
            closedCaptionsItem.setVisible(true);
            moreItem.setVisible(false);
            if (extensionItem != null) {
                extensionItem.setVisible(false);
            }
        } else if (isInList) {
            hideControls();
            moreItem.setVisible(false);
            toolbar.setVisibility(View.GONE);
        } else {
            // Set here because showDefaultMenu does not touch the video quality item.
            videoQualityItem.setVisible(true);
            showDefaultMenu();
        }
    }

    public void setPlaybackSpeedTitle(String speedTitleString) {
        playbackSpeedItem.setTitle(speedTitleString);
        MenuItemCompat.b(playbackSpeedItem, toolbar.getContext().getString(R.string.playback_speed_content_description, speedTitleString));
    }

    public void setupToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
        // The toolbar must be installed as the support action bar before getSupportActionBar
        // returns it for configuration.
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        actionBar.x("");
        int backIcon = R.drawable.ic_down_chevron;
        actionBar.r(backIcon);
        int backContentDescription = R.string.back;
        actionBar.q(backContentDescription);
        actionBar.n(true);
        // Read last, and bindMenu depends on it to decide whether to add the extension item.
        useNewToolbar = activity.isNewToolbarEnabled();
    }

    public void setVideoQualityTitle(String videoQualityTitle) {
        videoQualityItem.setTitle(videoQualityTitle);
        MenuItemCompat.b(videoQualityItem, toolbar.getContext().getString(R.string.video_quality_content_description, videoQualityTitle));
    }

    public void showToolbar() {
        toolbar.setVisibility(View.VISIBLE);
    }

}
