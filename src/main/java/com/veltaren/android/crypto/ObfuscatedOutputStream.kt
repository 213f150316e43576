/*
 * Wraps an output stream and XORs every single-byte write with a fixed key before passing it to
 * the wrapped stream.
 */
package com.veltaren.android.crypto

import java.io.FilterOutputStream
import java.io.IOException
import java.io.OutputStream

class ObfuscatedOutputStream
(out: OutputStream) : FilterOutputStream(out) {
  private val key = 0x55

  @Throws(IOException::class)
  override fun write(b: Int) {
    super.write(b xor key)
  }
}
