/*
 * Custom layout that inflates the course landing enroll controls into itself and hands the
 * inflated view to the host context for setup, or hides itself when the host cannot take it.
 * initialize resolves the host as a listener before the base initialization runs, and onInitialize
 * acts on the result.
 */
package com.veltaren.android.subview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.veltaren.android.helper.L;
import com.veltaren.android.interfaces.CourseLandingListener;
import com.veltaren.android.legacy.R;

public class EnrollContainerView extends BaseRelativeLayout {

    private CourseLandingListener landingListener;

    public EnrollContainerView(Context context) {
        super(context);
    }

    public EnrollContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EnrollContainerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initialize() {
        try {
            landingListener = ((CourseLandingListener)getContext());
        } catch (ClassCastException e) {
            // A host that does not implement the interface is logged here. It leaves
            // landingListener null, which later hides the view.
            L.logException("", e);
        }
        super.initialize();
    }

    // The enroll container is only shown when the hosting context is a CourseLandingListener
    @Override
    protected void onInitialize() {
        if (landingListener != null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With attachToRoot true, the inflated layout becomes a child of this view. The
            // returned view is then passed on together with the landing source.
            final View view = inflater.inflate(R.layout.course_landing_fragments_enroll_container_view, EnrollContainerView.this, true);
            landingListener.setupEnrollContainer(view, BaseCLPInternalFragment.getLandingSource());
        } else {
            setVisibility(View.GONE);
        }
    }
}
