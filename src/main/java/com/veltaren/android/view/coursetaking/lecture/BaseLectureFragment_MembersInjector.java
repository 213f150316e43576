package com.veltaren.android.view.coursetaking.lecture;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.analytics.ScreenAnalytics;
import com.veltaren.android.interfaces.CourseTakingConfiguration;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Dagger member injector for BaseLectureFragment. Only courseTakingConfiguration is assigned; the
 * other three providers are held but never read here.
 */
public final class BaseLectureFragment_MembersInjector implements MembersInjector<BaseLectureFragment> {
  private final Provider<ScreenAnalytics> screenAnalytics;

  private final Provider<EventBus> eventBus;

  private final Provider<UdemyApplication> application;

  private final Provider<CourseTakingConfiguration> courseTakingConfiguration;

  public BaseLectureFragment_MembersInjector(
      Provider<ScreenAnalytics> screenAnalytics, Provider<EventBus> eventBus,
      Provider<UdemyApplication> application,
      Provider<CourseTakingConfiguration> courseTakingConfiguration) {
    this.screenAnalytics = screenAnalytics;
    this.eventBus = eventBus;
    this.application = application;
    this.courseTakingConfiguration = courseTakingConfiguration;
  }

  @Override
  public void injectMembers(BaseLectureFragment instance) {
    // A null target is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.courseTakingConfiguration = courseTakingConfiguration.get();
  }

  /**
   * Sets the field directly from a given instance, bypassing the provider.
   */
  public static void injectCourseTakingConfiguration(
      BaseLectureFragment instance, CourseTakingConfiguration courseTakingConfiguration) {
    instance.courseTakingConfiguration = courseTakingConfiguration;
  }
}
