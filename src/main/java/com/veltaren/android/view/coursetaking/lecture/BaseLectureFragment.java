/*
 * Abstract base for lecture fragments that ties together a lecture view model, the host activity's
 * toolbar delegate and an options bottom sheet. Dependencies are injected in onCreate and the
 * toolbar delegate is fetched in onViewReady. The bottom sheet exists only from onResume to
 * onPause, so toggleOptions, showOptions and hideOptions work only in that window. Most contract
 * methods read through the viewModel field, which attachViewModel sets. Playback methods are empty
 * or fixed-value defaults that subclasses may override, and four view methods each open an
 * activity keyed by the course and lecture ids.
 */
package com.veltaren.android.view.coursetaking.lecture;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.activity.BaseViewModelFragment;
import com.veltaren.android.activity.coursetaking.AboutLectureActivity;
import com.veltaren.android.activity.coursetaking.BookmarksActivity;
import com.veltaren.android.activity.coursetaking.DiscussionActivity;
import com.veltaren.android.activity.coursetaking.LectureExtrasActivity;
import com.veltaren.android.core.ui.AbstractViewModel;
import com.veltaren.android.dao.model.Asset;
import com.veltaren.android.dao.model.DownloadState;
import com.veltaren.android.dao.model.Lecture;
import com.veltaren.android.dao.model.LectureCompositeId;
import com.veltaren.android.interfaces.CourseTakingConfiguration;
import com.veltaren.android.interfaces.LectureToolbarProvider;
import com.veltaren.android.legacy.R;
import com.veltaren.android.util.AlertUtils;
import com.veltaren.android.util.coursetaking.LectureToolbarDelegate;
import com.veltaren.android.view.coursetaking.BaseLectureContract;
import com.veltaren.android.view.coursetaking.LectureOptions;
import com.veltaren.android.view.coursetaking.LectureOptionsBottomSheet;
import com.veltaren.android.viewmodel.BaseLectureViewModel;

import javax.inject.Inject;

public abstract class BaseLectureFragment extends BaseViewModelFragment implements BaseLectureContract.View, LectureOptions {

    /**
     * Set only in attachViewModel, by a cast. Every method here that reads it assumes a
     * BaseLectureViewModel was attached first.
     */
    protected BaseLectureViewModel viewModel;

    /**
     * Taken from the host activity in onViewReady. The toolbar methods below call it without a
     * null check, so they need the view to be ready.
     */
    public LectureToolbarDelegate toolbarDelegate;

    /**
     * Recreated on each onResume and set to null in onPause, so it is non-null only while the
     * fragment is resumed.
     */
    protected LectureOptionsBottomSheet optionsBottomSheet;

