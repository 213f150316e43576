package com.instabug.featuresrequest.ui.custom;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.instabug.featuresrequest.R;

/** Stand-in for the SDK's snackbar view: a message (id snackbar_text) and an action; duration in ms. */
public class SnackbarLayout extends LinearLayout {
    private final TextView messageView;
    private final TextView actionView;
    public int duration;

    public SnackbarLayout(Context context) {
        super(context);
        int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        messageView = new TextView(context);
        messageView.setId(R.id.snackbar_text);
        actionView = new TextView(context);
        addView(messageView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(actionView);
    }

    public TextView getMessageView() {
        return messageView;
    }

    public TextView getActionView() {
        return actionView;
    }
}
