/*
 * Fills the error page from its view model: the title goes to the text, the message becomes the
 * action button's label, and the full-screen button shows only outside full screen.
 */
package com.veltaren.android.legacy.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.veltaren.android.legacy.R;
import com.veltaren.android.viewmodel.coursetaking.lecture.errorstate.ErrorStateViewModel;

/** Binding of fragment_error_state: the error, its action and the full-screen button. */
public class FragmentErrorStateBinding extends ViewModelBinding<ErrorStateViewModel> {
    public final TextView errorText;
    public final Button actionButton;
    public final View fullscreen;

    public FragmentErrorStateBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        errorText = root.findViewById(R.id.error_text);
        actionButton = root.findViewById(R.id.error_action);
        fullscreen = root.findViewById(R.id.fullscreen);
    }

    @Override
    protected void bind(ErrorStateViewModel viewModel) {
        errorText.setText(viewModel.getErrorTitle());
        actionButton.setText(viewModel.getErrorMessage());
        // Listeners are set again on each bind, replacing the ones from the previous view model.
        actionButton.setOnClickListener(v -> viewModel.onAction());
        // When fullScreen holds true the button is hidden, as the mode is already on.
        fullscreen.setVisibility(viewModel.fullScreen.get() ? View.GONE : View.VISIBLE);
        fullscreen.setOnClickListener(v -> viewModel.enterFullScreen());
    }
}
