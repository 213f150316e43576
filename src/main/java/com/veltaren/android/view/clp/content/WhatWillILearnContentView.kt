/*
 * Card content view with only the two-argument, XML-inflation constructor.
 */
package com.veltaren.android.view.clp.content

import android.content.Context
import android.util.AttributeSet

class WhatWillILearnContentView : AbstractClpCardContentView {

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
}