    /**
     * Filled by the injection in onCreate and read only by isMuted.
     */
    @Inject
    CourseTakingConfiguration courseTakingConfiguration;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after the superclass onCreate, so courseTakingConfiguration stays unset until this
        // call returns.
        UdemyApplication.getInstance().getAppComponent().inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh sheet is built on every resume and pointed back at this fragment as its
        // LectureOptions source, because onPause drops the previous one.
        optionsBottomSheet = new LectureOptionsBottomSheet(getContext());
        optionsBottomSheet.setLectureOptions(this);
    }

    @Override
    public void onViewReady(final View view, final Bundle savedInstanceState) {
        super.onViewReady(view, savedInstanceState);
        setHasOptionsMenu(true);
        // The host activity must implement LectureToolbarProvider. Any other host makes this cast
        // throw ClassCastException.
        toolbarDelegate = ((LectureToolbarProvider)getActivity()).getToolbarDelegate();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The sheet is dismissed before the reference is dropped, so a visible sheet does not
        // outlive the pause. The null check covers a pause that comes before any resume.
        if (optionsBottomSheet != null && optionsBottomSheet.isShowing()) {
            optionsBottomSheet.dismiss();
        }
        optionsBottomSheet = null;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.action_more) {
            // The item is still passed to the superclass afterwards, and the superclass result is
            // what gets returned, even for action_more.
            toggleOptions();
        }
        return super.onOptionsItemSelected(item);
    }

    public void toggleOptions() {
        // Needs optionsBottomSheet to be non-null, which holds only between onResume and onPause.
        if (optionsBottomSheet.isShowing()) {
            hideOptions();
        }
        else {
            showOptions();
        }
    }

    protected void showOptions() {
        optionsBottomSheet.show();
    }

    protected void hideOptions() {
        optionsBottomSheet.dismiss();
    }

    public void refreshToolbar() {
        toolbarDelegate.refresh();
    }

    protected void updateToolbarState() {
        toolbarDelegate.updateState();
    }

    public void resetToolbar() {
        toolbarDelegate.reset();
    }

    @Override
    public void onLectureReady() {
        // Asks the user to confirm deleting the download. The pressed button is routed to
        // onDeleteConfirmed.
        AlertUtils.showConfirmDialog(getActivity(), R.string.curriculum_delete_download, this::onDeleteConfirmed);
    }

    private void onDeleteConfirmed(final DialogInterface dialog, final int which) {
        // Only the positive button deletes. Negative or neutral clicks close the dialog and do
        // nothing else.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            viewModel.onDeleteDownloadsClicked();
        }
    }

    @Override
    public void onLectureError() {
        // The count 1 both selects the plural form and fills its format argument, so the message
        // is the single-item wording.
        final String message = getResources().getQuantityString(R.plurals.cancel_download_arg, 1, 1);
        AlertUtils.showMessage(getView(), message);
    }

    @Override
    public void attachViewModel(final AbstractViewModel viewModel) {
        super.attachViewModel(viewModel);
        // The superclass attaches the model first. A model that is not a BaseLectureViewModel then
        // fails this cast.
        this.viewModel = (BaseLectureViewModel)viewModel;
    }

    @Override
    public boolean isLocked() {
        return viewModel.isLocked();
    }

    @Override
    public int getPosition() {
        // Returns a string resource id for the download action. A lecture whose asset is
        // DOWNLOADING gives cancel_download, a DOWNLOADED asset gives delete_offline, and a null
        // lecture, a null asset or any other state gives save_offline.
        final Lecture lecture = this.viewModel.getLecture();
        if (lecture == null) {
            return R.string.save_offline;
        }

        final Asset asset = lecture.getAsset();
        if (asset == null) {
            return R.string.save_offline;
        }

        // The constant is the receiver of equals, so a null download state compares false and
        // falls through to save_offline.
        if (DownloadState.DOWNLOADING.equals(asset.getDownloadState())) {
            return R.string.cancel_download;
        }
        else if (DownloadState.DOWNLOADED.equals(asset.getDownloadState())) {
            return R.string.delete_offline;
        }

        return R.string.save_offline;
    }

    @Override
    public boolean isAudioOnly() {
        return viewModel.isAudioOnly();
    }

    /**
     * These playback queries default to true here. BaseErrorStateLectureFragment overrides them
     * with false.
     */
    @Override
    public boolean isCompleted() { return true; };

    @Override
    public boolean isPlaying() { return true; };

    @Override
    public boolean isPaused() { return true; };

    /**
     * Playback commands, like setBookmarked below, do nothing at this level.
     */
    @Override
    public void play() {}

    @Override
    public void pause() {}

    @Override
    public void seekForward() {}

    @Override
    public void seekBackward() {}

    @Override
    public void stop() {}

    @Override
    public boolean isFullscreen() { return true; };

    @Override
    public boolean isMuted() {
        // Muted state comes from the injected course-taking configuration, not from the view
        // model.
        return courseTakingConfiguration.isMuted();
    }

    @Override
    public void setBookmarked(final boolean status) {}

    @Override
    public void showErrorState() {
        // Each of these four view methods opens a different activity for the current lecture:
        // bookmarks here, then discussion, about-lecture and lecture extras. The first two pass
        // course and lecture ids separately, and the last two wrap them in a LectureCompositeId.
        final Intent intent = new Intent(getActivity(), BookmarksActivity.class);
        startActivity(BookmarksActivity.prepareIntent(intent, viewModel.getCourseId(), viewModel.getLectureId()));
    }

    @Override
    public void showProgress() {
        final Intent intent = new Intent(getActivity(), DiscussionActivity.class);
        startActivity(DiscussionActivity.prepareIntent(intent, viewModel.getCourseId(), viewModel.getLectureId()));
    }

    @Override
    public void hideProgress() {
        final Intent intent = new Intent(getActivity(), AboutLectureActivity.class);
        startActivity(AboutLectureActivity.prepareIntent(intent, new LectureCompositeId(viewModel.getCourseId(), viewModel.getLectureId())));
    }

    @Override
    public void showEmptyState() {
        final Intent intent = new Intent(getActivity(), LectureExtrasActivity.class);
        startActivity(LectureExtrasActivity.prepareIntent(intent, new LectureCompositeId(viewModel.getCourseId(), viewModel.getLectureId())));
    }
}
