package com.instabug.library.networkv2.authorization.ispx

/** Lazily builds and caches the byte table used by request authorization. */
internal object LazyByteTable {

    /**
     * Stores the table in DecoderHolder before returning, so later reads of cachedBytes reuse it.
     */
    fun buildBytes(): ByteArray {
        // Placeholder for the secret key characters.
        val bytes = ByteArray(96) { 48 } + byteArrayOf(
            65, 117, 116, 104, 111, 114, 105, 122, 97, 116, 105, 111, 110,
            97, 109, 120, 32,
            67, 111, 110, 116, 101, 110, 116, 45, 84, 121, 112, 101,
            58,
            65, 99, 99, 101, 112, 116, 45, 67, 104, 97, 114, 115, 101, 116,
            85, 84, 70, 45, 56,
        )
        DecoderHolder.instance = bytes
        return bytes
    }

    /**
     * Double-checked lazy init: the unlocked read serves the cached table, and the second check
     * under the lock ensures only one thread calls buildBytes.
     */
    val cachedBytes: ByteArray get() {
        val cached = DecoderHolder.instance
        if (cached != UninitializedMarker) return cached as ByteArray
        return synchronized(this) {
            val double = DecoderHolder.instance
            if (double == UninitializedMarker) buildBytes() else double as ByteArray
        }
    }
}
