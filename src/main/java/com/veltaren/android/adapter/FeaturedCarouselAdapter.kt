/*
 * Drives a looping ViewPager carousel made of an optional promo banner followed by one card per
 * course. Each entry in the factory list inflates one item, and instantiateItem picks an entry by
 * position modulo the list size. Pages created this way are kept in viewCollection by adapter
 * position and carry their details wrapper and overlay as view tags. The page-change callbacks use
 * these to cross-fade course details while scrolling and to toggle overlays on selection.
 */
package com.veltaren.android.adapter

import android.app.Activity
import android.content.res.Configuration
import android.databinding.DataBindingUtil
import android.net.Uri
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.veltaren.android.UdemyApplication
import com.veltaren.android.activity.MainActivity
import com.veltaren.android.dao.CourseModel
import com.veltaren.android.dao.model.Course
import com.veltaren.android.dao.model.CoursePriceInfo
import com.veltaren.android.dao.model.SimpleNameValuePair
import com.veltaren.android.dao.model.featured.FeaturedBanner
import com.veltaren.android.di.appInjector
import com.veltaren.android.extensions.putIntoSparseArray
import com.veltaren.android.helper.NavigationHelper
import com.veltaren.android.legacy.R
import com.veltaren.android.legacy.databinding.FeaturePagerViewBannerBinding
import com.veltaren.android.legacy.databinding.FeaturePagerViewBinding
import com.veltaren.android.legacy.databinding.FeaturePagerViewCourseBinding
import com.veltaren.android.util.AlertUtils
import com.veltaren.android.util.DeeplinkHelper
import com.veltaren.android.util.LeanplumVariables
import com.veltaren.android.util.NetworkStatus
import com.veltaren.android.util.Utils
import com.veltaren.android.util.setHidden
import com.veltaren.android.util.setShown
import com.veltaren.android.util.setShownAfterFade
import com.veltaren.android.view.animation.AnimationAdapter
import javax.inject.Inject
import org.apache.commons.lang3.e

