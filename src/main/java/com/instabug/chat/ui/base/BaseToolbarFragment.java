package com.instabug.chat.ui.base;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.fullstory.instrumentation.InstrumentInjector;
import com.instabug.bug.R;
import com.instabug.chat.util.ViewPaddingInsetsKt;
import com.instabug.library.core.InstabugCore;
import com.instabug.library.core.ui.InstabugBaseFragment;
import com.instabug.library.util.SystemServiceUtils;

/**
 * A Base class fragment of those that has a custom toolbar, into a known tree hierarchy.
 * <p>
 * The tree hierarchy the is require from fragments extending this class is:
 *
 * <pre>
 *      toolbar
 *          toolbar_left --> ImageButton
 *          title --> TextView
 *          toolbar_right --> ImageButton
 * </pre>
 */
public abstract class BaseToolbarFragment extends InstabugBaseFragment {

    public View toolbar;

    public ImageButton rightButton;

    @Override
    public final int getLayoutId() {
        return R.layout.instabug_fragment_toolbar;
    }

    /**
     * Order matters here. Buttons and toolbar are wired first, then the content stub is inflated,
     * then subclasses get onContentViewCreated. Only after that is getTitle read, so a title may
     * depend on views set up in that callback.
     */
    @CallSuper
    @Override
    public final void initViews(@NonNull View rootView, Bundle savedInstanceState) {

        rightButton = findViewById(R.id.instabug_btn_toolbar_right);

        toolbar = findViewById(R.id.instabug_toolbar);
        TextView title = findViewById(R.id.instabug_fragment_title);

        if (rightButton != null) {
            // Action 0 routes to onActionButtonClicked, any other value to onCloseButtonClicked.
            rightButton.setOnClickListener(new ToolbarClickListener(this, 0));
        }

        ImageButton closeButton = findViewById(R.id.instabug_btn_toolbar_left);
        if (closeButton != null) {
            closeButton.setOnClickListener(new ToolbarClickListener(this, 1));
        }

        if (toolbar != null) {
            toolbar.setBackgroundColor(InstabugCore.getPrimaryColor());
        }

        // On API levels above 34, where apps are drawn edge to edge, the toolbar is padded by the
        // window insets itself.
        if (toolbar != null && Build.VERSION.SDK_INT > 34) {
            ViewPaddingInsetsKt.setInsetPadding(toolbar, false, false);
        }

        ViewStub inflateStub = findViewById(R.id.instabug_content);
        if (inflateStub != null) {
            inflateStub.setLayoutResource(getContentLayoutId());
            // The listener has to be set before inflate(), otherwise it would not fire for this
            // inflation.
            inflateStub.setOnInflateListener(new StatusBarInflateListener(this));

            inflateStub.inflate();
        }

        // Callback
        onContentViewCreated(rootView, savedInstanceState);

        String titleString = getTitle();

        // The title is only set while the fragment still holds its root view.
        if (title != null && this.rootView != null) {
            title.setText(titleString);
        }

        if (presenter != null) {
            presenter.onViewReady();
        }
    }

    /**
     * Provide the layout id of the fragment's child, to add it as content. Views can be initialized
     * from the {@link #onContentViewCreated(View, Bundle) onContentViewCreated} listener callback
     */
    @LayoutRes
    public abstract int getContentLayoutId();

    /**
     * Gets called after the provided layout id, from {@link #getContentLayoutId() getContentLayoutId}, has been
     * inflated into the view stub that is provided in the base view
     *
     * @see #getContentLayoutId()
     */
    public abstract void onContentViewCreated(@NonNull View rootView, Bundle savedInstanceState);

    /**
     * Gets called when action button - toolbar_right - is clicked
     */
    public abstract void onActionButtonClicked();

    /**
     * Default behaviour fired on toolbar_left button click. This removes the fragment from the back
     * stack if it has one. Otherwise the activity will be finished in case it contains this fragment.
     */
    @CallSuper
    public void onCloseButtonClicked() {
        // The keyboard is hidden before going back, so it does not stay open over the previous
        // screen.
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null) {
            SystemServiceUtils.hideKeyboard(fragmentActivity);
            fragmentActivity.onBackPressed();
        } else {
            // Without an activity there is nothing to go back from, so only a warning is logged.
            InstrumentInjector.log_w("ToolbarFragment", "onCloseButtonClicked can't be executed due to null getActivity() reference");
        }
    }

    /**
     * Add title to the Toolbar header. This method will be called inside {@link #initViews(View, Bundle)}
     * after {@link #onContentViewCreated(View, Bundle)}}
     *
     * @return the string
     */
    @NonNull
    public abstract String getTitle();

}
