/*
 * A FrameLayout pill that inflates a data-bound layout, styles its text as primary or secondary
 * from XML attributes, and uses a stroked capsule outline as its background. All three
 * constructors funnel into initView, which reads the attributes into primary before initBackground
 * picks the outline color from it. The viewModel and text setters push their values straight into
 * the binding.
 */
package com.veltaren.android.view.clp

import android.content.Context
import android.databinding.DataBindingUtil
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.support.v4.content.ContextCompat
import android.support.v4.widget.TextViewCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.veltaren.android.legacy.R
import com.veltaren.android.legacy.databinding.ViewClpPillsBinding
import com.veltaren.android.viewmodel.clp.CLPViewModel

class ClpPillsView : FrameLayout {

    private lateinit var binding: ViewClpPillsBinding
    /**
     * Read from the primary_pill attribute in initView; initBackground depends on it, so it must
     * be set first.
     */
    private var primary = false

    var viewModel: CLPViewModel? = null
        set(value) {
            binding.viewModel = value
            // Applies the new view model now rather than on the next frame.
            binding.executePendingBindings()
        }

    var text: String? = null
        set(value) {
            binding.pillText.text = value
        }

    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context, attrs)
    }

    private fun initView(context: Context?, attrs: AttributeSet?) {
        // attachToRoot is true, so the inflated layout becomes this view's child.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_clp_pills, this, true)
        binding.executePendingBindings()

        // With a null context or theme, no attributes are read and neither text style is applied;
        // with null attrs, primary stays false.
        context?.theme?.obtainStyledAttributes(attrs, R.styleable.ClpPillsView, 0, 0)?.apply {
            try {
                primary = getBoolean(R.styleable.ClpPillsView_primary_pill, false)
                if (primary) {
                    // May be null when no icon attribute is given, in which case no icon is shown.
                    val drawable = getDrawable(R.styleable.ClpPillsView_primary_pill_icon)
                    TextViewCompat.setTextAppearance(binding.pillText, R.style.ClpHeaderPillsTextPrimary)
                    binding.pillText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                    binding.pillText.compoundDrawablePadding = resources.getDimensionPixelOffset(R.dimen.clp_header_pills_drawable_padding)
                } else {
                    TextViewCompat.setTextAppearance(binding.pillText, R.style.ClpHeaderPillsTextSecondary)
                }
            } finally {
                // Recycling in finally releases the TypedArray even if a lookup throws.
                recycle()
            }
        }
        // Clears the ViewGroup flag that skips drawing for this view.
        setWillNotDraw(false)
        initBackground()
    }

    private fun initBackground() {
        ShapeDrawable(CapsuleShape()).apply {
            paint.apply {
                // STROKE draws only the outline, so the pill's inside stays see-through.
                style = Paint.Style.STROKE
                if (primary) {
                    color = ContextCompat.getColor(context, R.color.midnight_lightest)
                } else {
                    color = ContextCompat.getColor(context, R.color.midnight_lighter)
                }
                strokeWidth = resources.getDimension(R.dimen.clp_header_pills_paint_stroke)
            }
            background = this
        }
    }

    class CapsuleShape : RectShape() {

        override fun draw(canvas: Canvas, paint: Paint) {
            val path = Path().apply {
                // Both radii equal the full height, more than the half-height a semicircle needs,
                // so the ends come out fully rounded.
                addRoundRect(rect(), rect().height().toFloat(), rect().height().toFloat(), Path.Direction.CW)
            }
            canvas.drawPath(path, paint)
        }
    }
}
