/*
 * Quiz variant of NonVideoLectureFragment. createViewModel builds a QuizViewModel, the action
 * label is open_quiz, lecture numbers use quiz_arg, and the menu ends with both video and lecture
 * options hidden. PracticeTestLectureFragment extends this class.
 */
package com.veltaren.android.view.coursetaking.lecture.nonvideo;

import android.os.Bundle;
import android.view.Menu;

import com.veltaren.android.dao.model.LectureCompositeId;
import com.veltaren.android.legacy.R;
import com.veltaren.android.viewmodel.coursetaking.lecture.nonvideo.QuizViewModel;

public class QuizLectureFragment extends NonVideoLectureFragment {

    public static QuizLectureFragment newInstance(LectureCompositeId lectureCompositeId) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("lectureCompositeId", lectureCompositeId);
        QuizLectureFragment fragment = new QuizLectureFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void createViewModel() {
        viewModel3 = new QuizViewModel(lectureCompositeId, this);
        setViewModel(viewModel3);
    }

    @Override
    public String getActionLabel() {
        return getString(R.string.open_quiz);
    }

    @Override
    public String formatLectureNumber(int lectureNumber) {
        return String.format(getString(R.string.quiz_arg), lectureNumber);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The superclass first hides video options and shows lecture options. Lecture options are
        // then hidden again, so both sets end up hidden.
        super.onPrepareOptionsMenu(menu);
        toolbarDelegate.hideVideoOptions();
        toolbarDelegate.hideLectureOptions();
    }

}