class FeaturedCarouselAdapter(
        private val activity: Activity,
        banner: FeaturedBanner?,
        courseList: List<Course>)
    : PagerAdapter(), ViewPager.OnPageChangeListener {

    /**
     * Injected in init through appInjector; the course click handler uses it to load the full
     * course before navigation.
     */
    @Inject
    lateinit var courseModel: CourseModel

    /**
     * Holds the live pages keyed by adapter position, filled in instantiateItem and cleared in
     * destroyItem.
     */
    private val viewCollection = SparseArray<View>()
    private val fadeInAnimation: Animation by lazy { AnimationUtils.loadAnimation(activity, android.R.anim.fade_in) }
    /**
     * Loaded on first use and shared by every page, so each selection in setOverlay replaces the
     * fade-out listener.
     */
    private val fadeOutAnimation: Animation by lazy { AnimationUtils.loadAnimation(activity, android.R.anim.fade_out) }
    private val inflater = LayoutInflater.from(activity)
    private val viewFactories: MutableList<(ViewGroup) -> View>

    val realCount: Int
        get() = viewFactories.size

    /**
     * A single item is not repeated, so it cannot be swiped past; otherwise each item appears 50
     * times, so 4 items give 200 pages and no items give 0.
     */
    override fun getCount(): Int {
        return if (viewFactories.size == 1) 1 else viewFactories.size * 50
    }

    /**
     * Returns the middle page rounded down to a multiple of realCount, so it shows item 0, which
     * is the banner when present; -1 means the carousel is empty. Example: 4 items give count 200,
     * middle 100, 100 % 4 = 0, so the result is 100.
     */
    val initialPosition: Int
        get() {
            val size = realCount
            if (size == 0) {
                return -1
            }
            val middle = count / 2
            return middle - middle % size
        }

    init {
        appInjector.inject(this)

        viewFactories = ArrayList(courseList.size + 1)
        // The banner goes in before the courses, so it is index 0 of every round.
        banner?.let {
            viewFactories.add{ group -> createBannerView(it, group) }
        }
        courseList.forEach {
            viewFactories.add{ group -> createCarouselView(it, group) }
        }
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        // Position modulo item count maps every repeat back to its factory; with 4 items, position
        // 101 builds item 1.
        val view = viewFactories[position % viewFactories.size].invoke(collection)
        // Keep the details wrapper on the page so it can be faded while scrolling
        val detailsWrapper = view.findViewById<View>(R.id.course_details_wrapper)
        setDetailsWrapper(view, detailsWrapper)
        // Stored by adapter position because the page-change callbacks receive positions, not
        // views.
        viewCollection.putIntoSparseArray(position, view)

        return view
    }

    private fun createBannerView(banner: FeaturedBanner, collection: ViewGroup): View {
        val binding = DataBindingUtil.inflate<FeaturePagerViewBinding>(inflater, R.layout.feature_pager_view, collection, true)
        binding.image = banner.image

        // The stub proxy yields null once the stub has been inflated. The layout and listener must
        // be set before inflate() so the banner data reaches the inner binding.
        val stub = binding.viewStub.viewStub
        if (stub != null) {
            stub.layoutResource = R.layout.feature_pager_view_banner
            stub.setOnInflateListener { _, inflated ->
                val innerBinding = DataBindingUtil.getBinding<FeaturePagerViewBannerBinding>(inflated)
                innerBinding?.setBanner(banner)
                innerBinding?.executePendingBindings()
            }
            stub.inflate()
        }
        val container = binding.root
        // Clicks are wired only when the deeplink URL passes e.d; otherwise the banner does not
        // respond to taps.
        if (e.d(banner.deeplinkUrl)) {
            container.setOnClickListener {
                val application = UdemyApplication.getInstance()
                application.trackEvent("Carousel item was clicked")
                DeeplinkHelper.getInstance().openDeeplink(Uri.parse(banner.deeplinkUrl))
                application.trackEvent(CLICKED_PROMO_BANNER_EVENT_CATEGORY, SimpleNameValuePair(CATEGORY_KEY, CLICKED_PROMO_BANNER_EVENT_CATEGORY))
                // MainActivity is notified only after both events are tracked and the deeplink is
                // opened; other hosts are not told.
                if (activity is MainActivity) {
                    activity.onPromoBannerClicked()
                }
            }
        }

        val gradient = binding.gradient
        // Read when the page is inflated, so a changed flag affects only pages built afterwards.
        val removeGradient = LeanplumVariables.removeFeaturedGradient
        gradient.visibility = if (removeGradient) View.GONE else View.VISIBLE
        return binding.root
    }

    private fun createCarouselView(course: Course, collection: ViewGroup): View {
        val priceInfo = CoursePriceInfo(course)

        // Creates view for a single course card.
        val binding = DataBindingUtil.inflate<FeaturePagerViewBinding>(inflater, R.layout.feature_pager_view, collection, true)
        binding.image = course.img480x270

        val detailsViewStub = binding.viewStub
        val detailsView = detailsViewStub.viewStub
        detailsView?.let {
            it.layoutResource = R.layout.feature_pager_view_course
            it.setOnInflateListener { _, inflated ->
                val innerBinding = DataBindingUtil.getBinding<FeaturePagerViewCourseBinding>(inflated)
                innerBinding?.course = course
                innerBinding?.priceInfo = priceInfo
                innerBinding?.executePendingBindings()
            }
            it.inflate()
        }

        val carouselRoot = binding.root
        carouselRoot.setOnClickListener {
            UdemyApplication.getInstance().trackEvent("Carousel item was clicked")
            if (!NetworkStatus.isConnected()) {
                // Offline, only the user's own course with offline content opens. A null
                // isMyCourse counts as not owned and shows the no-connection alert.
                if (course.isMyCourse == true && course.hasOfflineContent()) {
                    NavigationHelper.openCourse(activity, courseModel.getCourse(course.id))
                } else {
                    AlertUtils.showNoConnectionAlert(activity)
                }
            } else {
                NavigationHelper.openCourse(activity, courseModel.getCourse(course.id))
            }
        }

        return carouselRoot
    }

    override fun destroyItem(collection: ViewGroup, position: Int, obj: Any) {
        // The cached entry is dropped as well, so the scroll and selection callbacks skip
        // destroyed pages.
        collection.removeView(obj as View)
        viewCollection.remove(position)
    }

    override fun isViewFromObject(view: View, o: Any): Boolean {
        return view === o
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // position is the left page and positionOffset is its scroll fraction from 0 to 1; both
        // pages must be live. Example: offset 0.25 sets the left wrapper to about 0.85 and the
        // right one to about 0.15 through the accelerate-decelerate curve.
        if (viewCollection[position] != null && viewCollection[position + 1] != null) {
            val incomingFactor = 1 - positionOffset
            val interpolator = AccelerateDecelerateInterpolator()
            getDetailsWrapper(viewCollection.get(position))?.let {
                it.alpha = interpolator.getInterpolation(incomingFactor)
            }
            getDetailsWrapper(viewCollection.get(position + 1))?.let {
                it.alpha = interpolator.getInterpolation(positionOffset)
            }
        }
    }

    override fun onPageSelected(pos: Int) {
        // Deselect the neighbouring pages
        setOverlay(pos -1, false)
        setOverlay(pos + 1, false)
        // Select the current page
        setOverlay(pos, true)
    }

    private fun setOverlay(position: Int, show: Boolean) {
        viewCollection[position]?.let {parent ->
            val detailsWrapper = getDetailsWrapper(parent)
            // The overlay is looked up once and then cached as a tag; the layout must contain
            // R.id.overlay, or the !! throws.
            val overlay = getOverlay(parent) ?: parent.findViewById<View>(R.id.overlay)!!.also { setOverlayView(parent, it) }

            // Animation runs only in landscape; in portrait the overlay is shown whatever show is.
            if (Utils.getOrientation(activity) == Configuration.ORIENTATION_LANDSCAPE) {
                if (show) {
                    // Selecting runs the fade-out and calls setShownAfterFade(true) when it ends.
                    // Deselecting starts the fade-in and calls setHidden(true) straight away.
                    fadeOutAnimation.setAnimationListener(object: AnimationAdapter() {
                        override fun onAnimationEnd(animation: Animation) {
                            overlay.setShownAfterFade(true)
                        }
                    })
                    overlay.startAnimation(fadeOutAnimation)
                } else {
                    overlay.startAnimation(fadeInAnimation)
                    overlay.setHidden(true)
                }
            } else {
                overlay.setShown(true)
            }

            // Deselected pages start with hidden details, which onPageScrolled raises again as the
            // page scrolls into view.
            if (!show && detailsWrapper != null) {
                detailsWrapper.alpha = 0f
            }
        }
    }

    // Child views of a page are kept as tags on its root view
    private fun getDetailsWrapper(parent: View): View? {
        return parent.getTag(TAG_DETAILS_WRAPPER) as View?
    }

    private fun setDetailsWrapper(parent: View, detailsWrapper: View) {
        parent.setTag(TAG_DETAILS_WRAPPER, detailsWrapper)
    }

    private fun getOverlay(parent: View): View? {
        return parent.getTag(TAG_OVERLAY) as View?
    }

    private fun setOverlayView(parent: View, overlay: View) {
        parent.setTag(TAG_OVERLAY, overlay)
    }

    override fun onPageScrollStateChanged(state: Int) {}

    companion object {

        private const val CLICKED_PROMO_BANNER_EVENT_CATEGORY = "Promo Banner Clicked"
        private const val CATEGORY_KEY = "Event Category"

        /**
         * Keys for the view tags read and written by the details-wrapper and overlay accessors;
         * they must differ so both views can be stored on one page root.
         */
        private const val TAG_DETAILS_WRAPPER = 201802051
        private const val TAG_OVERLAY = 201802052
    }
}
