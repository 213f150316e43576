/*
 * Practice-test variant that reuses all of QuizLectureFragment, including its QuizViewModel. It
 * changes only the action label, the practice_arg number format and the menu.
 */
package com.veltaren.android.view.coursetaking.lecture.nonvideo;

import android.os.Bundle;
import android.view.Menu;

import com.veltaren.android.dao.model.LectureCompositeId;
import com.veltaren.android.legacy.R;

public class PracticeTestLectureFragment extends QuizLectureFragment {

    /**
     * Calling the inherited newInstance on this class would still build a QuizLectureFragment;
     * this factory builds a PracticeTestLectureFragment, using the same argument key.
     */
    public static PracticeTestLectureFragment newInstance2(LectureCompositeId lectureCompositeId) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("lectureCompositeId", lectureCompositeId);
        PracticeTestLectureFragment fragment = new PracticeTestLectureFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getActionLabel() {
        return getString(R.string.open_practice_test);
    }

    @Override
    public String formatLectureNumber(int lectureNumber) {
        return String.format(getString(R.string.practice_arg), lectureNumber);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Runs after QuizLectureFragment's version, which already hides video and lecture options,
        // so the lecture options are hidden a second time.
        toolbarDelegate.hideLectureOptions();
    }

}
