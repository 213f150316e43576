/*
 * Dagger fills a NonSupportedLectureFragment from six providers. injectMembers rejects null, then
 * sets the BaseFragment fields and screenAnalytics directly and sets courseTakingConfiguration
 * through the base lecture injector's helper. It assigns exoplayerManager and lectureModel
 * directly, since both are package-visible here. The static injectLectureModel sets only the field
 * this class adds.
 */
package com.veltaren.android.view.coursetaking.lecture.errorstate;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.activity.BaseFragment;
import com.veltaren.android.analytics.ScreenAnalytics;
import com.veltaren.android.dao.LectureModel;
import com.veltaren.android.helper.ExoplayerManager;
import com.veltaren.android.interfaces.CourseTakingConfiguration;
import com.veltaren.android.view.coursetaking.lecture.BaseLectureFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Dagger member injector for NonSupportedLectureFragment. It assigns lectureModel and the
 * inherited fields.
 */
public final class NonSupportedLectureFragment_MembersInjector implements
    MembersInjector<NonSupportedLectureFragment> {
  private final Provider<ScreenAnalytics> screenAnalytics;

  private final Provider<EventBus> eventBus;

  private final Provider<UdemyApplication> application;

  private final Provider<CourseTakingConfiguration> courseTakingConfiguration;

  private final Provider<ExoplayerManager> exoplayerManager;

  /**
   * The only provider not shared with BaseErrorStateLectureFragment_MembersInjector.
   */
  private final Provider<LectureModel> lectureModel;

  public NonSupportedLectureFragment_MembersInjector(
      Provider<ScreenAnalytics> screenAnalytics, Provider<EventBus> eventBus,
      Provider<UdemyApplication> application,
      Provider<CourseTakingConfiguration> courseTakingConfiguration,
      Provider<ExoplayerManager> exoplayerManager, Provider<LectureModel> lectureModel) {
    this.screenAnalytics = screenAnalytics;
    this.eventBus = eventBus;
    this.application = application;
    this.courseTakingConfiguration = courseTakingConfiguration;
    this.exoplayerManager = exoplayerManager;
    this.lectureModel = lectureModel;
  }

  @Override
  public void injectMembers(NonSupportedLectureFragment instance) {
    // A null instance throws before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // BaseViewModelFragment declares an eventBus of its own, which hides BaseFragment's.
    instance.screenAnalytics = screenAnalytics.get();
    ((BaseFragment) instance).eventBus = eventBus.get();
    instance.udemyApplication = application.get();
    // The helper call is needed because courseTakingConfiguration is package-private in the parent
    // package.
    BaseLectureFragment_MembersInjector.injectCourseTakingConfiguration(
        instance, courseTakingConfiguration.get());
    // This sets the same field that
    // BaseErrorStateLectureFragment_MembersInjector.injectExoplayerManager would, just without the
    // call.
    instance.exoplayerManager = exoplayerManager.get();
    instance.lectureModel = lectureModel.get();
  }

  /**
   * Touches only lectureModel and leaves the inherited fields as they are.
   */
  public static void injectLectureModel(
      NonSupportedLectureFragment instance, LectureModel lectureModel) {
    instance.lectureModel = lectureModel;
  }
}
