/*
 * Builds the binding object for a view inflated from a bound layout, and maps a root view's tag
 * back to its layout. getDataBinder compares the layout id against each bound layout in turn and
 * returns a new binding of the matching class, built with the given component and view. Unknown
 * ids give null. For fragment_course_survey, the root's tag also picks between two binding
 * classes. getLayoutId covers only five tags. The multi-root overload and the property-name lookup
 * answer null for every input.
 */
package android.databinding;

import android.view.View;

import com.veltaren.android.legacy.R;
import com.veltaren.android.legacy.databinding.BannedCourseFragmentBindingImpl;
import com.veltaren.android.legacy.databinding.FragmentArticleBinding;
import com.veltaren.android.legacy.databinding.FragmentCourseResourcesBinding;
import com.veltaren.android.legacy.databinding.FragmentQuizBinding;
import com.veltaren.android.legacy.databinding.FragmentAudioLectureBinding;
import com.veltaren.android.legacy.databinding.FragmentCourseSurveyBindingImpl;
import com.veltaren.android.legacy.databinding.FragmentCourseSurveyBindingSw600dpImpl;
import com.veltaren.android.legacy.databinding.FragmentErrorStateBinding;
import com.veltaren.android.legacy.databinding.FragmentGetStartedBinding;
import com.veltaren.android.legacy.databinding.FragmentLectureContainerBinding;
import com.veltaren.android.legacy.databinding.FragmentNonVideoBinding;
import com.veltaren.android.legacy.databinding.FragmentVideoLectureBinding;
import com.veltaren.android.legacy.databinding.FragmentVideoMashupLectureBinding;
import com.veltaren.android.legacy.databinding.ClpBuyNowFooterBindingImpl;
import com.veltaren.android.legacy.databinding.ViewClpPillsBinding;
import com.veltaren.android.legacy.databinding.WhatWillILearnContentViewBinding;
import com.veltaren.android.legacy.databinding.WhatWillILearnItemBinding;
import com.veltaren.android.legacy.databinding.FragmentCategoryDetailsBindingImpl;
import com.veltaren.android.legacy.databinding.ViewHolderFeaturedCarouselTitleBinding;
import com.veltaren.android.legacy.databinding.ViewHolderFeaturedCourseCardBindingImpl;
import com.veltaren.android.legacy.databinding.ViewHolderLoadingBindingImpl;
import com.veltaren.android.legacy.databinding.FragmentOnboardingBindingImpl;
import com.veltaren.android.legacy.databinding.FragmentSuccessResetPasswordBinding;
import com.veltaren.android.legacy.databinding.OnboardingViewPagerItemBinding;

/**
 * The app's mapper for the older data-binding library (DataBindingUtil makes it by this name):
 * the layouts bound through it and their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    public DataBinderMapperImpl() {
    }

    /**
     * First match wins, and each layout id appears once in the chain, so the order of the branches
     * does not change the result.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.clp_buy_now_footer) {
            return new ClpBuyNowFooterBindingImpl(component, view);
        } else if (layoutId == R.layout.view_clp_pills) {
            return new ViewClpPillsBinding(component, view);
        } else if (layoutId == R.layout.what_will_i_learn_content_view) {
            return new WhatWillILearnContentViewBinding(component, view);
        } else if (layoutId == R.layout.what_will_i_learn_item) {
            return new WhatWillILearnItemBinding(component, view);
        } else if (layoutId == R.layout.fragment_onboarding) {
            return new FragmentOnboardingBindingImpl(component, view);
        } else if (layoutId == R.layout.onboarding_view_pager_item) {
            return new OnboardingViewPagerItemBinding(component, view);
        } else if (layoutId == R.layout.fragment_success_reset_password) {
            return new FragmentSuccessResetPasswordBinding(component, view);
        } else if (layoutId == R.layout.fragment_category_details) {
            return new FragmentCategoryDetailsBindingImpl(component, view);
        } else if (layoutId == R.layout.view_holder_featured_carousel_title) {
            return new ViewHolderFeaturedCarouselTitleBinding(component, view);
        } else if (layoutId == R.layout.view_holder_featured_course_card) {
            return new ViewHolderFeaturedCourseCardBindingImpl(component, view);
        } else if (layoutId == R.layout.view_holder_loading) {
            return new ViewHolderLoadingBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_lecture_container) {
            return new FragmentLectureContainerBinding(component, view);
        } else if (layoutId == R.layout.fragment_error_state) {
            return new FragmentErrorStateBinding(component, view);
        } else if (layoutId == R.layout.fragment_get_started) {
            return new FragmentGetStartedBinding(component, view);
        } else if (layoutId == R.layout.fragment_non_video) {
            return new FragmentNonVideoBinding(component, view);
        } else if (layoutId == R.layout.fragment_video_lecture) {
            return new FragmentVideoLectureBinding(component, view);
        } else if (layoutId == R.layout.fragment_audio_lecture) {
            return new FragmentAudioLectureBinding(component, view);
        } else if (layoutId == R.layout.fragment_video_mashup_lecture) {
            return new FragmentVideoMashupLectureBinding(component, view);
        } else if (layoutId == R.layout.banned_course_fragment) {
            return new BannedCourseFragmentBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_course_survey) {
            // tablets inflate the sw600dp variant of the layout, which its root's tag names
            if ("layout-sw600dp/fragment_course_survey_0".equals(view.getTag())) {
                return new FragmentCourseSurveyBindingSw600dpImpl(component, view);
            }
            return new FragmentCourseSurveyBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_article) {
            return new FragmentArticleBinding(component, view);
        } else if (layoutId == R.layout.fragment_quiz) {
            return new FragmentQuizBinding(component, view);
        } else if (layoutId == R.layout.fragment_course_resources) {
            return new FragmentCourseResourcesBinding(component, view);
        }
        // Reached for any layout id not listed above, for example a layout inflated without data
        // binding; the caller gets no binding.
        return null;
    }

    /**
     * For layouts whose root is several views; no layout here binds that way, so every id yields
     * null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /** The layout of a bound root view, by the tag its layout gives it. */
    @Override
    public int getLayoutId(String tag) {
        // Java's string switch calls hashCode on the tag, so a null tag throws
        // NullPointerException. Example: "layout/fragment_onboarding_0" gives
        // R.layout.fragment_onboarding, while "layout/fragment_quiz_0" gives 0 even though
        // getDataBinder binds fragment_quiz.
        switch (tag) {
            case "layout/fragment_video_lecture_0":
                return R.layout.fragment_video_lecture;
            case "layout/fragment_audio_lecture_0":
                return R.layout.fragment_audio_lecture;
            case "layout/fragment_video_mashup_lecture_0":
                return R.layout.fragment_video_mashup_lecture;
            case "layout/clp_buy_now_footer_0":
                return R.layout.clp_buy_now_footer;
            case "layout/fragment_onboarding_0":
                return R.layout.fragment_onboarding;
            default:
                // Android resource ids are never 0, so 0 reads as no known layout.
                return 0;
        }
    }

    /**
     * No property ids are mapped to names; every id returns null.
     */
    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
