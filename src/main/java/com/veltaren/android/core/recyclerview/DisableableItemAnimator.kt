package com.veltaren.android.core.recyclerview

import android.support.v7.widget.DefaultItemAnimator

/** The list's item animator. */
class DisableableItemAnimator : DefaultItemAnimator()
