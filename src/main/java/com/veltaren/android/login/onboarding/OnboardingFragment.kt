/*
 * Shows the onboarding pages in a ViewPager bound to OnboardingViewModel. OnboardingPagerAdapter
 * reads three parallel resource arrays (images, titles, descriptions) and inflates one page per
 * image. ZoomOutPageTransformer scales each page's image and text while swiping, and the indicator
 * follows the pager's position.
 */
package com.veltaren.android.login.onboarding

import android.content.Context
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.view.PagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.veltaren.android.core.fragment.AbstractViewModelFragment
import com.veltaren.android.extensions.getResourceIds
import com.veltaren.android.extensions.getStringArray2
import com.veltaren.android.legacy.R
import com.veltaren.android.legacy.databinding.FragmentOnboardingBinding
import com.veltaren.android.legacy.databinding.OnboardingViewPagerItemBinding

class OnboardingFragment : AbstractViewModelFragment<OnboardingViewModel>() {

    private lateinit var binding: FragmentOnboardingBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_onboarding, container, false)
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.onboardingViewPager.adapter = OnboardingPagerAdapter(view.context)
        // Keeps two pages on either side alive, so neighbouring pages are not re-inflated while
        // swiping.
        binding.onboardingViewPager.offscreenPageLimit = 2
        // The transformer looks up these ids inside every page view, so the page item layout must
        // contain both.
        binding.onboardingViewPager.setPageTransformer(false, ZoomOutPageTransformer(R.id.feature_img, R.id.text_wrapper))
        binding.indicator.setViewPager(binding.onboardingViewPager)
    }

    class OnboardingPagerAdapter(context: Context) : PagerAdapter() {

        private val imageResIds: IntArray
        private val titles: Array<out String>
        private val descriptions: Array<out String>
        private val context: Context

        init {
            this.context = context
            imageResIds = context.getResourceIds(R.array.onboarding_images)
            titles = context.getStringArray2(R.array.onboarding_titles)
            descriptions = context.getStringArray2(R.array.onboarding_descriptions)
        }

        /**
         * The page count comes from the image array alone. The title and description arrays need
         * at least as many entries, or instantiateItem fails on the index.
         */
        override fun getCount(): Int {
            return imageResIds.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val inflater = LayoutInflater.from(context)
            // attachToRoot is true, so the page is already added to the container as PagerAdapter
            // expects. destroyItem removes it again.
            val binding: OnboardingViewPagerItemBinding = DataBindingUtil.inflate(
                    inflater, R.layout.onboarding_view_pager_item, container, true)
            binding.setImageResId(Integer.valueOf(imageResIds[position]))
            binding.setTitle(titles[position])
            binding.setDescription(descriptions[position])
            return binding.root
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            // instantiateItem returns the page view itself as the key, so identity comparison
            // matches a page to its key.
            return obj === view
        }
    }

}
