/*
 * Abstract base for lecture fragments whose layout holds a mainVideoContainer view group, bound
 * through ButterKnife. When isTablet() is false, onCreate locks the screen orientation.
 */
package com.veltaren.android.view.coursetaking.lecture;

import android.os.Bundle;
import android.view.ViewGroup;

import butterknife.BindView;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.legacy.R;
import com.veltaren.android.util.ScreenUtils;

public abstract class BaseMediaLectureFragment extends BaseLectureFragment {

    @BindView(R.id.mainVideoContainer) protected ViewGroup mainVideoContainer;

    public BaseMediaLectureFragment() {
        // Injection happens as early as construction, and BaseLectureFragment.onCreate injects
        // again later.
        UdemyApplication.getInstance().getAppComponent().inject(this);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isTablet()) {
            // The argument is true exactly when isLandscape() reports false.
            ScreenUtils.lockOrientation(!isLandscape());
        }
    }
}
