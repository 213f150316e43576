package com.veltaren.android.view.clp.content

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout

/**
 * The content of a course landing page card. prepareLayout shows all of it again, so the card can
 * count its lines before it cuts it short.
 */
abstract class AbstractClpCardContentView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    fun prepareLayout() {
        showAll(this)
    }

    private fun showAll(group: ViewGroup) {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            child.visibility = VISIBLE
            if (child is ViewGroup) showAll(child)
        }
    }
}
