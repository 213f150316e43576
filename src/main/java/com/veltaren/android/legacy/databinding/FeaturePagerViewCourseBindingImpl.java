/*
 * Binds one course card from two variables, a course and its price info, into six views: title,
 * rating bar and review count from the course, and price and strike-through price from the price
 * info. Each setter ORs its own bit into the shared mDirtyFlags and asks for a rebind.
 * executeBindings then takes a snapshot of the mask, clears it, and recomputes only the values
 * whose bits are set before writing them to the views. Bit 0x4, set by invalidateAll in the
 * constructor, drives every branch once, and it is the only bit that applies the strike-through
 * styling.
 */
package com.veltaren.android.legacy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.RatingBarBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import com.veltaren.android.legacy.BR;
import com.veltaren.android.legacy.R;
import com.veltaren.android.util.DataBindingAdapters;
import com.veltaren.android.util.DataBindingAdaptersKt;

import org.apache.commons.lang3.e;

public class FeaturePagerViewCourseBindingImpl extends FeaturePagerViewCourseBinding  {

    /**
     * Both tables are null because this layout has no included layouts and no views located only
     * by id, so mapBindings finds all six views through their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public FeaturePagerViewCourseBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 6 is the number of view slots mapBindings fills; the private constructor reads
        // indices 0 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FeaturePagerViewCourseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields are passed, so neither variable is watched for internal
        // changes and only the two setters trigger rebinds. The array indices map to container 0,
        // title 1, rating 2, review count 3, price 4 and strike-through 5.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RatingBar) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that mapBindings used to locate each view, so the views do not keep
        // them.
        this.container.setTag(null);
        this.titleView.setTag(null);
        this.priceView.setTag(null);
        this.strikeThroughPriceView.setTag(null);
        this.ratingBar.setTag(null);
        this.numOfReviewsView.setTag(null);
        setRootTag(root);
        // Schedules the first full binding pass, so the views are filled even if no variable is
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, and 0x4 alone is enough for every branch in
                // executeBindings: 0x4 & 0x5 = 0x4 and 0x4 & 0x6 = 0x4, both non-zero.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a binding pass is still owed. The read happens under the same lock
            // the setters use to write the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for an id this layout does not declare, so the caller can tell that the
        // variable was not taken. A value of the wrong type fails at the cast.
        boolean variableSet = true;
        if (BR.priceInfo == variableId) {
            setPriceInfo((com.veltaren.android.dao.model.CoursePriceInfo) variable);
        }
        else if (BR.course == variableId) {
            setCourse((com.veltaren.android.dao.model.Course) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPriceInfo(com.veltaren.android.dao.model.CoursePriceInfo PriceInfo) {
        this.priceInfo = PriceInfo;
        synchronized(this) {
            // Bit 0x1 marks only the price-related work, so a new price info leaves the course
            // views untouched.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.priceInfo);
        super.requestRebind();
    }
    @Override
    public void setCourse(com.veltaren.android.dao.model.Course Course) {
        this.course = Course;
        synchronized(this) {
            // Bit 0x2 marks only the course-related work, the title, rating and review views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.course);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and zeroed under the lock. A setter that runs during the pass sets a
        // fresh bit, which causes another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field/variable declarations
        java.lang.String courseNumOfReviewsViewGetStringResourceR_string_number_of_reviews_parenthesisInt0 = null;
        java.lang.String courseTitle = null;
        java.lang.String javaLangStringPriceTextViewStrikethroughPriceWithAbbreviatedCurrencyView = null;
        // Each variable is read once into a local, so one pass works with a single consistent
        // object even if a setter replaces it midway.
        com.veltaren.android.dao.model.CoursePriceInfo priceInfo = this.priceInfo;
        java.lang.Integer courseNumOfReviews = null;
        java.lang.Float courseRating = null;
        com.veltaren.android.dao.model.Course course = this.course;
        android.content.Context context = null;
        boolean buttonTextPriceTextViewPriceWithAbbreviatedCurrencyViewIsEmpty = false;
        java.lang.String priceTextViewPriceWithAbbreviatedCurrencyView = null;
        boolean buttonTextPriceTextViewStrikethroughPriceWithAbbreviatedCurrencyViewIsEmpty = false;
        float courseRatingViewStringToFloatNumOfReviews1 = 0;
        boolean courseRatingNotNull = false;
        boolean buttonCaptionNumOfReviewsIsEmpty = false;
        boolean courseNumOfReviewsNotNull = false;

        // 0x5 is the price bit plus the invalidate bit. For example, after setPriceInfo alone the
        // mask is 0x1, this branch runs, and the course branch (0x6) is skipped.
        if ((dirtyFlags & 0x5L) != 0) {



                // When priceInfo is null both price strings stay null, and those nulls are still
                // passed to e.d and to the price views below.
                if (priceInfo != null) {
                    // read priceInfo.getStrikeThroughPriceText()
                    javaLangStringPriceTextViewStrikethroughPriceWithAbbreviatedCurrencyView = priceInfo.getStrikeThroughPriceText();
                    // getPriceText needs a Context, so the root view's context is fetched only
                    // when there is price info to format.
                    context = getRoot().getContext();
                    // read priceInfo.getPriceText(context)
                    priceTextViewPriceWithAbbreviatedCurrencyView = priceInfo.getPriceText(context);
                }


                // read e.d(priceText)
                buttonTextPriceTextViewPriceWithAbbreviatedCurrencyViewIsEmpty = e.d(priceTextViewPriceWithAbbreviatedCurrencyView);
                // read e.d(strikeThroughPriceText)
                buttonTextPriceTextViewStrikethroughPriceWithAbbreviatedCurrencyViewIsEmpty = e.d(javaLangStringPriceTextViewStrikethroughPriceWithAbbreviatedCurrencyView);
        }
        // 0x6 is the course bit plus the invalidate bit. With a null course, every course-derived
        // value keeps its default.
        if ((dirtyFlags & 0x6L) != 0) {



                if (course != null) {
                    // read course.getRating()
                    courseRating = course.getRating();
                    // read course.getTitle()
                    courseTitle = course.getTitle();
                    // read course.getNumOfReviews()
                    courseNumOfReviews = course.getNumOfReviews();
                }


                // safeUnbox turns a null rating into 0f, so the rating bar is set to 0 while
                // courseRatingNotNull passes false to setVisible.
                courseRatingViewStringToFloatNumOfReviews1 = ViewDataBinding.safeUnbox(courseRating);
                courseRatingNotNull = courseRating != null;
                // read e.d(courseTitle)
                buttonCaptionNumOfReviewsIsEmpty = e.d(courseTitle);
                // The review-count visibility depends only on whether the count is non-null, not
                // on its value.
                courseNumOfReviewsNotNull = courseNumOfReviews != null;
                // read R.string.number_of_reviews_parenthesis
                courseNumOfReviewsViewGetStringResourceR_string_number_of_reviews_parenthesisInt0 = numOfReviewsView.getResources().getString(R.string.number_of_reviews_parenthesis, courseNumOfReviews);
        }
        // The view writes come after all the values are computed and use the same masks as the
        // reads, so a view is written only when its inputs were recomputed.
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.a(this.titleView, courseTitle);
            DataBindingAdaptersKt.setVisible(this.titleView, buttonCaptionNumOfReviewsIsEmpty);
            RatingBarBindingAdapter.setRating(this.ratingBar, courseRatingViewStringToFloatNumOfReviews1);
            DataBindingAdaptersKt.setVisible(this.ratingBar, courseRatingNotNull);
            TextViewBindingAdapter.a(this.numOfReviewsView, courseNumOfReviewsViewGetStringResourceR_string_number_of_reviews_parenthesisInt0);
            DataBindingAdaptersKt.setVisible(this.numOfReviewsView, courseNumOfReviewsNotNull);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.a(this.priceView, priceTextViewPriceWithAbbreviatedCurrencyView);
            DataBindingAdaptersKt.setVisible(this.priceView, buttonTextPriceTextViewPriceWithAbbreviatedCurrencyViewIsEmpty);
            TextViewBindingAdapter.a(this.strikeThroughPriceView, javaLangStringPriceTextViewStrikethroughPriceWithAbbreviatedCurrencyView);
            DataBindingAdaptersKt.setVisible(this.strikeThroughPriceView, buttonTextPriceTextViewStrikethroughPriceWithAbbreviatedCurrencyViewIsEmpty);
        }
        // The strike-through does not depend on either variable, so it is applied only on the
        // invalidate pass. setPriceInfo by itself never reapplies it.
        if ((dirtyFlags & 0x4L) != 0) {

            DataBindingAdapters.setStrikeThrough(this.strikeThroughPriceView, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): priceInfo
        flag 1 (0x2L): course
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
