package com.veltaren.android.view.clp.card

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.veltaren.android.legacy.R
import com.veltaren.android.view.clp.content.AbstractClpCardContentView

/**
 * A card of the course landing page around one content view. Content of more than
 * COLLAPSED_LINES lines shows only its first rows, with a "show more" that opens the rest.
 */
abstract class BaseClpCardView : LinearLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        orientation = VERTICAL
    }

    fun setCardContent(content: View) {
        removeAllViews()
        addView(content)
    }

    /** Cuts rows after the one that reaches COLLAPSED_LINES lines, when all of them take more. */
    fun adjustContentForLines(linesConsumed: Int, rows: LinearLayout, content: AbstractClpCardContentView) {
        if (linesConsumed <= COLLAPSED_LINES) return
        var lines = 0
        for (i in 0 until rows.childCount) {
            val row = rows.getChildAt(i)
            if (lines >= COLLAPSED_LINES) row.visibility = GONE
            lines += lineCount(row)
        }
        val showMore = TextView(context)
        showMore.id = R.id.clp_card_show_more
        showMore.setText(R.string.show_more)
        showMore.setOnClickListener {
            content.prepareLayout()
            removeView(showMore)
        }
        addView(showMore)
    }

    private fun lineCount(view: View): Int = when (view) {
        is TextView -> view.lineCount
        is ViewGroup -> (0 until view.childCount).sumOf { lineCount(view.getChildAt(it)) }
        else -> 0
    }

    companion object {
        const val COLLAPSED_LINES = 6
    }
}
