/*
 * Builds VideoRepositoryImpl instances for Dagger injection by drawing the media API client,
 * lecture model and DRM license manager from three providers.
 */
package com.veltaren.android.videonew.repository;

import com.veltaren.android.data.dao.LectureModel;
import com.veltaren.android.videonew.repository.api.MediaApiClient;
import com.veltaren.android.videoshared.drm.DrmLicenseManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoRepositoryImpl_Factory implements Factory<VideoRepositoryImpl> {
    public final Provider<MediaApiClient> mediaApiClientProvider;

    public final Provider<LectureModel> lectureModelProvider;

    public final Provider<DrmLicenseManager> drmLicenseManagerProvider;

    /**
     * Only the providers are stored here, so no dependency is resolved until get() runs.
     */
    public VideoRepositoryImpl_Factory(Provider<MediaApiClient> mediaApiClientProvider,
            Provider<LectureModel> lectureModelProvider,
            Provider<DrmLicenseManager> drmLicenseManagerProvider) {
        this.mediaApiClientProvider = mediaApiClientProvider;
        this.lectureModelProvider = lectureModelProvider;
        this.drmLicenseManagerProvider = drmLicenseManagerProvider;
    }

    @Override
    public final VideoRepositoryImpl get() {
        // Each call builds a new repository and asks every provider again, so whether dependencies
        // are shared between calls depends on how those providers are scoped.
        return new VideoRepositoryImpl(
                mediaApiClientProvider.get(),
                lectureModelProvider.get(),
                drmLicenseManagerProvider.get());
    }
}
