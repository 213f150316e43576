package com.veltaren.android.activity.coursetaking;

import android.content.Intent;
import android.os.Bundle;

import com.veltaren.android.activity.BaseActivity;
import com.veltaren.android.legacy.R;

/** The learner's notes (bookmarks) of a lecture. The page shows under the title; its list is the notes' own. */
public class BookmarksActivity extends BaseActivity {

    public static final String COURSE_ID = "courseId";
    public static final String LECTURE_ID = "lectureId";

    public static Intent prepareIntent(Intent intent, long courseId, long lectureId) {
        return intent.putExtra(COURSE_ID, courseId).putExtra(LECTURE_ID, lectureId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lecture_page);
        setTitle(R.string.notes);
    }
}
