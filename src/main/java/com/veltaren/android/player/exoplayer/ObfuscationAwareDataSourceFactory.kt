package com.veltaren.android.player.exoplayer

import com.google.android.exoplayer2.upstream.DataSource

/** Makes data sources that read through the given factory's sources, undoing the "ufo" obfuscation. */
class ObfuscationAwareDataSourceFactory(private val upstreamFactory: DataSource.Factory) : DataSource.Factory {
    override fun createDataSource(): DataSource = ObfuscationAwareDataSource(upstreamFactory.createDataSource())
}
