/*
 * Fills the non-video lecture page from its view model: label, title and action text are copied to
 * the views, and the action, next and full-screen buttons call loadLecture, onLectureCompleted and
 * toggleFullScreen.
 */
package com.veltaren.android.legacy.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.veltaren.android.legacy.R;
import com.veltaren.android.viewmodel.coursetaking.lecture.nonvideo.NonVideoViewModel;

/**
 * Binding of fragment_non_video: the lecture's number and title, its action (open it), the next
 * lecture and the full-screen button.
 */
public class FragmentNonVideoBinding extends ViewModelBinding<NonVideoViewModel> {
    public final TextView objectLabel;
    public final TextView lectureTitle;
    public final Button actionButton;
    public final View nextButton;
    public final View fullscreen;

    public FragmentNonVideoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        objectLabel = root.findViewById(R.id.object_index);
        lectureTitle = root.findViewById(R.id.lecture_title);
        // The action button is found by the getStartedBtn id, the same id the get-started page's
        // start button uses.
        actionButton = root.findViewById(R.id.getStartedBtn);
        nextButton = root.findViewById(R.id.next_lecture_btn);
        fullscreen = root.findViewById(R.id.fullscreen);
    }

    @Override
    protected void bind(NonVideoViewModel viewModel) {
        // Each bind rewrites the texts and replaces the listeners, so a new view model fully takes
        // over the views.
        objectLabel.setText(viewModel.getObjectLabel());
        lectureTitle.setText(viewModel.getTitle());
        actionButton.setText(viewModel.getContentText());
        actionButton.setOnClickListener(v -> viewModel.loadLecture());
        // Shown only when hasNext is true; its click reports the current lecture completed through
        // onLectureCompleted.
        nextButton.setVisibility(viewModel.hasNext() ? View.VISIBLE : View.GONE);
        nextButton.setOnClickListener(v -> viewModel.onLectureCompleted());
        fullscreen.setOnClickListener(v -> viewModel.toggleFullScreen());
    }
}
