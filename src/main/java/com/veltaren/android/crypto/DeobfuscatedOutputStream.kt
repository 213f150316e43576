package com.veltaren.android.crypto

import java.io.FilterOutputStream
import java.io.OutputStream

/** Writes an obfuscated file's bytes back as they were: the XOR of ObfuscatedOutputStream undone. */
class DeobfuscatedOutputStream(out: OutputStream) : FilterOutputStream(out) {
    override fun write(b: Int) {
        super.write(b xor 0x55)
    }
}
