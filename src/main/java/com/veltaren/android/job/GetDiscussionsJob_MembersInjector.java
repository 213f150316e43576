/*
 * Fills the four injected fields of GetDiscussionsJob. injectMembers takes one value from each
 * provider and writes it with the matching static setter. The static setters also work alone for a
 * single field. Each injectMembers call asks the providers again, so repeated injection may hand
 * the job new instances, depending on provider scope.
 */
package com.veltaren.android.job;

import com.veltaren.android.dao.CourseModel;
import com.veltaren.android.dao.DiscussionModel;
import com.veltaren.android.helper.ActivityHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class GetDiscussionsJob_MembersInjector
    implements MembersInjector<GetDiscussionsJob> {
  private final Provider<DiscussionModel> discussionModelProvider;

  private final Provider<CourseModel> courseModelProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<ActivityHelper> activityHelperProvider;

  /**
   * Only stores the providers; none is asked for a value here.
   */
  public GetDiscussionsJob_MembersInjector(
      Provider<DiscussionModel> discussionModelProvider,
      Provider<CourseModel> courseModelProvider,
      Provider<EventBus> eventBusProvider,
      Provider<ActivityHelper> activityHelperProvider) {
    this.discussionModelProvider = discussionModelProvider;
    this.courseModelProvider = courseModelProvider;
    this.eventBusProvider = eventBusProvider;
    this.activityHelperProvider = activityHelperProvider;
  }

  @Override
  public void injectMembers(GetDiscussionsJob instance) {
    injectDiscussionModel(instance, discussionModelProvider.get());
    injectCourseModel(instance, courseModelProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectActivityHelper(instance, activityHelperProvider.get());
  }

  public static void injectDiscussionModel(GetDiscussionsJob instance,
      DiscussionModel discussionModel) {
    instance.discussionModel = discussionModel;
  }

  /**
   * Fills courseModel like the others, although doRun never reads it.
   */
  public static void injectCourseModel(GetDiscussionsJob instance, CourseModel courseModel) {
    instance.courseModel = courseModel;
  }

  public static void injectEventBus(GetDiscussionsJob instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectActivityHelper(GetDiscussionsJob instance,
      ActivityHelper activityHelper) {
    instance.activityHelper = activityHelper;
  }
}
