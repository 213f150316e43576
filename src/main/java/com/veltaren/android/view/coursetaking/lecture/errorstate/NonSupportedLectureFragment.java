/*
 * Error-state fragment for a lecture that cannot be played. It shows the non-supported message
 * with a skip-to-next label and creates a NonSupportedLectureViewModel. On every resume it looks
 * up the lecture by its composite id and hands it to the player manager.
 */
package com.veltaren.android.view.coursetaking.lecture.errorstate;

import android.os.Bundle;

import com.veltaren.android.dao.LectureModel;
import com.veltaren.android.dao.model.Lecture;
import com.veltaren.android.dao.model.LectureCompositeId;
import com.veltaren.android.di.Injector;
import com.veltaren.android.legacy.R;
import com.veltaren.android.viewmodel.coursetaking.lecture.errorstate.NonSupportedLectureViewModel;

import javax.inject.Inject;

public class NonSupportedLectureFragment extends BaseErrorStateLectureFragment {

    /**
     * Set by this class's own onCreate, only after the base onCreate has already created the view
     * model.
     */
    @Inject protected LectureModel lectureModel;

    public static NonSupportedLectureFragment newInstance(final LectureCompositeId lectureCompositeId) {
        final NonSupportedLectureFragment nonSupportedLectureFragment = new NonSupportedLectureFragment();

        final Bundle bundle = new Bundle();
        bundle.putParcelable("lectureCompositeId", lectureCompositeId);
        nonSupportedLectureFragment.setArguments(bundle);

        return nonSupportedLectureFragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so lectureModel is still null while createViewModel runs. It
        // is first read in onResume.
        Injector.getAppInjector().inject(this);
    }

    @Override
    public String getErrorMessage() {
        return getString(R.string.non_supported_error_message);
    }

    @Override
    public String getActionLabel() {
        return getString(R.string.skip_to_next_lecture);
    }

    @Override
    void createViewModel() {
        errorStateViewModel = new NonSupportedLectureViewModel(lectureCompositeId, this);
        attachViewModel(errorStateViewModel);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after the base onResume has rebound the view model. Each resume reads the lecture
        // again, so the player manager gets the current record.
        final Lecture lecture = lectureModel.getLecture(lectureCompositeId);
        exoplayerManager.setLecture(lecture);
    }
}
