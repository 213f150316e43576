package com.veltaren.android.view

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet

/** The list of a page whose rows an Epoxy controller builds (the fragment sets the controller's adapter). */
class EpoxyRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    RecyclerView(context, attrs, defStyle)
