/*
 * Declares a contract for anything that exposes a screen name string.
 */
package com.veltaren.android.subview

interface Screen{
    val screenName: String
}
