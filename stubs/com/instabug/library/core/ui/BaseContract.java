package com.instabug.library.core.ui;

/** Stand-in for the SDK's view/presenter contract of its screens. */
public interface BaseContract {
    /** A screen a presenter drives. */
    interface View {
    }

    /** A screen's presenter: told when the screen's views are ready. */
    interface Presenter {
        void onViewReady();
    }
}
