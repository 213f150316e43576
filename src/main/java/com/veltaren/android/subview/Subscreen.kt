package com.veltaren.android.subview

/** A screen shown inside another one; only the outer screen is tracked. */
interface Subscreen
