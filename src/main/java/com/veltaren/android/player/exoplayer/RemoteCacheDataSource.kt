/*
 * Routes each opened DataSpec either straight to upstream or through a CacheDataSource, depending
 * on Utils.isLocalUri. open records the choice in currentSource, and read, getUri and close all
 * act on the source that was opened last.
 */
package com.veltaren.android.player.exoplayer

import android.net.Uri
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.TransferListener
import com.veltaren.android.util.Utils

class RemoteCacheDataSource(private val cacheDataSource: CacheDataSource,
                            private val upstreamDataSource: DataSource)
: DataSource {

    /**
     * Defaults to the cache source, so getUri or close called before any open go to the cache.
     */
    private var currentSource: DataSource = cacheDataSource

    override fun open(dataSpec: DataSpec) : Long {
        // matching uris go straight to upstream, everything else goes through the cache
        currentSource = if (Utils.isLocalUri(dataSpec.uri)) upstreamDataSource else cacheDataSource

        return currentSource.open(dataSpec)
    }

    override fun getUri(): Uri? {
        return currentSource.getUri()
    }

    override fun close() {
        currentSource.close()
    }

    override fun addTransferListener(transferListener: TransferListener) {
        // Both sources get the listener because a later open may pick either of them.
        cacheDataSource.addTransferListener(transferListener)
        upstreamDataSource.addTransferListener(transferListener)
    }

    override fun read(buffer: ByteArray, offset: Int, readLength: Int): Int {

        return currentSource.read(buffer, offset, readLength)
    }
}
