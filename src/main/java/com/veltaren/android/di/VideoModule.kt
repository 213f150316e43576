/*
 * Provides singleton ExoPlayer pieces for video playback: a disk cache, a bandwidth meter, a data
 * source factory, a track selection factory and an extractors factory. The data source factory
 * nests the default network source inside two custom factories, the outer one taking the shared
 * cache, and the bandwidth meter is shared between provisions.
 */
package com.veltaren.android.di

import android.content.Context
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Util
import com.veltaren.android.player.exoplayer.ObfuscationAwareDataSourceFactory
import com.veltaren.android.player.exoplayer.RemoteCacheDataSourceFactory
import dagger.Module
import dagger.Provides
import java.io.File
import javax.inject.Singleton

@Module
class VideoModule {

    @Singleton
    @Provides
    fun provideCache(context: Context): Cache = SimpleCache(File(context.cacheDir, CACHE_DIRECTORY), LeastRecentlyUsedCacheEvictor(CACHE_SIZE_BYTES))

    @Singleton
    @Provides
    fun provideBandwidthMeter(): DefaultBandwidthMeter = DefaultBandwidthMeter()

    @Singleton
    @Provides
    fun provideDataSourceFactory(context: Context, cache: Cache, bandwidthMeter: DefaultBandwidthMeter): DataSource.Factory {
        // The user agent is built once from the application name.
        // The shared bandwidth meter measures these transfers.
        val defaultDataSourceFactory = DefaultDataSourceFactory(context, Util.getUserAgent(context, "LearnApp"), bandwidthMeter)
        // Nesting puts the default factory innermost, wrapped first by the other custom factory
        // and then by the factory that takes the cache.
        return RemoteCacheDataSourceFactory(cache, ObfuscationAwareDataSourceFactory(defaultDataSourceFactory))
    }

    @Singleton
    @Provides
    fun provideTrackSelectionFactory(bandwidthMeter: DefaultBandwidthMeter): ExoTrackSelection.Factory =
            AdaptiveTrackSelection.Factory()

    @Singleton
    @Provides
    fun provideExtractorsFactory(): ExtractorsFactory = DefaultExtractorsFactory()

    companion object {

        // Subfolder under the app cache directory that holds cached video.
        const val CACHE_DIRECTORY = "videos"
        // Worked: 100 * 1024 = 102,400 as Int, then * 1024L gives 104,857,600 as Long.
        const val CACHE_SIZE_BYTES = 100 * 1024 * 1024L//100 MB
    }

}
