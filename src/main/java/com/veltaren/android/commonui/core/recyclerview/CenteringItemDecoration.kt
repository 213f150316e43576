package com.veltaren.android.commonui.core.recyclerview

import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView
import com.veltaren.android.ufb.R
import timber.log.Timber

/**
 * Centers RecyclerView children by adding padding or margin to the item's bounds that resolve to
 * the given dimen value.
 */
class CenteringItemDecoration(
    @DimenRes private val dimenRes: Int = R.dimen.max_content_width,
    private val skipCheckWorkaround: Boolean = false
) : RecyclerView.ItemDecoration() {

    private val typedValue = TypedValue()

    private var needsDisplayMetricsCheck = true

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Every side starts at zero, so the early returns below leave no offset.
        outRect.top = 0
        outRect.right = 0
        outRect.left = 0
        outRect.bottom = 0

        view.resources.getValue(dimenRes, typedValue, true)
        if (typedValue.data == -1) {
            // A dimen of -1 means there is no content width to center to.
            return
        }

        if (!skipCheckWorkaround && needsDisplayMetricsCheck) {
            // Centering relies on DisplayMetrics, so warn once if this RecyclerView is narrower
            // than the screen.
            if (parent.width < parent.context.resources.displayMetrics.widthPixels) {
                Timber.Forest.e(
                    IllegalStateException(
                        "Using DisplayMetrics for centering, but may not be " +
                            "accurate for this RecyclerView!"
                    )
                )
            }
            // The check runs once per decoration instance, whether or not it warned.
            needsDisplayMetricsCheck = false
        }

        val contentWidth = view.resources.getDimensionPixelSize(dimenRes)
        val width = view.context.resources.displayMetrics.widthPixels
        // For example, a 1080px-wide screen and a 720px content width give an offset of 180 on
        // each side. Content wider than the screen makes the offset negative.
        val offset = (width - contentWidth) / 2

        if (view is RecyclerView) {
            // Nested RecyclerViews get start padding instead of offsets; their original padding
            // is remembered in tags.
            val start = view.getTag(R.id.padding_start) as? Int
                ?: view.paddingStart.apply {
                    view.setTag(R.id.padding_start, this)
                }
            val end = view.getTag(R.id.padding_end) as? Int
                ?: view.paddingEnd.apply {
                    view.setTag(R.id.padding_end, this)
                }
            // Only the start padding gets the offset; the end padding is reapplied unchanged.
            view.setPaddingRelative(
                start + offset,
                view.paddingTop,
                end,
                view.paddingBottom
            )
        } else if (view.getTag(R.id.tag_ignore_centering) == null) {
            outRect.left = offset
            outRect.right = offset
        }
    }
}
