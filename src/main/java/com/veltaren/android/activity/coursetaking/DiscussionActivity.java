package com.veltaren.android.activity.coursetaking;

import android.content.Intent;
import android.os.Bundle;

import com.veltaren.android.activity.BaseActivity;
import com.veltaren.android.legacy.R;
import com.veltaren.android.subview.DiscussionListFragment;

/**
 * The questions and answers of a course, or of one of its lectures (lecture id 0: the whole
 * course). The page shows under the title; its list is the discussions' own.
 */
public class DiscussionActivity extends BaseActivity {

    public static final String COURSE_ID = "courseId";
    public static final String LECTURE_ID = "lectureId";

    public static Intent prepareIntent(Intent intent, long courseId, long lectureId) {
        return intent.putExtra(COURSE_ID, courseId).putExtra(LECTURE_ID, lectureId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lecture_page);
        setTitle(R.string.discussions);
        if (savedInstanceState == null) {
            long courseId = getIntent().getLongExtra(COURSE_ID, 0);
            long lectureId = getIntent().getLongExtra(LECTURE_ID, 0);
            DiscussionListFragment list = lectureId == 0 ? DiscussionListFragment.newInstanceForCourse(courseId)
                    : DiscussionListFragment.newInstanceForLecture(courseId, lectureId);
            getSupportFragmentManager().beginTransaction().add(R.id.lecture_page_container, list).commit();
        }
    }
}
