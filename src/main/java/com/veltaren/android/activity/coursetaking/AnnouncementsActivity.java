/*
 * Adds AnnouncementListFragment for the intent's course id into the shared lecture-page container;
 * a missing id reads as 0. Unlike the neighbouring pages, it does no injection of its own.
 */
package com.veltaren.android.activity.coursetaking;

import android.content.Intent;
import android.os.Bundle;

import com.veltaren.android.activity.BaseActivity;
import com.veltaren.android.legacy.R;
import com.veltaren.android.subview.AnnouncementListFragment;

/** The instructor's announcements to a course. */
public class AnnouncementsActivity extends BaseActivity {

    public static final String COURSE_ID = "courseId";

    public static Intent prepareIntent(Intent intent, long courseId) {
        return intent.putExtra(COURSE_ID, courseId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lecture_page);
        setTitle(R.string.announcements);
        // Adds the fragment only on a fresh start, because after recreation the fragment manager
        // restores the existing one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.lecture_page_container,
                    AnnouncementListFragment.newInstance(getIntent().getLongExtra(COURSE_ID, 0))).commit();
        }
    }
}
