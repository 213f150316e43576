package com.veltaren.android.view.coursetaking;

import com.veltaren.android.dao.model.Course;

/** The "More" page of the course info pane: the course's own actions. */
public interface MoreContract {

    interface View {
        void showCourse(Course course);

        /** Leaves the course screen. */
        void clearLifecycle();

        void openDiscussions();

        void openDownloads();

        void openCertificate();

        void openSettings();

        void openHelp();

        void openCourseDetails();
    }
}
