/*
 * Shows AboutCourseFragment in the shared lecture-page container for one course. prepareIntent
 * stores the course id under COURSE_ID, and onCreate reads it back into the fragment's arguments;
 * a missing id reads as 0.
 */
package com.veltaren.android.activity.coursetaking;

import android.content.Intent;
import android.os.Bundle;

import com.veltaren.android.activity.BaseActivity;
import com.veltaren.android.legacy.R;
import com.veltaren.android.subview.AboutCourseFragment;

import dagger.android.AndroidInjection;

/** The course's overview: its headline, description and instructors. */
public class AboutCourseActivity extends BaseActivity {

    private static final String COURSE_ID = "courseId";

    public static Intent prepareIntent(Intent intent, long courseId) {
        return intent.putExtra(COURSE_ID, courseId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Members are injected before super.onCreate, as dagger-android expects for activities.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lecture_page);
        setTitle(R.string.about_course);
        // Adds the fragment only on a fresh start, because after recreation the fragment manager
        // restores the one it already holds and a second add would stack a duplicate.
        if (savedInstanceState == null) {
            AboutCourseFragment fragment = new AboutCourseFragment();
            fragment.setArguments(AboutCourseFragment.createArguments(getIntent().getLongExtra(COURSE_ID, 0)));
            getSupportFragmentManager().beginTransaction().add(R.id.lecture_page_container, fragment).commit();
        }
    }
}
