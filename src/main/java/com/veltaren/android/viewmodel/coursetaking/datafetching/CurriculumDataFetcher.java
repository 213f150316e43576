/*
 * Loads the stored course on a SafeAsyncTask and passes it to the curriculum view model. It does
 * not register with the event bus, so each fetch delivers at most one result, and a later change
 * to the course reaches the view only through another fetch. A missing course and a failed load
 * both leave the view model untouched. refresh does nothing.
 */
package com.veltaren.android.viewmodel.coursetaking.datafetching;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.activity.SafeAsyncTask;
import com.veltaren.android.dao.CourseModel;
import com.veltaren.android.dao.UserModel;
import com.veltaren.android.dao.model.Course;
import com.veltaren.android.job.JobExecuter;
import com.veltaren.android.viewmodel.IDataFetch;
import com.veltaren.android.viewmodel.coursetaking.CurriculumViewModel;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class CurriculumDataFetcher implements IDataFetch<CurriculumViewModel> {
    @Inject CourseModel courseModel;
    @Inject UserModel userModel;
    @Inject JobExecuter jobExecuter;
    @Inject EventBus eventBus;
    @Inject UdemyApplication application;

    private CurriculumViewModel viewModel;
    private long courseId;

    public CurriculumDataFetcher() {
        UdemyApplication.getInstance().getAppComponent().inject(this);
    }

    @Override
    public void fetch(CurriculumViewModel viewModel, long courseId) {
        this.viewModel = viewModel;
        this.courseId = courseId;
        // Each fetch starts a new task; overlapping fetches each deliver their own result, in the
        // order they finish.
        new GetCourseTask(viewModel, courseId).execute();
    }

    public class GetCourseTask extends SafeAsyncTask {
        private CurriculumViewModel viewModel;
        private long courseId;

        /**
         * The context is taken from the view model, so the view model must already be able to
         * supply one when fetch is called.
         */
        public GetCourseTask(CurriculumViewModel viewModel, long courseId) {
            super(viewModel.getContext());
            this.viewModel = viewModel;
            this.courseId = courseId;
        }

        @Override
        public Object call() throws Throwable {
            return loadCourse();
        }

        protected Course loadCourse() throws Throwable {
            // Only reads the local store; no job is queued here, even if the course is missing.
            return courseModel.getCourse(courseId);
        }

        @Override
        public void onSuccess(Object o) {
            // The cast requires loadCourse to return a Course or null.
            onCourseLoaded((Course) o);
        }

        protected void onCourseLoaded(Course course) {
            // A null course is treated as nothing to show rather than an error.
            if (course == null) return;
            viewModel.onDataReceived(course);
        }

        @Override
        public void onException(Throwable e) {}

    }


    @Override
    public void refresh() {
        // empty
    }

}
