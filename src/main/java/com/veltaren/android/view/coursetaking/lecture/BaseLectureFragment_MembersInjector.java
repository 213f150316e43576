/*
 * Fills a BaseLectureFragment's injectable fields from four providers. injectMembers checks for
 * null, then calls get() on each provider and stores the result. The static helper lets subclass
 * injectors set just courseTakingConfiguration.
 */
package com.veltaren.android.view.coursetaking.lecture;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.activity.BaseFragment;
import com.veltaren.android.analytics.ScreenAnalytics;
import com.veltaren.android.interfaces.CourseTakingConfiguration;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Dagger member injector for BaseLectureFragment. It assigns courseTakingConfiguration and the
 * three fields of BaseFragment.
 */
public final class BaseLectureFragment_MembersInjector implements MembersInjector<BaseLectureFragment> {
  /**
   * One provider per field. get() is called only inside injectMembers, never when the injector is
   * constructed.
   */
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
    // A null instance fails fast, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // BaseViewModelFragment declares an eventBus of its own, which hides BaseFragment's.
    instance.screenAnalytics = screenAnalytics.get();
    ((BaseFragment) instance).eventBus = eventBus.get();
    instance.udemyApplication = application.get();
    instance.courseTakingConfiguration = courseTakingConfiguration.get();
  }

  /**
   * Subclass injectors in the errorstate package call this because the field is package-private in
   * this package and they cannot assign it directly.
   */
  public static void injectCourseTakingConfiguration(
      BaseLectureFragment instance, CourseTakingConfiguration courseTakingConfiguration) {
    instance.courseTakingConfiguration = courseTakingConfiguration;
  }
}
