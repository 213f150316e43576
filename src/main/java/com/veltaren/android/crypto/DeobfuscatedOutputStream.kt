package com.veltaren.android.crypto

import java.io.OutputStream

/** Writes back the bytes an [ObfuscatedOutputStream] stored: XOR with the same key restores each one. */
class DeobfuscatedOutputStream(out: OutputStream) : ObfuscatedOutputStream(out)
