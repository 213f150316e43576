/*
 * Shows or hides the background image from the view model's visibility flag each time bind runs.
 */
package com.veltaren.android.legacy.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.veltaren.android.legacy.R;
import com.veltaren.android.viewmodel.coursetaking.LectureContainerViewModel;

/** Binding of fragment_lecture_container: the course image shows until a lecture page does. */
public class FragmentLectureContainerBinding extends ViewModelBinding<LectureContainerViewModel> {
    public final View backgroundImage;

    public FragmentLectureContainerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        backgroundImage = root.findViewById(R.id.background_image);
    }

    @Override
    protected void bind(LectureContainerViewModel viewModel) {
        // INVISIBLE rather than GONE, so the image keeps its place in the layout while hidden.
        backgroundImage.setVisibility(viewModel.isVisible() ? View.VISIBLE : View.INVISIBLE);
    }
}
