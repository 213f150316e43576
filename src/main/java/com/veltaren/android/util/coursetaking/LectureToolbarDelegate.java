/*
 * Keeps a lecture screen's toolbar and its options-menu items in step with what is playing.
 * setupToolbar installs the toolbar as the action bar and records whether the new toolbar is on.
 * bindMenu then caches the menu items, and the other methods toggle their visibility or titles.
 * The public guards treat the menu as bound once moreItem is found. Unguarded helpers such as
 * hideControls and showDefaultMenu assume the menu is bound and that toolbar is set.
 */
package com.veltaren.android.util.coursetaking;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuInflater;

import com.veltaren.android.analytics.LectureAnalytics;
import com.veltaren.android.activity.BaseActivity;
import com.veltaren.android.dynamic.experiments.NewCourseTakingExperiment;
import com.veltaren.android.extensions.MenuExtensions;
import com.veltaren.android.ufb.R;
import com.veltaren.android.view.coursetaking.lecture.ILectureMenuPopulator;

import org.greenrobot.eventbus.EventBus;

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

    /**
     * toolbar stays null until setupToolbar is called, and showToolbar and the title setters
     * dereference it.
     */
    public LectureToolbarDelegate(BaseActivity activity, EventBus eventBus, LectureAnalytics lectureAnalytics) {
        this.activity = activity;
    }

    /** The lecture pane's toolbar, installed as the screen's action bar. */
    public LectureToolbarDelegate(BaseActivity activity, Toolbar toolbar) {
        this.activity = activity;
        setupToolbar(toolbar);
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // After inflating and caching the items, clearMenu hides all of them, so nothing shows
        // until a later call makes it visible.
        inflater.inflate(R.menu.lecture_menu, menu);
        bindMenu(menu, activity);
        clearMenu();
    }

    /** The menu may have been made again: its items are looked up anew. */
    public void onPrepareOptionsMenu(Menu menu) {
        // Rebinding only when action_more is present keeps the cached items from being replaced by
        // nulls from a menu that lacks them.
        if (menu.findItem(R.id.action_more) != null) {
            bindMenu(menu, activity);
        }
    }

    public void invalidateMenu() {
        // Asks the activity to rebuild its options menu.
        activity.supportInvalidateOptionsMenu();
    }

    private boolean isMenuBound() {
        // findItem returns null for a missing id, so a menu without action_more counts as unbound
        // and every guarded method does nothing.
        return moreItem != null;
    }

    /** Shows the toolbar again, as a tap on the lecture does. */
    public void refresh() {
        showToolbar();
    }

    /** The lecture's controls are showing: so are the toolbar and its playback items. */
    public void updateState() {
        // The toolbar is shown even before the menu is bound, and video quality keeps whatever
        // visibility it had.
        showToolbar();
        if (isMenuBound()) {
            showDefaultMenu();
        }
    }

    /** The lecture's controls went away: the playback items go too. */
    public void reset() {
        if (isMenuBound()) {
            hideControls();
        }
    }

    /** A page that plays nothing keeps only its options. */
    public void updateMenu() {
        if (isMenuBound()) {
            // Unlike clearMenu, this leaves the more item visible.
            hideControls();
            moreItem.setVisible(true);
        }
    }

    public void hideLectureOptions() {
        if (isMenuBound()) {
            moreItem.setVisible(false);
        }
    }

    public void showLectureOptions() {
        if (isMenuBound()) {
            moreItem.setVisible(true);
        }
    }

    public void hideVideoOptions() {
        if (isMenuBound()) {
            hideControls();
        }
    }

    public void clearMenu() {
        if (isMenuBound()) {
            hideControls();
            moreItem.setVisible(false);
        }
    }

    /** The playback items of a playing lecture, titled by it: its speed and quality. */
    public void populateMenu(ILectureMenuPopulator populator, boolean autoPlay) {
        if (!isMenuBound()) {
            return;
        }
        // The populator's title labels the speed item and its subtitle labels the quality item. A
        // null label leaves the old title in place.
        setPlaybackSpeedLabel(populator.getTitle());
        setQualityLabel(populator.getSubtitle());
        // Not audio and not in a list, so quality, speed and captions become visible.
        updateVisibility(false, false);
    }

    /** An audio lecture's items: only its captions. */
    public void showMenu(ILectureMenuPopulator populator) {
        if (!isMenuBound()) {
            return;
        }
        setPlaybackSpeedLabel(populator.getTitle());
        // The audio branch hides the speed item whose title was just set, and only captions show.
        updateVisibility(true, false);
    }

    public void setQualityLabel(String label) {
        if (isMenuBound() && label != null) {
            setVideoQualityTitle(label);
        }
    }

    public void setPlaybackSpeedLabel(String label) {
        if (isMenuBound() && label != null) {
            setPlaybackSpeedTitle(label);
        }
    }

    public void bindMenu(Menu menu, Context context) {
        videoQualityItem = menu.findItem(R.id.action_video_quality_icon);
        playbackSpeedItem = menu.findItem(R.id.action_playback_speed_icon);
        closedCaptionsItem = menu.findItem(R.id.action_closed_captions_icon);
        moreItem = menu.findItem(R.id.action_more);
        streamTypeItem = menu.findItem(R.id.action_playback_stream_type);
        // useNewToolbar is set in setupToolbar, so the extension item is added only if that ran
        // first and the activity enabled the new toolbar.
        if (useNewToolbar) {
            extensionItem = MenuExtensions.addExtensionItem(context, menu);
        }
    }

    public void applyFullscreenMenu() {
        // extensionItem is set only by bindMenu under the new toolbar, so on the old toolbar this
        // does nothing.
        if (extensionItem != null) {
            videoQualityItem.setVisible(false);
            playbackSpeedItem.setVisible(false);
            closedCaptionsItem.setVisible(false);
            moreItem.setVisible(false);
            extensionItem.setVisible(true);
        }
    }

    public void showDefaultMenu() {
        playbackSpeedItem.setVisible(true);
        closedCaptionsItem.setVisible(true);
        // With the experiment on, the more item is hidden even on the default menu.
        if (NewCourseTakingExperiment.isEnabled()) {
            moreItem.setVisible(false);
        } else {
            moreItem.setVisible(true);
        }
        if (extensionItem != null) {
            extensionItem.setVisible(true);
        }
    }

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

    public void updateVisibility(boolean isAudioOnly, boolean isInList) {
        // Audio takes precedence: with both flags true, the list branch is never reached.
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
            // Set to GONE, the toolbar stays away until showToolbar runs, as refresh and
            // updateState do.
            toolbar.setVisibility(View.GONE);
        } else {
            videoQualityItem.setVisible(true);
            showDefaultMenu();
        }
    }

    public void setPlaybackSpeedTitle(String speedTitleString) {
        playbackSpeedItem.setTitle(speedTitleString);
        // The speed title is formatted into a string resource, so the item's accessibility
        // description reads as a full phrase.
        MenuItemCompat.setContentDescription(playbackSpeedItem, toolbar.getContext().getString(R.string.playback_speed_content_description, speedTitleString));
    }

    public void setupToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
        // Installed first so that getSupportActionBar returns this toolbar's bar for the settings
        // that follow.
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        actionBar.setTitle("");
        int backIcon = R.drawable.ic_down_chevron;
        actionBar.setHomeAsUpIndicator(backIcon);
        int backContentDescription = R.string.back;
        actionBar.setHomeActionContentDescription(backContentDescription);
        actionBar.setDisplayHomeAsUpEnabled(true);
        useNewToolbar = activity.isNewToolbarEnabled();
    }

    public void setVideoQualityTitle(String videoQualityTitle) {
        videoQualityItem.setTitle(videoQualityTitle);
        // Follows the same pattern as the speed item, with the quality resource.
        MenuItemCompat.setContentDescription(videoQualityItem, toolbar.getContext().getString(R.string.video_quality_content_description, videoQualityTitle));
    }

    public void showToolbar() {
        toolbar.setVisibility(View.VISIBLE);
    }

}
