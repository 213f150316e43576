/*
 * Document variant of NonVideoLectureFragment. It supplies a DocumentViewModel built from the
 * lecture id and this view, the open_document action label, and a lecture number formatted with
 * lecture_arg.
 */
package com.veltaren.android.view.coursetaking.lecture.nonvideo;

import android.os.Bundle;

import com.veltaren.android.dao.model.LectureCompositeId;
import com.veltaren.android.legacy.R;
import com.veltaren.android.viewmodel.coursetaking.lecture.nonvideo.DocumentViewModel;

public class DocumentLectureFragment extends NonVideoLectureFragment {

    public static DocumentLectureFragment newInstance(LectureCompositeId lectureCompositeId) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("lectureCompositeId", lectureCompositeId);
        DocumentLectureFragment fragment = new DocumentLectureFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * NonVideoLectureFragment.onCreate calls this after lectureCompositeId is set. The result must
     * go into viewModel3, because onCreateView and onResume read it.
     */
    @Override
    protected void createViewModel() {
        viewModel3 = new DocumentViewModel(lectureCompositeId, this);
        setViewModel(viewModel3);
    }

    @Override
    public String getActionLabel() {
        return getString(R.string.open_document);
    }

    @Override
    public String formatLectureNumber(int lectureNumber) {
        return String.format(getString(R.string.lecture_arg), lectureNumber);
    }

}
