package com.veltaren.android.view

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet
import android.view.View

/** A course's badge (its text, e.g. "Bestseller"); shown only when the course has one. */
class CourseBadgeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    /** The badge's kind, as the API names it. */
    var type: String? = null
        private set

    fun setType(type: String?) {
        this.type = type
        visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
