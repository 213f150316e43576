/*
 * Loads a course on a SafeAsyncTask and passes it to the course info view model, and it reloads on
 * every course-updated event while registered. When the stored course is missing, has an empty
 * curriculum, or has an expired curriculum while the device is online, it queues a curriculum job
 * and delivers nothing. In that case the view depends on a later event to trigger another load. If
 * the course is usable, it queues a notes job for each lecture that has notes and then hands the
 * course over. fetch stores the view model and id that the event handler reuses, and refresh
 * unregisters from the bus.
 */
package com.veltaren.android.viewmodel.coursetaking.datafetching;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.activity.SafeAsyncTask;
import com.veltaren.android.dao.CourseModel;
import com.veltaren.android.dao.UserModel;
import com.veltaren.android.dao.model.Course;
import com.veltaren.android.dao.model.Lecture;
import com.veltaren.android.event.CourseUpdatedEvent;
import com.veltaren.android.job.GetLectureNotesJob;
import com.veltaren.android.job.GetSubscriberCurriculumJob;
import com.veltaren.android.job.JobExecuter;
import com.veltaren.android.viewmodel.IDataFetch;
import com.veltaren.android.viewmodel.coursetaking.CourseInfoViewModel;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseInfoDataFetcher implements IDataFetch<CourseInfoViewModel> {
    @Inject CourseModel courseModel;
    @Inject UserModel userModel;
    @Inject JobExecuter jobExecuter;
    @Inject EventBus eventBus;
    @Inject UdemyApplication application;

    private CourseInfoViewModel viewModel;
    private long courseId;

    public CourseInfoDataFetcher() {
        UdemyApplication.getInstance().getAppComponent().inject(this);
        eventBus.register(this);
    }

    /**
     * Each task keeps its own copies of the view model and id, taken when it is built, so a later
     * fetch does not change a task that is already running.
     */
    public class GetCourseTask extends SafeAsyncTask {
        private CourseInfoViewModel viewModel;
        private long courseId;

        public GetCourseTask(CourseInfoViewModel viewModel, long courseId) {
            super(viewModel.getContext());
            this.viewModel = viewModel;
            this.courseId = courseId;
        }

        @Override
        public Object call() throws Throwable {
            return loadCourse();
        }

        protected Course loadCourse() throws Throwable {
            Course course = courseModel.getCourse(courseId);
            // cacheViewData is called whenever the course exists, before the curriculum checks, so
            // it also runs on courses that are then discarded.
            if (course != null) course.cacheViewData();

            //if we have any lectures with notes, we should start fetching them
            if (course == null || course.getCurriculum().isEmpty() ||
                (course.isCurriculumExpired() && application.isOnline())) {
                jobExecuter.addJob(new GetSubscriberCurriculumJob(courseId));
                return null;
            } else {
                for (Lecture lecture : course.getCurriculum()) {
                    // A null count and a count of 0 are both skipped; a lecture with 3 notes
                    // queues one job, and the third argument is always 1.
                    if (lecture.getNumNotes() != null && lecture.getNumNotes() > 0) {
                        jobExecuter.addJob(new GetLectureNotesJob(lecture.getId(), course.getId(), 1));
                    }
                }
                return course;
            }
        }

        @Override
        public void onSuccess(Object o) {
            // The cast means call must return a Course or null.
            onCourseLoaded((Course) o);
        }

        protected void onCourseLoaded(Course course) {
            if (course == null) return;
            viewModel.setCourse(course);
        }

        @Override
        public void onException(Throwable e) {}

    }

    @Override
    public void fetch(CourseInfoViewModel viewModel, long courseId) {
        this.viewModel = viewModel;
        this.courseId = courseId;
        new GetCourseTask(viewModel, courseId).execute();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CourseUpdatedEvent event) {
        // An event that arrives before any fetch is ignored.
        if (viewModel == null) return;
        // Any CourseUpdatedEvent triggers a reload, whatever its course id, using the id from the
        // last fetch.
        new GetCourseTask(viewModel, courseId).execute();
    }

    @Override
    public void refresh() {
        eventBus.unregister(this);
    }

}
