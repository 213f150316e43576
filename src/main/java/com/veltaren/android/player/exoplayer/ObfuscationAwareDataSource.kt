package com.veltaren.android.player.exoplayer

import android.net.Uri
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.TransferListener
import org.apache.commons.io.FilenameUtils
import org.apache.commons.lang3.StringUtils

/** A data source that XORs the bytes it reads when the path matches "ufo". */
class ObfuscationAwareDataSource(private val delegate: DataSource) : DataSource {

    private var obfuscated: Boolean = false

    override fun open(dataSpec: DataSpec): Long {
        val path = dataSpec.uri.path?.toString()
        obfuscated = StringUtils.isNotEmpty(path) && FilenameUtils.isExtension(path, "ufo")
        return delegate.open(dataSpec)
    }

    override fun read(buffer: ByteArray, offset: Int, readLength: Int): Int {
        val actualRead = delegate.read(buffer, offset, readLength)
        if (buffer != null && obfuscated) {
            // The XOR range runs from offset to offset plus readLength, clipped to the buffer end.
            // For example, offset 10 and readLength 100 with a buffer of size 64 gives bytes 10
            // through 63.
            val end = (offset + readLength).coerceAtMost(buffer.size) - 1
            for (i in offset..end) {
                buffer[i] = (buffer[i].toInt() xor 0x55).toByte()
            }
        }
        return actualRead
    }

    override fun close() {
        delegate.close()
    }

    override fun addTransferListener(transferListener: TransferListener) {
        delegate.addTransferListener(transferListener)
    }

    override fun getUri(): Uri? {
        return delegate.getUri()
    }
}
