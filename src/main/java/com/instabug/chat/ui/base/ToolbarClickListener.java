/*
 * One click listener class serves both toolbar buttons and routes each click to the owning
 * fragment by the action code given at construction.
 */
package com.instabug.chat.ui.base;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.instabug.library.util.SystemServiceUtils;

public final class ToolbarClickListener implements View.OnClickListener {

    // 0 for the action button, any other value for the close button
    public final int action;
    public final BaseToolbarFragment fragment;

    public ToolbarClickListener(BaseToolbarFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                // The keyboard is hidden before the action callback only while the fragment is
                // attached to an activity; the default close path hides it inside
                // onCloseButtonClicked.
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    SystemServiceUtils.hideKeyboard(activity);
                }

                fragment.onActionButtonClicked();
                break;
            }

            default: {
                fragment.onCloseButtonClicked();
                break;
            }
        }
    }

}
