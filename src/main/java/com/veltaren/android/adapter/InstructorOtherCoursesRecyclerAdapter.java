/*
 * Specialises FeaturedCoursesRecyclerAdapter for a row of other courses by one instructor. It
 * keeps the instructor id and unit title and overrides three methods: the course-click and see-all
 * analytics, which get instructor-specific event names, and the discovery-unit event, which
 * becomes an InstructorCoursesDiscoveryUnitEvent.
 */
package com.veltaren.android.adapter;

import android.support.v7.widget.RecyclerView;

import com.veltaren.android.activity.BaseActivity;
import com.veltaren.android.dao.model.Course;
import com.veltaren.android.dao.model.SimpleNameValuePair;
import com.veltaren.android.event.InstructorCoursesDiscoveryUnitEvent;
import com.veltaren.android.helper.Constants;

import java.util.List;

public class InstructorOtherCoursesRecyclerAdapter extends FeaturedCoursesRecyclerAdapter {
    private long instructorId;
    private String unitTitle;

    public InstructorOtherCoursesRecyclerAdapter(BaseActivity activity, long instructorId, String unitTitle,
                                                 int appspiderEnabled, float discoveryUnitType,
                                                 RecyclerView recyclerView, List<Course> courses, int maxItems) {
        // Every other argument goes to the parent unchanged; instructorId and unitTitle are kept
        // here only for postDiscoveryUnitEvent.
        super(activity, appspiderEnabled, discoveryUnitType, recyclerView, courses, maxItems);
        this.instructorId = instructorId;
        this.unitTitle = unitTitle;
    }

    @Override
    public void trackCourseClick() {
        analytics.trackEvent("Instructor other course was clicked", Constants.COURSE_CLICK_TRACKING_PARAMS);
    }

    @Override
    protected void trackSeeAllClick() {
        // The see-all event always carries the fixed unit title "See all instructor courses", not
        // the unitTitle passed to the constructor.
        analytics.trackEvent("See all card was tapped", new SimpleNameValuePair("Unit Title", "See all instructor courses"));
    }

    @Override
    protected void postDiscoveryUnitEvent() {
        // The event carries the instructor id and unit title stored at construction.
        eventBus.d(new InstructorCoursesDiscoveryUnitEvent(instructorId, unitTitle));
    }
}
