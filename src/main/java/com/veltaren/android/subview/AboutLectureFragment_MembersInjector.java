/*
 * Fills the injected fields of an AboutLectureFragment from four javax.inject providers held since
 * construction. injectMembers sets all four at once, while injectLectureModel sets only the
 * lecture model from a value the caller already has.
 */
package com.veltaren.android.subview;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.analytics.ScreenAnalytics;
import com.veltaren.android.dao.LectureModel;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class AboutLectureFragment_MembersInjector implements MembersInjector<AboutLectureFragment> {
  private final Provider<ScreenAnalytics> screenAnalyticsProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<UdemyApplication> udemyApplicationProvider;

  private final Provider<LectureModel> lectureModelProvider;

  public AboutLectureFragment_MembersInjector(Provider<ScreenAnalytics> screenAnalyticsProvider,
      Provider<EventBus> eventBusProvider, Provider<UdemyApplication> udemyApplicationProvider,
      Provider<LectureModel> lectureModelProvider) {
    this.screenAnalyticsProvider = screenAnalyticsProvider;
    this.eventBusProvider = eventBusProvider;
    this.udemyApplicationProvider = udemyApplicationProvider;
    this.lectureModelProvider = lectureModelProvider;
  }

  /**
   * Rejects a null fragment before any provider is asked. Each field then gets the result of a
   * fresh get() call, so whether the fragment shares an instance with other objects depends on how
   * each binding is scoped.
   */
  @Override
  public void injectMembers(AboutLectureFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.screenAnalytics = screenAnalyticsProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.udemyApplication = udemyApplicationProvider.get();
    instance.lectureModel = lectureModelProvider.get();
  }

  /**
   * Writes lectureModel directly, bypassing its provider. The other three fields have no
   * single-field setter here, and a null instance fails with a plain NullPointerException instead
   * of the descriptive one.
   */
  public static void injectLectureModel(
      AboutLectureFragment instance, LectureModel lectureModel) {
    instance.lectureModel = lectureModel;
  }
}
