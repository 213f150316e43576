/*
 * Holds the course for one lecture composite id and lets a data fetcher fill it in. The
 * constructor runs injection, keeps the id and creates a CourseInfoDataFetcher. loadCourse passes
 * this model and the id's course id to that fetcher. setCourse and onCourseLoaded both store a
 * course and call notifyChange, so observers re-read getCourse. A model rebuilt from a Parcel
 * starts with a null course.
 */
package com.veltaren.android.viewmodel.coursetaking;

import android.os.Parcel;
import android.os.Parcelable;

import com.veltaren.android.analytics.ICourseAnalytics;
import com.veltaren.android.analytics.LectureAnalytics;
import com.veltaren.android.dao.model.Course;
import com.veltaren.android.dao.model.LectureCompositeId;
import com.veltaren.android.di.Injector;
import com.veltaren.android.viewmodel.IDataFetch;
import com.veltaren.android.viewmodel.LegacyViewModel;
import com.veltaren.android.viewmodel.coursetaking.datafetching.CourseInfoDataFetcher;

import javax.inject.Inject;

/**
 * The course shown in the course info pane. Loading it also fetches its curriculum when there is
 * none yet or it has expired.
 */
public class CourseInfoViewModel extends LegacyViewModel implements Parcelable {

    @Inject ICourseAnalytics courseAnalytics;
    @Inject LectureAnalytics lectureAnalytics;

    protected final LectureCompositeId compositeId;
    private Course course;
    private final IDataFetch<CourseInfoViewModel> dataFetcher;

    public CourseInfoViewModel(LectureCompositeId compositeId) {
        // Injection runs before the fields are assigned, and the Parcel constructor also goes
        // through this constructor, so both paths get their @Inject fields.
        Injector.getAppInjector().inject(this);
        this.compositeId = compositeId;
        this.dataFetcher = new CourseInfoDataFetcher();
    }

    public CourseInfoViewModel(Parcel in) {
        // Reads back the single value writeToParcel writes, using the class loader of
        // LectureCompositeId to rebuild the Parcelable.
        this((LectureCompositeId) in.readParcelable(LectureCompositeId.class.getClassLoader()));
    }

    /** Only the composite id is kept; the course is loaded again. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(compositeId, flags);
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled contents hold no file descriptors.
        return 0;
    }

    public long getCourseId() {
        return compositeId.getCourseId();
    }

    public void loadCourse() {
        // The fetcher receives the model itself along with the course id taken from the composite
        // id.
        dataFetcher.fetch(this, compositeId.getCourseId());
    }

    public void setCourse(Course course) {
        onCourseLoaded(course);
    }

    public void onCourseLoaded(Course course) {
        this.course = course;
        // The field is set before notifyChange, so anything it triggers reads the new course.
        notifyChange();
    }

    public Course getCourse() {
        return course;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The base class's onDestroy runs first, then the fetcher's refresh.
        dataFetcher.refresh();
    }
}
