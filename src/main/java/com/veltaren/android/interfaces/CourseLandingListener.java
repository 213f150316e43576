package com.veltaren.android.interfaces;

import android.view.View;

import com.veltaren.android.subview.EnrollContainerView;

/**
 * The course landing page as its inner pages reach it: they hand it their enroll container, which
 * it fills with the course's enroll action.
 */
public interface CourseLandingListener {

    /** Called once the container's layout is inflated. */
    void setupEnrollContainer(View view, String landingSource);

    /** Called when an inner page shows its container. */
    void bindEnrollContainer(EnrollContainerView enrollContainerView, String landingSource);
}
