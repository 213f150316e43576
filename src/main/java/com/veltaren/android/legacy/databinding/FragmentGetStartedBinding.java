/*
 * Shows the lecture's index and title through one string resource and wires the start button to
 * the view model's startLecture.
 */
package com.veltaren.android.legacy.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import com.veltaren.android.legacy.R;
import com.veltaren.android.viewmodel.coursetaking.lecture.getstarted.GetStartedViewModel;

/** Binding of fragment_get_started: the first lecture's number and title, and the start button. */
public class FragmentGetStartedBinding extends ViewModelBinding<GetStartedViewModel> {
    public final TextView lectureTitle;
    public final View getStartedButton;

    public FragmentGetStartedBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        lectureTitle = root.findViewById(R.id.lecture_title);
        getStartedButton = root.findViewById(R.id.getStartedBtn);
    }

    @Override
    protected void bind(GetStartedViewModel viewModel) {
        // A null title clears the text instead of formatting; otherwise lecture_title_arg gets the
        // object index first and the title second, so the format must take them in that order.
        lectureTitle.setText(viewModel.getTitle() == null ? null
                : lectureTitle.getResources().getString(R.string.lecture_title_arg, viewModel.getObjectIndex(), viewModel.getTitle()));
        getStartedButton.setOnClickListener(v -> viewModel.startLecture());
    }
}
