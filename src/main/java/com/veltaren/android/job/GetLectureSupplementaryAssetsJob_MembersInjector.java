package com.veltaren.android.job;

import com.veltaren.android.client.UdemyAPI20;
import com.veltaren.android.dao.AssetModel;
import com.veltaren.android.dao.LectureModel;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Sets the four injected fields of GetLectureSupplementaryAssetsJob from their providers, in the
 * order the constructor takes them.
 */
public final class GetLectureSupplementaryAssetsJob_MembersInjector
    implements MembersInjector<GetLectureSupplementaryAssetsJob> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<LectureModel> lectureModelProvider;

  private final Provider<AssetModel> assetModelProvider;

  private final Provider<UdemyAPI20.UdemyAPI20Client> apiClientProvider;

  public GetLectureSupplementaryAssetsJob_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<LectureModel> lectureModelProvider,
      Provider<AssetModel> assetModelProvider,
      Provider<UdemyAPI20.UdemyAPI20Client> apiClientProvider) {
    this.eventBusProvider = eventBusProvider;
    this.lectureModelProvider = lectureModelProvider;
    this.assetModelProvider = assetModelProvider;
    this.apiClientProvider = apiClientProvider;
  }

  /**
   * Each call asks every provider once. Whether instances are shared depends on how the providers
   * are scoped.
   */
  @Override
  public void injectMembers(GetLectureSupplementaryAssetsJob instance) {
    injectEventBus(instance, eventBusProvider.get());
    injectLectureModel(instance, lectureModelProvider.get());
    injectAssetModel(instance, assetModelProvider.get());
    injectApiClient(instance, apiClientProvider.get());
  }

  /**
   * Static setters let a component fill a single field without an injector instance.
   */
  public static void injectEventBus(GetLectureSupplementaryAssetsJob instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectLectureModel(GetLectureSupplementaryAssetsJob instance,
      LectureModel lectureModel) {
    instance.lectureModel = lectureModel;
  }

  public static void injectAssetModel(GetLectureSupplementaryAssetsJob instance,
      AssetModel assetModel) {
    instance.assetModel = assetModel;
  }

  public static void injectApiClient(GetLectureSupplementaryAssetsJob instance,
      UdemyAPI20.UdemyAPI20Client apiClient) {
    instance.apiClient = apiClient;
  }
}
