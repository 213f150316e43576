/*
 * Keeps an image view's height at its measured width times a height-to-width ratio. The ratio
 * starts at the shared defaultRatio and can be replaced by the xRatio and yRatio layout attributes
 * or by setAspectRatio.
 */
package com.veltaren.android.subview

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.veltaren.android.legacy.R

class AspectRatioImageView : ImageView {
    /**
     * Copies the value of defaultRatio at construction, so later changes to that field affect only
     * views created afterwards.
     */
    private var aspectRatio = defaultRatio

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(context, attrs)
    }
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        readAttributes(context, attrs)
    }

    private fun readAttributes(context: Context?, attrs: AttributeSet?) {
        context?.theme?.obtainStyledAttributes(attrs, R.styleable.AspectRationImageView, 0, 0)?.let { attr ->
            try {
                val x = attr.getInteger(R.styleable.AspectRationImageView_xRatio, 0)
                val y = attr.getInteger(R.styleable.AspectRationImageView_yRatio, 0)
                // A zero or missing value on either axis keeps the current ratio. Example: xRatio
                // 4 and yRatio 3 give 0.75.
                if (x > 0 && y > 0) {
                    aspectRatio = y.toFloat() / x.toFloat()
                }
            } finally {
                // Recycling in finally returns the TypedArray even when reading an attribute
                // throws.
                attr.recycle()
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = measuredWidth
        // Example: a width of 320 with the 9/16 default gives 180; toInt truncates any fraction.
        val height = (width * aspectRatio).toInt()
        setMeasuredDimension(width, height)
    }

    fun setAspectRatio(ratio: Float) {
        aspectRatio = ratio
        invalidate()
    }

    companion object {
        const val defaultAspectRatio = 0.75f
        @JvmField
        var defaultRatio = 9f / 16f
    }
}
