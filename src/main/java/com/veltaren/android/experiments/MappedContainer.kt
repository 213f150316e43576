package com.veltaren.android.experiments

/**
 * map is lateinit, so reading it before it is assigned throws.
 */
abstract class MappedContainer {
    // Raw values backing the mapped properties
    open lateinit var map: MutableMap<String, Any?>
}
