/*
 * Finds the progress bar and the no-resources message, and each time bind runs it shows one of
 * them, or neither, from the view model's resource count.
 */
package com.veltaren.android.legacy.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.veltaren.android.legacy.R;
import com.veltaren.android.viewmodel.coursetaking.secondary.CourseResourcesListViewModel;

/**
 * Binding of fragment_course_resources: progress until the count of lectures with resources is
 * known (-1), the message when there are none.
 */
public class FragmentCourseResourcesBinding extends ViewModelBinding<CourseResourcesListViewModel> {
    public final View progressBar;
    public final View noResourcesMessage;

    public FragmentCourseResourcesBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        progressBar = root.findViewById(R.id.progress_bar);
        noResourcesMessage = root.findViewById(R.id.no_resources_message);
    }

    @Override
    protected void bind(CourseResourcesListViewModel viewModel) {
        // Any negative count shows progress: -1 shows the bar and hides the message, 0 shows only
        // the message, and 3 hides both.
        progressBar.setVisibility(viewModel.getResourceCount() < 0 ? View.VISIBLE : View.GONE);
        noResourcesMessage.setVisibility(viewModel.getResourceCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
