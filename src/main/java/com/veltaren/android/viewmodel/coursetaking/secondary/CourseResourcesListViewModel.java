/*
 * Lists the lectures of a course that have supplementary assets. setView starts the course load in
 * the superclass, stores the view and sets the count to -1. onCourseLoaded then filters the
 * curriculum, publishes the count through the resourceCount binding and passes the filtered
 * lectures to the view.
 */
package com.veltaren.android.viewmodel.coursetaking.secondary;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.databinding.library.baseAdapters.BR;
import com.veltaren.android.dao.model.Course;
import com.veltaren.android.dao.model.Lecture;
import com.veltaren.android.dao.model.LectureCompositeId;
import com.veltaren.android.view.coursetaking.secondary.CourseResourcesListContract;
import com.veltaren.android.viewmodel.coursetaking.CourseInfoViewModel;

import java.util.ArrayList;
import java.util.List;

public class CourseResourcesListViewModel extends CourseInfoViewModel {
    private CourseResourcesListContract.View view;
    private int resourceCount;

    public CourseResourcesListViewModel(LectureCompositeId compositeId) {
        super(compositeId);
    }

    /**
     * Only superclass state comes from the Parcel; the view and count are set again by setView.
     */
    public CourseResourcesListViewModel(Parcel in) {
        super(in);
    }

    public void setView(CourseResourcesListContract.View view) {
        super.loadCourse();
        this.view = view;
        // -1 marks a count not yet loaded, which stays distinct from a course with 0 resource
        // lectures.
        setResourceCount(-1);
    }

    @Override
    public void onCourseLoaded(Course course) {
        super.onCourseLoaded(course);
        // The superclass still handles a null course; nothing is counted or shown for it.
        if (course == null) {
            return;
        }
        List<Lecture> lectures = course.getCurriculum();
        List<Lecture> resourceLectures = new ArrayList<>();
        for (Lecture lecture : lectures) {
            // A null asset count is treated as zero; counts null, 0 and 2 keep only the third
            // lecture, giving a count of 1.
            if (lecture.getNumSupplementaryAssets() != null && lecture.getNumSupplementaryAssets() > 0) {
                resourceLectures.add(lecture);
            }
        }
        setResourceCount(resourceLectures.size());
        // Needs the view stored by setView.
        view.showLectures(resourceLectures);
    }

    public int getResourceCount() {
        return resourceCount;
    }

    public void setResourceCount(int resourceCount) {
        this.resourceCount = resourceCount;
        notifyPropertyChanged(BR.resourceCount);
    }


    public static final Parcelable.Creator<CourseResourcesListViewModel> CREATOR = new Parcelable.Creator<CourseResourcesListViewModel>() {
        public CourseResourcesListViewModel createFromParcel(Parcel source) {
            return new CourseResourcesListViewModel(source);
        }

        public CourseResourcesListViewModel[] newArray(int size) {
            return new CourseResourcesListViewModel[size];
        }
    };
}
