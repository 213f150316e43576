package com.veltaren.android.login.onboarding

import android.support.v4.view.ViewPager
import android.view.View

/**
 * Animates the given views so that they seem to zoom out as pages are swiped in and out of view.
 *
 * This PageTransformer accepts one or more exact View IDs.
 */
class ZoomOutPageTransformer(vararg transformedViewIds: Int) : ViewPager.PageTransformer {

    private val transformedViewIds: IntArray

    init {
        this.transformedViewIds = transformedViewIds
    }

    override fun transformPage(view: View, position: Float) {
        // The tag under the first id marks whether the lookups were done, so at least one id is
        // required.
        if (view.getTag(transformedViewIds[0]) == null) {
            // store view references as tags on first pass
            for (id in transformedViewIds) {
                view.setTag(id, view.findViewById(id))
            }
        }

        for (id in transformedViewIds) {
            // A view that is not found is stored as null, and this cast then throws.
            val transformedView = view.getTag(id) as View
            applyTransformation(transformedView, position)
        }
    }

    private fun applyTransformation(view: View, position: Float) {
        val width = view.width
        val height = view.height

        // only pages up to one position to the right are transformed
        if (position <= 1) {
            // Example: position -0.1, width 600, height 400 gives scale 0.9, vertMargin 20,
            // horizMargin 30 and translationX 30 - 10 = 20.
            val scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position))
            val vertMargin = height * (1 - scaleFactor) / 2
            val horizMargin = width * (1 - scaleFactor) / 2

            if (position < 0) {
                view.setTranslationX(horizMargin - vertMargin / 2)

            } else {
                view.setTranslationX(-horizMargin + vertMargin / 2)
            }

            // Scale the page down
            view.setScaleX(scaleFactor)
            view.setScaleY(scaleFactor)
        }
    }

    companion object {

        private const val MIN_SCALE = 0.8f
    }

}
