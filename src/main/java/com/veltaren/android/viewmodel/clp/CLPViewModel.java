package com.veltaren.android.viewmodel.clp;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.ObservableBoolean;

import com.veltaren.android.AppPreferences;
import com.veltaren.android.course.CourseDataManager;
import com.veltaren.android.dao.model.Course;
import com.veltaren.android.dao.model.CoursePriceInfo;
import com.veltaren.android.extensions.ObservableString;

import io.reactivex.Single;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * The enroll state of the course a landing page shows, from its price info: owned, free, enrolled
 * in directly or bought in the app. The page acts on the enroll button through its Host.
 */
public class CLPViewModel extends BaseObservable {

    /** What the landing page does for the enroll button. */
    public interface Host {
        void startCourse(Course course);

        void enroll(Course course);

        void buy(Course course);

        void showNotEnrollable(Course course);
    }

    private final long courseId;
    private final AppPreferences appPreferences;
    private final CourseDataManager courseDataManager;
    private final ObservableBoolean isFree = new ObservableBoolean();
    private final ObservableBoolean isOwned = new ObservableBoolean();
    private final ObservableBoolean enrollEnabled = new ObservableBoolean();
    private final ObservableString priceText = new ObservableString();
    private final ObservableString subtitle = new ObservableString();
    private Course course;
    private CoursePriceInfo priceInfo;
    private Host host;

    @Inject
    public CLPViewModel(@Named("courseId") long courseId, AppPreferences appPreferences, CourseDataManager courseDataManager) {
        this.courseId = courseId;
        this.appPreferences = appPreferences;
        this.courseDataManager = courseDataManager;
    }

    /** The page's course from the API, kept in the course table. */
    public Single<Course> load() {
        return courseDataManager.getCourse(courseId);
    }

    public void setHost(Host host) {
        this.host = host;
    }

    public Course getCourse() {
        return course;
    }

    public CoursePriceInfo getPriceInfo() {
        return priceInfo;
    }

    /**
     * A free course is enrolled in directly; so is one the app doesn't sell where the build has no
     * paid enrollment (the business app, whose courses come through the organization). A course
     * sold in the app is bought.
     */
    public void setCourse(Context context, Course course) {
        this.course = course;
        priceInfo = new CoursePriceInfo(course);
        isOwned.set(priceInfo.isEnrolled());
        isFree.set(priceInfo.isFree());
        enrollEnabled.set(priceInfo.isFree() || (priceInfo.isNotEnrollable() && !appPreferences.isPaidEnrollmentEnabled()));
        priceText.set(priceInfo.getPriceText(context));
        subtitle.set(priceInfo.isInAppPurchasable() ? course.getInAppPurchasePriceText() : "");
    }

    public void onEnrollButtonClicked() {
        if (course == null || host == null) {
            return;
        }
        if (isOwned.get()) {
            host.startCourse(course);
        } else if (enrollEnabled.get()) {
            host.enroll(course);
        } else if (priceInfo.isInAppPurchasable()) {
            host.buy(course);
        } else {
            host.showNotEnrollable(course);
        }
    }

    public ObservableBoolean getIsFree() {
        return isFree;
    }

    public ObservableBoolean getIsOwned() {
        return isOwned;
    }

    public ObservableBoolean getEnrollEnabled() {
        return enrollEnabled;
    }

    public ObservableString getPriceText() {
        return priceText;
    }

    public ObservableString getSubtitle() {
        return subtitle;
    }
}
