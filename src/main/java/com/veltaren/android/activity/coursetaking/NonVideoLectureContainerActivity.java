package com.veltaren.android.activity.coursetaking;

import android.content.Intent;
import android.os.Bundle;

import com.veltaren.android.activity.BaseActivity;
import com.veltaren.android.dao.model.LectureCompositeId;
import com.veltaren.android.legacy.R;

/**
 * A lecture that is read rather than played (article, document, quiz), full screen. The page
 * shows under the lecture's type; its content is the lecture page's own.
 */
public class NonVideoLectureContainerActivity extends BaseActivity {

    public static final String COMPOSITE_ID = "lectureCompositeId";
    public static final String LECTURE_TYPE = "lectureType";

    public static Intent putLectureExtras(Intent intent, LectureCompositeId lectureCompositeId, int lectureType) {
        return intent.putExtra(COMPOSITE_ID, (android.os.Parcelable) lectureCompositeId).putExtra(LECTURE_TYPE, lectureType);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lecture_page);
        setTitle(R.string.lecture);
    }
}
