/*
 * Error-state model for a lecture shown while offline; its action asks NetworkStatus to re-check
 * connectivity with the application context, and all other behaviour comes from
 * ErrorStateViewModel.
 */
package com.veltaren.android.viewmodel.coursetaking.lecture.errorstate;

import com.veltaren.android.dao.model.LectureCompositeId;
import com.veltaren.android.util.NetworkStatus;
import com.veltaren.android.view.coursetaking.lecture.errorstate.ErrorStateContract;

/**
 * Handles the offline state of a lecture
 */
public class NoConnectionViewModel extends ErrorStateViewModel {

    public NoConnectionViewModel(LectureCompositeId lectureId, ErrorStateContract.View view) {
        super(lectureId, view);
    }

    @Override
    public void onAction() {
        NetworkStatus.refreshNetworkState(getAppContext());
    }
}
