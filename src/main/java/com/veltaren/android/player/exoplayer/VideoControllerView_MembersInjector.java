/*
 * Fills a VideoControllerView's injected fields from providers. injectMembers passes an event bus,
 * a bookmark helper, a lecture analytics object and a player manager to public static setters, and
 * each setter writes the view's field directly.
 */
package com.veltaren.android.player.exoplayer;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.analytics.LectureAnalytics;
import com.veltaren.android.helper.BookmarkHelper;
import com.veltaren.android.helper.ExoplayerManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class VideoControllerView_MembersInjector
    implements MembersInjector<VideoControllerView> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<UdemyApplication> applicationProvider;

  private final Provider<BookmarkHelper> bookmarkHelperProvider;

  private final Provider<LectureAnalytics> lectureAnalyticsProvider;

  private final Provider<ExoplayerManager> exoplayerManagerProvider;

  /**
   * Providers are only stored here; nothing is requested from them until injectMembers.
   */
  public VideoControllerView_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<UdemyApplication> applicationProvider,
      Provider<BookmarkHelper> bookmarkHelperProvider,
      Provider<LectureAnalytics> lectureAnalyticsProvider,
      Provider<ExoplayerManager> exoplayerManagerProvider) {
    this.eventBusProvider = eventBusProvider;
    this.applicationProvider = applicationProvider;
    this.bookmarkHelperProvider = bookmarkHelperProvider;
    this.lectureAnalyticsProvider = lectureAnalyticsProvider;
    this.exoplayerManagerProvider = exoplayerManagerProvider;
  }

  @Override
  public void injectMembers(VideoControllerView instance) {
    // Order is event bus, bookmark helper, analytics, player manager. A provider that throws stops
    // the sequence with the earlier fields already set.
    injectEventBus(instance, eventBusProvider.get());
    injectBookmarkHelper(instance, bookmarkHelperProvider.get());
    injectLectureAnalytics(instance, lectureAnalyticsProvider.get());
    injectExoplayerManager(instance, exoplayerManagerProvider.get());
  }

  /**
   * A direct field write with no null check; it can also be called alone to set just this field.
   */
  public static void injectBookmarkHelper(VideoControllerView instance,
      BookmarkHelper bookmarkHelper) {
    instance.bookmarkHelper = bookmarkHelper;
  }

  public static void injectEventBus(VideoControllerView instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectLectureAnalytics(VideoControllerView instance,
      LectureAnalytics lectureAnalytics) {
    instance.lectureAnalytics = lectureAnalytics;
  }

  public static void injectExoplayerManager(VideoControllerView instance,
      ExoplayerManager exoplayerManager) {
    instance.exoplayerManager = exoplayerManager;
  }
}
