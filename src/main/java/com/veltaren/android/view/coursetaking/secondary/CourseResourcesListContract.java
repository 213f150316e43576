/*
 * Contract through which the resource list view model hands its fragment the lectures to display.
 */
package com.veltaren.android.view.coursetaking.secondary;

import com.veltaren.android.dao.model.Lecture;

import java.util.List;

public interface CourseResourcesListContract {

    interface View {
        void showLectures(List<Lecture> lectures);
    }

}
