/*
 * Fills the three injected fields of BookmarkViewModel. injectMembers calls each provider's get
 * once per injection and assigns the result to the matching field. The static setters each assign
 * one field from a value the caller supplies.
 */
package com.veltaren.android.viewmodel.coursetaking.lecture;

import com.veltaren.android.analytics.ILectureAnalytics;
import com.veltaren.android.helper.BookmarkHelper;
import com.veltaren.android.helper.ExoplayerManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookmarkViewModel_MembersInjector implements MembersInjector<BookmarkViewModel> {
  private final Provider<BookmarkHelper> bookmarkHelperProvider;

  private final Provider<ExoplayerManager> exoplayerManagerProvider;

  private final Provider<ILectureAnalytics> lectureAnalyticsProvider;

  public BookmarkViewModel_MembersInjector(
      Provider<BookmarkHelper> bookmarkHelperProvider,
      Provider<ExoplayerManager> exoplayerManagerProvider,
      Provider<ILectureAnalytics> lectureAnalyticsProvider) {
    this.bookmarkHelperProvider = bookmarkHelperProvider;
    this.exoplayerManagerProvider = exoplayerManagerProvider;
    this.lectureAnalyticsProvider = lectureAnalyticsProvider;
  }

  @Override
  public void injectMembers(BookmarkViewModel instance) {
    // A null target fails at once with a NullPointerException, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are package-private, which lets this class in the same package assign them
    // directly.
    instance.bookmarkHelper = bookmarkHelperProvider.get();
    instance.exoplayerManager = exoplayerManagerProvider.get();
    instance.lectureAnalytics = lectureAnalyticsProvider.get();
  }

  /**
   * Sets only bookmarkHelper and leaves the other two fields as they are.
   */
  public static void injectBookmarkHelper(BookmarkViewModel instance, BookmarkHelper bookmarkHelper) {
    instance.bookmarkHelper = bookmarkHelper;
  }

  public static void injectExoplayerManager(BookmarkViewModel instance, ExoplayerManager exoplayerManager) {
    instance.exoplayerManager = exoplayerManager;
  }

  public static void injectLectureAnalytics(BookmarkViewModel instance, ILectureAnalytics lectureAnalytics) {
    instance.lectureAnalytics = lectureAnalytics;
  }
}
