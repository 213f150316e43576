package com.instabug.chat.ui.annotation;

import androidx.fragment.app.Fragment;

import com.instabug.library.core.ui.BaseContract;

/** Stand-in for the SDK's annotation screen contract (the screen is not in this tree). */
public interface AnnotationView extends BaseContract.View {
    Fragment getFragment();

    void showProgress();

    void hideProgress();
}
