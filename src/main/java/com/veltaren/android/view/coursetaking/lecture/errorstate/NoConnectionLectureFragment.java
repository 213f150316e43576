/*
 * Error-state fragment for a lost connection. It supplies the unable-to-connect message and a
 * try-again label, and plugs a NoConnectionViewModel into the base class's creation flow.
 */
package com.veltaren.android.view.coursetaking.lecture.errorstate;

import android.os.Bundle;

import com.veltaren.android.dao.model.LectureCompositeId;
import com.veltaren.android.legacy.R;
import com.veltaren.android.viewmodel.coursetaking.lecture.errorstate.NoConnectionViewModel;

public class NoConnectionLectureFragment extends BaseErrorStateLectureFragment {

    /**
     * Stores the id under the key that BaseErrorStateLectureFragment.onCreate reads. Creating the
     * fragment any other way leaves no arguments for that read.
     */
    public static NoConnectionLectureFragment newInstance(final LectureCompositeId lectureCompositeId) {
        final NoConnectionLectureFragment noConnectionLectureFragment = new NoConnectionLectureFragment();

        final Bundle bundle = new Bundle();
        bundle.putParcelable("lectureCompositeId", lectureCompositeId);
        noConnectionLectureFragment.setArguments(bundle);

        return noConnectionLectureFragment;
    }

    @Override
    public String getErrorMessage() {
        return getString(R.string.unable_to_connect);
    }

    @Override
    public String getActionLabel() {
        return getString(R.string.try_again);
    }

    @Override
    void createViewModel() {
        // Runs inside the base onCreate after lectureCompositeId is set. attachViewModel casts the
        // model to BaseLectureViewModel in BaseLectureFragment, so this model must also be one.
        errorStateViewModel = new NoConnectionViewModel(lectureCompositeId, this);
        attachViewModel(errorStateViewModel);
    }
}
