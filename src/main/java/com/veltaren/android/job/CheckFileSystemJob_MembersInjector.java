/*
 * Sets the two dependency fields of a CheckFileSystemJob, either both from providers in
 * injectMembers or one at a time through the static setters. The setters write the fields
 * directly, so the fields need to be visible within this package.
 */
package com.veltaren.android.job;

import com.veltaren.android.dao.CourseModel;
import com.veltaren.android.service.DownloadManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckFileSystemJob_MembersInjector implements MembersInjector<CheckFileSystemJob> {
  private final Provider<DownloadManager> downloadManagerProvider;

  private final Provider<CourseModel> courseModelProvider;

  public CheckFileSystemJob_MembersInjector(Provider<DownloadManager> downloadManagerProvider,
      Provider<CourseModel> courseModelProvider) {
    this.downloadManagerProvider = downloadManagerProvider;
    this.courseModelProvider = courseModelProvider;
  }

  /**
   * Reads both providers on every call; courseId is left untouched because it is not injected.
   */
  @Override
  public void injectMembers(CheckFileSystemJob instance) {
    instance.downloadManager = downloadManagerProvider.get();
    instance.courseModel = courseModelProvider.get();
  }

  public static void injectDownloadManager(CheckFileSystemJob instance,
      DownloadManager downloadManager) {
    instance.downloadManager = downloadManager;
  }

  public static void injectCourseModel(CheckFileSystemJob instance, CourseModel courseModel) {
    instance.courseModel = courseModel;
  }
}
