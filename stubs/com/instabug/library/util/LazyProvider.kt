package com.instabug.library.util

/** Stand-in for the SDK's lazy provider: the value is made on first use and kept; a throw leaves it to be made again. */
class LazyProvider<T>(provider: () -> T) {
    val value: T by lazy(provider)
}
