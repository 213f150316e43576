/*
 * Loads a course on a SafeAsyncTask for the lecture container view model, and loads it again
 * whenever a CourseUpdatedEvent for the same course arrives on the main thread. fetch records the
 * view model and course id that the event handler compares against, and refresh unregisters from
 * the bus, which stops those reloads. A missing course or a failed load leaves the view model
 * unchanged.
 */
package com.veltaren.android.viewmodel.coursetaking.datafetching;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.activity.SafeAsyncTask;
import com.veltaren.android.dao.CourseModel;
import com.veltaren.android.dao.model.Course;
import com.veltaren.android.event.CourseUpdatedEvent;
import com.veltaren.android.job.JobExecuter;
import com.veltaren.android.viewmodel.IDataFetch;
import com.veltaren.android.viewmodel.coursetaking.LectureContainerViewModel;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LectureContainerDataFetcher implements IDataFetch<LectureContainerViewModel> {
    @Inject CourseModel courseModel;
    @Inject JobExecuter jobExecuter;
    @Inject EventBus eventBus;
    @Inject UdemyApplication application;

    private LectureContainerViewModel viewModel;

    private long courseId;

    public LectureContainerDataFetcher() {
        UdemyApplication.getInstance().getAppComponent().inject(this);
        eventBus.register(this);
        //register for bus
    }

    /**
     * Both guards are needed: the first covers events that arrive before fetch, the second drops
     * other courses, for example an event for 9 while 4 is loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CourseUpdatedEvent event) {
        if (viewModel == null) return;
        if (courseId != event.getCourseId()) return;
        // Reuses the view model and id from the last fetch; a new task is created because each
        // task is run once per instance.
        new GetCourseTask(viewModel, courseId).execute();
    }

    @Override
    public void refresh() {
        eventBus.unregister(this);
    }


    public class GetCourseTask extends SafeAsyncTask {
        private LectureContainerViewModel viewModel;
        private long courseId;

        public GetCourseTask(LectureContainerViewModel viewModel, long courseId) {
            // The view model must supply a context before any task is created.
            super(viewModel.getContext());
            this.viewModel = viewModel;
            this.courseId = courseId;
        }

        @Override
        public Object call() throws Throwable {
            return loadCourse();
        }

        protected Course loadCourse() throws Throwable {
            // Reads the store only; nothing queued here.
            return courseModel.getCourse(courseId);
        }

        @Override
        public void onSuccess(Object o) {
            // call's result must be a Course or null because of this cast.
            onCourseLoaded((Course) o);
        }

        protected void onCourseLoaded(Course course) {
            // Null means nothing to show; the view keeps its current state.
            if (course == null) return;
            viewModel.onDataReceived(course);
        }

        @Override
        public void onException(Throwable e) {}

    }

    @Override
    public void fetch(LectureContainerViewModel viewModel, long courseId) {
        this.viewModel = viewModel;
        this.courseId = courseId;
        // Fields are set before the task starts, so an event that arrives during the load already
        // sees the new course id.
        new GetCourseTask(viewModel, courseId).execute();
    }

}
