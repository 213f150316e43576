/*
 * Loads the course category list and stores it through the category model. onRun subscribes to the
 * discovery configuration's category stream on the I/O scheduler and returns without waiting. Each
 * result is wrapped in a CourseCategoryList and, when not empty, saved through post. Stream errors
 * go to the log, so they never reach shouldReRunOnThrowable, which retries only throwables from
 * onRun itself and only when isRetryable allows.
 */
package com.veltaren.android.job;

import com.birbit.android.jobqueue.RetryConstraint;
import com.veltaren.android.UdemyApplication;
import com.veltaren.android.client.UdemyAPI20;
import com.veltaren.android.dao.CourseCategoryModel;
import com.veltaren.android.dao.model.CourseCategoryList;
import com.veltaren.android.di.AppComponent;
import com.veltaren.android.interfaces.DiscoveryConfiguration;
import com.veltaren.android.rx.RxSchedulers;
import com.veltaren.android.util.Utils;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import timber.log.Timber;

public class GetCourseCategoriesJob extends UdemyBaseJob {

    @Inject transient UdemyAPI20.UdemyAPI20Client apiClient;
    @Inject transient CourseCategoryModel courseCategoryModel;
    @Inject transient UdemyApplication application;
    @Inject transient DiscoveryConfiguration discoveryConfiguration;

    /**
     * Holds the live subscription so doFinally can dispose of it; transient keeps it out of Java
     * serialization of the job.
     */
    transient Disposable subscription;

    public GetCourseCategoriesJob() {
        super(true, "c", Priority.USER_FACING);
    }

    /**
     * Same as the default constructor, but passes a retry value on to the base job.
     */
    public GetCourseCategoriesJob(int retry) {
        super(true, "c", Priority.USER_FACING, retry);
    }

    @Override public void onRun() {
        Utils.checkNotOnValidThread();
        subscription = discoveryConfiguration.fetchCategories().map(CourseCategoryList::new)
          .subscribeOn(RxSchedulers.getIoScheduler())
          .doFinally(this::cancelSubscription)
          .subscribe(this::handleCategories, Timber::e);
    }

    /**
     * Checking isDisposed first means a repeated call does nothing.
     */
    private void cancelSubscription() throws Exception {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    private void handleCategories(CourseCategoryList courseCategoryList) throws Exception {
        // A null or empty list writes nothing to the model.
        if (courseCategoryList != null && courseCategoryList.getCourseCategoryList().size() > 0) {
            post(() -> saveCourseCategories(courseCategoryList));
        }
    }

    private void saveCourseCategories(CourseCategoryList courseCategoryList) {
        courseCategoryModel.saveCourseCategories(courseCategoryList.getCourseCategoryList());
    }

    @Override public void onCancel(int cancelReason, Throwable throwable) {
        // empty
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return new RetryConstraint(isRetryable(throwable));
    }

    @Override
    public void onAdded() {

    }

    @Override public void inject(AppComponent appComponent) {
        appComponent.inject(this);
    }
}
