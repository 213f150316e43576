package com.veltaren.android.core.data

/** A source of the app's data that screens and jobs share (a marker for the data managers). */
interface DataManager
