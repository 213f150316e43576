package com.veltaren.android.subview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltaren.android.legacy.R;

/** Where an instructor's profile page can be reached; binds its own views once inflated. */
public class InstructorShareView extends LinearLayout {

    @BindView(R.id.contact_title) TextView contactTitle;

    public InstructorShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }
}
