/*
 * Dagger fills a BaseErrorStateLectureFragment from five providers, one per field. injectMembers
 * rejects null, then sets the BaseFragment fields and screenAnalytics directly. It routes
 * courseTakingConfiguration through the base lecture injector's helper and assigns
 * exoplayerManager itself. The static helper sets only the player manager.
 */
package com.veltaren.android.view.coursetaking.lecture.errorstate;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.activity.BaseFragment;
import com.veltaren.android.analytics.ScreenAnalytics;
import com.veltaren.android.helper.ExoplayerManager;
import com.veltaren.android.interfaces.CourseTakingConfiguration;
import com.veltaren.android.view.coursetaking.lecture.BaseLectureFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Dagger member injector for the error-state base. It assigns exoplayerManager and the inherited
 * fields.
 */
public final class BaseErrorStateLectureFragment_MembersInjector implements
    MembersInjector<BaseErrorStateLectureFragment> {
  private final Provider<ScreenAnalytics> screenAnalytics;

  private final Provider<EventBus> eventBus;

  private final Provider<UdemyApplication> application;

  private final Provider<CourseTakingConfiguration> courseTakingConfiguration;

  /**
   * The one provider this injector adds beyond those of BaseLectureFragment_MembersInjector.
   */
  private final Provider<ExoplayerManager> exoplayerManager;

  public BaseErrorStateLectureFragment_MembersInjector(
      Provider<ScreenAnalytics> screenAnalytics, Provider<EventBus> eventBus,
      Provider<UdemyApplication> application,
      Provider<CourseTakingConfiguration> courseTakingConfiguration,
      Provider<ExoplayerManager> exoplayerManager) {
    this.screenAnalytics = screenAnalytics;
    this.eventBus = eventBus;
    this.application = application;
    this.courseTakingConfiguration = courseTakingConfiguration;
    this.exoplayerManager = exoplayerManager;
  }

  @Override
  public void injectMembers(BaseErrorStateLectureFragment instance) {
    // A null instance throws before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // BaseViewModelFragment declares an eventBus of its own, which hides BaseFragment's.
    instance.screenAnalytics = screenAnalytics.get();
    ((BaseFragment) instance).eventBus = eventBus.get();
    instance.udemyApplication = application.get();
    // courseTakingConfiguration is package-private in the parent package, so it can only be set
    // through that injector's static helper.
    BaseLectureFragment_MembersInjector.injectCourseTakingConfiguration(
        instance, courseTakingConfiguration.get());
    // exoplayerManager is package-private in this same package, so it is assigned directly.
    instance.exoplayerManager = exoplayerManager.get();
  }

  /**
   * Sets only this field. NonSupportedLectureFragment_MembersInjector assigns the same field
   * directly instead of calling this.
   */
  public static void injectExoplayerManager(
      BaseErrorStateLectureFragment instance, ExoplayerManager exoplayerManager) {
    instance.exoplayerManager = exoplayerManager;
  }
}
