package com.instabug.featuresrequest.ui.custom;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.instabug.library.core.ui.BaseContract;
import com.instabug.library.settings.SettingsManager;

import java.util.ArrayList;

/**
 * Stand-in for the base of the SDK's feature-request screens: a toolbar in the SDK's primary colour
 * (the close action, the app-bar title, then the subclass's actions) above the subclass's layout.
 * Each action view carries its label as its tag, so findViewByStringRes finds it by that label.
 */
public abstract class FeaturesRequestBaseFragment extends Fragment implements View.OnClickListener {
    public BaseContract.Presenter presenter;
    public View contentView;
    protected final ArrayList<ActionItem> actionItems = new ArrayList<>();

    protected abstract int getLayoutRes();

    protected abstract String getAppBarTitle();

    protected abstract void initViews(View view, Bundle savedInstanceState);

    protected abstract ActionItem createCloseButton();

    protected abstract void addPositiveButton();

    public String getLocalizedString(int resId) {
        return requireContext().getString(resId);
    }

    public View findViewByStringRes(int resId) {
        return contentView == null ? null : contentView.findViewWithTag(getLocalizedString(resId));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout toolbar = new LinearLayout(context);
        toolbar.setGravity(Gravity.CENTER_VERTICAL);
        toolbar.setBackgroundColor(SettingsManager.getInstance().getPrimaryColor());
        actionItems.clear();
        ActionItem close = createCloseButton();
        addPositiveButton();
        toolbar.addView(actionView(context, close));
        TextView title = new TextView(context);
        title.setText(getAppBarTitle());
        title.setTextColor(0xFFFFFFFF);
        title.setTextSize(20);
        toolbar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        for (ActionItem item : actionItems) toolbar.addView(actionView(context, item));
        root.addView(toolbar);
        View content = inflater.inflate(getLayoutRes(), root, false);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        contentView = root;
        initViews(root, savedInstanceState);
        return root;
    }

    private View actionView(Context context, ActionItem item) {
        String label = getLocalizedString(item.title);
        View view;
        if (item.style == ActionItemStyle.ICON) {
            ImageButton button = new ImageButton(context);
            button.setImageResource(item.icon);
            button.setBackground(null);
            button.setContentDescription(label);
            view = button;
        } else {
            TextView button = new TextView(context);
            button.setText(label);
            button.setBackgroundResource(item.icon);
            int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
            button.setPadding(padding, padding / 2, padding, padding / 2);
            view = button;
        }
        view.setTag(label);
        view.setOnClickListener(v -> item.listener.onActionClicked());
        return view;
    }
}
