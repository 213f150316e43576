/*
 * Returns fixed header names and values from its decode methods and ignores every seed or index
 * argument. decodeFirst and decodeByIndex instead return strings from native functions.
 */
package com.instabug.library.networkv2.authorization.ispx

/**
 * Supplies request header names and values; two of them come from the native library.
 */
internal class LSP : StringDecoder {

    init {
        // runCatching swallows a load failure, so construction still succeeds, but a later call to
        // Csqp or gQlh then throws UnsatisfiedLinkError.
        runCatching { System.loadLibrary("ibg-native") }
    }

    override fun decodeFirst(seed: Int): String = Csqp()
    override fun decodeSecond(seed: Int): String = "Accept-Charset"
    override fun decodeThird(seed: Int): String = ":"
    override fun decodeLast(): String = "UTF-8"
    override fun decodeTail(): String {
        return "Content-Type"
    }
    override fun decodeHead(index: Int): String {
        return "Authorization"
    }
    override fun decodeMiddle(seed: Int): String {
        return "amx "
    }
    override fun decodeByIndex(idx: Int): String {
        return gQlh()
    }

    @Suppress("FunctionName")
    external fun Csqp(): String

    external fun gQlh(): String
}
