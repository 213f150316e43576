package com.veltaren.android.job;

import com.veltaren.android.client.UdemyAPI20;
import com.veltaren.android.dao.AssetModel;
import com.veltaren.android.dao.LectureModel;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Sets the four injected fields of GetLectureJob from their providers. Those fields are transient,
 * so serialization drops them and inject must set them again.
 */
public final class GetLectureJob_MembersInjector implements MembersInjector<GetLectureJob> {
  private final Provider<UdemyAPI20.UdemyAPI20Client> apiClientProvider;

  private final Provider<LectureModel> lectureModelProvider;

  private final Provider<AssetModel> assetModelProvider;

  private final Provider<EventBus> eventBusProvider;

  public GetLectureJob_MembersInjector(
      Provider<UdemyAPI20.UdemyAPI20Client> apiClientProvider,
      Provider<LectureModel> lectureModelProvider,
      Provider<AssetModel> assetModelProvider,
      Provider<EventBus> eventBusProvider) {
    this.apiClientProvider = apiClientProvider;
    this.lectureModelProvider = lectureModelProvider;
    this.assetModelProvider = assetModelProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * One provider call per field per injection, in a fixed order.
   */
  @Override
  public void injectMembers(GetLectureJob instance) {
    injectApiClient(instance, apiClientProvider.get());
    injectLectureModel(instance, lectureModelProvider.get());
    injectAssetModel(instance, assetModelProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  /**
   * Static setters let a component fill a single field on its own.
   */
  public static void injectApiClient(GetLectureJob instance,
      UdemyAPI20.UdemyAPI20Client apiClient) {
    instance.apiClient = apiClient;
  }

  public static void injectLectureModel(GetLectureJob instance, LectureModel lectureModel) {
    instance.lectureModel = lectureModel;
  }

  public static void injectAssetModel(GetLectureJob instance, AssetModel assetModel) {
    instance.assetModel = assetModel;
  }

  public static void injectEventBus(GetLectureJob instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
