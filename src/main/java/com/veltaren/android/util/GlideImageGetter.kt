/*
 * Supplies drawables for images in HTML shown in a TextView. Each call returns a UrlDrawable at
 * once, and Glide loads the URL in the background. A UrlDrawable draws whatever its placeholder
 * holds: first a resource placeholder fitted to the view width, then the downloaded image scaled
 * to that width. The getter lives in the view's tag, so getOrCreate reuses one getter per view.
 * Animated images are started and then paused or resumed as the view detaches or attaches.
 */
package com.veltaren.android.util

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.Request
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.ViewTarget
import com.pixplicity.htmlcompat.HtmlCompat
import com.veltaren.android.extensions.findActivity
import com.veltaren.android.legacy.R
import kotlin.math.roundToInt
import org.xml.sax.Attributes
import timber.log.Timber

/**
 * A [HtmlCompat.ImageGetter] implementation that uses Glide to load the images.
 * The images will be loaded into a [TextView][android.widget.TextView].
 */
class GlideImageGetter private constructor(private val textView: TextView) :
    Drawable.Callback, HtmlCompat.ImageGetter {

    /**
     * Each ImageGetterViewTarget adds itself here in init, so reset can cancel every load still
     * pending.
     */
    private val targets = LinkedHashSet<ImageGetterViewTarget>()
    private val attachListener = AttachListener()

    init {
        // The tag lets findGetter recover this instance from the view, both for reuse and as the
        // callback for animated drawables.
        textView.setTag(R.id.drawable_callback_tag, this)
        textView.addOnAttachStateChangeListener(attachListener)
    }

    override fun getDrawable(url: String, attributes: Attributes): Drawable {
        val ld = UrlDrawable()

        if (Timber.treeCount > 0) {
            Timber.d("Loading from: " + url)
        }

        Glide.with(textView.context.findActivity()).load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ImageGetterViewTarget(textView, ld))

        // fitDrawable needs a real width. With width 0 it divides by zero and produces 0x0 bounds.
        if (textView.width > 0) {
            setPlaceholder(ld)
        } else {
            // Not laid out yet: reserve placeholder space and set the placeholder once the view has a width
            ld.bounds = Rect(0, 0, 100000, textView.context.resources.getDimensionPixelSize(R.dimen.html_image_placeholder_height))
            // If the image arrives before this runs, setPlaceholder returns without overwriting
            // it.
            textView.post { setPlaceholder(ld) }
        }

        return ld
    }

    /**
     * Clears Glide's targets before stopping animations, so no finished load can add a new
     * animated drawable after the release.
     */
    fun reset() {
        findGetter(textView)?.let { getter ->
            getter.targets.forEach { target ->
                Glide.clear(target)
            }

            attachListener.releaseDrawables()
            targets.clear()
        }
    }

    /**
     * Frames of animated images reach this method through the callback set in onResourceReady.
     * Each frame redraws the whole TextView.
     */
    override fun invalidateDrawable(who: Drawable) {
        textView.invalidate()
    }

    private fun setPlaceholder(drawable: UrlDrawable) {
        // Once placeholder holds either the resource placeholder or the loaded image, later calls
        // leave it unchanged.
        if (drawable.placeholder != null) {
            return
        }

        // The !! throws if the placeholder resource cannot be loaded.
        drawable.placeholder = textView.context.getDrawable(R.drawable.course_image_placeholder)!!.also {
            fitDrawable(it, textView.width)
        }
    }

    override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
    }

    override fun unscheduleDrawable(who: Drawable, what: Runnable) {
    }

    /**
     * Its bounds follow the current placeholder, so the text layout reserves the placeholder's
     * size.
     */
    class UrlDrawable : BitmapDrawable() {
        var placeholder: Drawable? = null
            set(value) {
                field = value
                value?.let {
                    // The bounds are copied at assignment time. Later changes to the inner
                    // drawable's bounds are not mirrored here.
                    bounds = it.bounds
                }
            }

        override fun draw(canvas: Canvas) {
            placeholder?.draw(canvas)
        }
    }

    inner class ImageGetterViewTarget(view: TextView, private val drawable: UrlDrawable) :
        ViewTarget<TextView, GlideDrawable>(view) {

        private var request: Request? = null

        init {
            targets.add(this)
        }

        override fun onResourceReady(resource: GlideDrawable, glideAnimation: GlideAnimation<in GlideDrawable>) {
            // set the correct size according to the bitmap we got from the download
            val w: Float
            val h: Float

            // Both branches scale the image to the view width. For example, 800x600 in a 400px
            // view gives scalim 2 and 400x300. A 200x100 image gives scalim 2 and 400x200.
            if (resource.intrinsicWidth >= view.width) {
                val scalim = resource.intrinsicWidth.toFloat() / view.width.toFloat()
                w = resource.intrinsicWidth / scalim
                h = resource.intrinsicHeight / scalim
            } else {
                val scalim = view.width.toFloat() / resource.intrinsicWidth.toFloat()
                w = resource.intrinsicWidth * scalim
                h = resource.intrinsicHeight * scalim
            }

            resource.bounds = Rect(0, 0, w.roundToInt(), h.roundToInt())

            drawable.placeholder = resource

            if (resource.isAnimated) {
                // The getter becomes the callback, so each animation frame invalidates the
                // TextView.
                resource.callback = findGetter(view)

                // A loop count of -1 is GlideDrawable's loop-forever value.
                resource.setLoopCount(-1)
                resource.start()

                // Registering the drawable lets the attach listener pause and resume it, and lets
                // reset stop it.
                attachListener.drawables.add(resource)
            }

            // Reassigning the text makes the TextView lay out its image spans again with the
            // drawable's new bounds.
            view.text = view.text
            view.invalidate()
        }

        /**
         * The request is kept in a field instead of ViewTarget's view tag, so several targets can
         * share one TextView without overwriting each other.
         */
        override fun getRequest(): Request? {
            return request
        }

        override fun setRequest(request: Request?) {
            this.request = request
        }
    }

    private class AttachListener : View.OnAttachStateChangeListener {
        val drawables = LinkedHashSet<GlideDrawable>()

        override fun onViewAttachedToWindow(v: View) {
            drawables.forEach(GlideDrawable::start)
        }

        override fun onViewDetachedFromWindow(v: View) {
            drawables.forEach(GlideDrawable::stop)
        }

        fun releaseDrawables() {
            drawables.forEach(GlideDrawable::stop)
            drawables.clear()
        }
    }

    companion object {
        /**
         * An existing getter is always reset, which cancels the loads and animations left from the
         * previous HTML before new content is bound.
         */
        fun getOrCreate(view: TextView): GlideImageGetter {
            val getter = findGetter(view) ?: GlideImageGetter(view)
            getter.reset()

            return getter
        }

        private fun findGetter(view: View): GlideImageGetter? {
            return view.getTag(R.id.drawable_callback_tag) as GlideImageGetter?
        }

        /**
         * Uses the same scale-to-width rule as onResourceReady.
         */
        private fun fitDrawable(drawable: Drawable, width: Int) {
            val w: Float
            val h: Float
            if (drawable.intrinsicWidth >= width) {
                val scalim = drawable.intrinsicWidth.toFloat() / width.toFloat()
                w = drawable.intrinsicWidth / scalim
                h = drawable.intrinsicHeight / scalim
            } else {
                val scalim = width.toFloat() / drawable.intrinsicWidth.toFloat()
                w = drawable.intrinsicWidth * scalim
                h = drawable.intrinsicHeight * scalim
            }

            drawable.bounds = Rect(0, 0, w.roundToInt(), h.roundToInt())
        }
    }
}
