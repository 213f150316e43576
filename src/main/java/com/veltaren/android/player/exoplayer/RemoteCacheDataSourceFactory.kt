package com.veltaren.android.player.exoplayer

import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource

/** Makes data sources that cache remote media and read local files directly. */
class RemoteCacheDataSourceFactory(private val cache: Cache, private val upstreamFactory: DataSource.Factory) : DataSource.Factory {
    override fun createDataSource(): DataSource {
        val upstream = upstreamFactory.createDataSource()
        return RemoteCacheDataSource(CacheDataSource(cache, upstream), upstream)
    }
}
