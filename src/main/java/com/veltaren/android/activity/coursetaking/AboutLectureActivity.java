/*
 * Shows AboutLectureFragment in the shared lecture-page container for the lecture named by a
 * LectureCompositeId. prepareIntent stores the id as a Parcelable under COMPOSITE_ID. onCreate
 * injects, reads the id back with getParcelableExtra and passes it to the fragment through its
 * arguments.
 */
package com.veltaren.android.activity.coursetaking;

import android.content.Intent;
import android.os.Bundle;

import com.veltaren.android.activity.BaseActivity;
import com.veltaren.android.dao.model.LectureCompositeId;
import com.veltaren.android.legacy.R;
import com.veltaren.android.subview.AboutLectureFragment;

import dagger.android.AndroidInjection;

/** The lecture's overview: its description. */
public class AboutLectureActivity extends BaseActivity {

    private static final String COMPOSITE_ID = "lectureCompositeId";

    public static Intent prepareIntent(Intent intent, LectureCompositeId lectureCompositeId) {
        // The cast selects putExtra's Parcelable overload, which matches the getParcelableExtra
        // read in onCreate.
        return intent.putExtra(COMPOSITE_ID, (android.os.Parcelable) lectureCompositeId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lecture_page);
        setTitle(R.string.lecture_overview);
        // Adds the fragment only on a fresh start, because a recreated activity gets its fragment
        // back from the fragment manager.
        if (savedInstanceState == null) {
            AboutLectureFragment fragment = new AboutLectureFragment();
            fragment.setArguments(AboutLectureFragment.createArguments(getIntent().getParcelableExtra(COMPOSITE_ID)));
            getSupportFragmentManager().beginTransaction().add(R.id.lecture_page_container, fragment).commit();
        }
    }
}
