/*
 * Fills the four @Inject fields of ModelInjectHelper from four providers. The constructor or
 * create stores the providers. injectMembers then takes one value from each provider, in the order
 * lecture, course, user, asset, and writes it through the matching static setter. Each static
 * setter writes one field directly, which works because those fields are package-private and this
 * class is in the same package.
 */
package com.veltaren.android.dao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModelInjectHelper_MembersInjector
    implements MembersInjector<ModelInjectHelper> {
  private final Provider<LectureModel> lectureModelProvider;
  private final Provider<CourseModel> courseModelProvider;
  private final Provider<UserModel> userModelProvider;
  private final Provider<AssetModel> assetModelProvider;

  public ModelInjectHelper_MembersInjector(
      Provider<LectureModel> lectureModelProvider,
      Provider<CourseModel> courseModelProvider,
      Provider<UserModel> userModelProvider,
      Provider<AssetModel> assetModelProvider) {
    this.lectureModelProvider = lectureModelProvider;
    this.courseModelProvider = courseModelProvider;
    this.userModelProvider = userModelProvider;
    this.assetModelProvider = assetModelProvider;
  }

  public static MembersInjector<ModelInjectHelper> create(
      Provider<LectureModel> lectureModelProvider,
      Provider<CourseModel> courseModelProvider,
      Provider<UserModel> userModelProvider,
      Provider<AssetModel> assetModelProvider) {
    return new ModelInjectHelper_MembersInjector(
        lectureModelProvider, courseModelProvider, userModelProvider, assetModelProvider);
  }

  @Override
  public void injectMembers(ModelInjectHelper instance) {
    injectLectureModel(instance, lectureModelProvider.get());
    injectCourseModel(instance, courseModelProvider.get());
    injectUserModel(instance, userModelProvider.get());
    injectAssetModel(instance, assetModelProvider.get());
  }

  public static void injectLectureModel(ModelInjectHelper instance, LectureModel lectureModel) {
    instance.lectureModel = lectureModel;
  }

  public static void injectCourseModel(ModelInjectHelper instance, CourseModel courseModel) {
    instance.courseModel = courseModel;
  }

  public static void injectUserModel(ModelInjectHelper instance, UserModel userModel) {
    instance.userModel = userModel;
  }

  public static void injectAssetModel(ModelInjectHelper instance, AssetModel assetModel) {
    instance.assetModel = assetModel;
  }
}
