/*
 * Supplies a course's about info to its view model. fetch hands over the stored course at once
 * when it already has a description; otherwise it queues a load job and waits for a course-updated
 * event, which is handled on the main thread. fetch records the course id and view model that the
 * event handler reads later, so it must run before a matching event can be handled. The
 * constructor injects dependencies and registers with the bus, and refresh unregisters, after
 * which no update reaches the view model.
 */
package com.veltaren.android.viewmodel.coursetaking.datafetching;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.dao.CourseModel;
import com.veltaren.android.dao.model.Course;
import com.veltaren.android.event.CourseUpdatedEvent;
import com.veltaren.android.job.GetMyCourseJob;
import com.veltaren.android.job.JobExecuter;
import com.veltaren.android.viewmodel.IDataFetch;
import com.veltaren.android.viewmodel.coursetaking.more.AboutInfoItemViewModel;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AboutInfoDataFetcher implements IDataFetch<AboutInfoItemViewModel> {
    @Inject CourseModel courseModel;
    @Inject JobExecuter jobExecuter;
    @Inject EventBus eventBus;

    long courseId;
    AboutInfoItemViewModel viewModel;

    public AboutInfoDataFetcher() {
        // Injection has to come first, because the next line uses the injected bus.
        UdemyApplication.getInstance().getAppComponent().inject(this);
        eventBus.register(this);
    }

    @Override
    public void fetch(AboutInfoItemViewModel viewModel, long courseId) {
        this.courseId = courseId;
        this.viewModel = viewModel;
        Course course = courseModel.getCourse(courseId);
        // StringUtils.isEmpty treats both null and "" as empty, so a course stored without a
        // description counts as not yet loaded and goes down the job path.
        if (course != null && !StringUtils.isEmpty(course.getDescription())) {
            viewModel.onDataReceived(course);
        } else {
            // No result is delivered here; the view model is filled only when a CourseUpdatedEvent
            // for this id arrives.
            jobExecuter.addJob(new GetMyCourseJob(courseId));
        }
    }

    @Override
    public void refresh() {
        eventBus.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CourseUpdatedEvent event) {
        // Events for other courses are dropped: with 12 stored, an event for course 40 returns
        // here.
        if (event.getCourseId() != courseId) return;

        // Reads the store again instead of taking data from the event, so the job must have saved
        // the course before it posts the event.
        Course course = courseModel.getCourse(Long.valueOf(courseId));
        viewModel.onDataReceived(course);
    }
}
