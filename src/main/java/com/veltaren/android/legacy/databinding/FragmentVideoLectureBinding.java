/*
 * Binds the video lecture layout to its view model. bind shows or hides the buffering spinner,
 * passes the error state to the player view and hands the whole view model to the controller view.
 * Besides the base class's callback on the view model itself, it also listens to the view model's
 * buffering and error fields, because those fields report their own changes; a change in either
 * one re-runs the bindings.
 */
package com.veltaren.android.legacy.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.veltaren.android.legacy.R;
import com.veltaren.android.player.exoplayer.UdemyExoplayerView;
import com.veltaren.android.player.exoplayer.VideoControllerView;
import com.veltaren.android.viewmodel.coursetaking.lecture.VideoLectureViewModel;

/** Binding of fragment_video_lecture: the spinner while the stream buffers, the error when it fails. */
public class FragmentVideoLectureBinding extends ViewModelBinding<VideoLectureViewModel> {
    public final View buffering;
    public final UdemyExoplayerView playerView;
    public final VideoControllerView videoControl;

    public FragmentVideoLectureBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        buffering = root.findViewById(R.id.buffering_progress);
        playerView = root.findViewById(R.id.playerView);
        videoControl = root.findViewById(R.id.video_control);
    }

    @Override
    public void setViewModel(VideoLectureViewModel viewModel) {
        // Callbacks come off the old view model's fields before super replaces mViewModel, because
        // after that the old one can no longer be reached.
        if (mViewModel != null) {
            mViewModel.buffering.removeOnPropertyChangedCallback(rebindOnChange);
            mViewModel.error.removeOnPropertyChangedCallback(rebindOnChange);
        }
        super.setViewModel(viewModel);
        if (viewModel != null) {
            viewModel.buffering.addOnPropertyChangedCallback(rebindOnChange);
            viewModel.error.addOnPropertyChangedCallback(rebindOnChange);
        }
    }

    /**
     * This is an instance field, so it exists before any setViewModel call, and the same object is
     * both added and removed, so removal finds it.
     */
    private final android.databinding.Observable.OnPropertyChangedCallback rebindOnChange =
            new android.databinding.Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(android.databinding.Observable sender, int propertyId) {
                    executeBindings();
                }
            };

    @Override
    protected void bind(VideoLectureViewModel viewModel) {
        // GONE rather than hidden, so the spinner takes no space when nothing is buffering.
        buffering.setVisibility(viewModel.buffering.get() ? View.VISIBLE : View.GONE);
        playerView.setShowError(viewModel.error.get());
        videoControl.setVideoLectureViewModel(viewModel);
    }
}
