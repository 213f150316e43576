/*
 * Declares the search result row binding's eighteen variables and thirteen view references, two of
 * them ConstraintLayout Guidelines, for a subclass to fill and bind. The constructor passes the
 * root and local field count to ViewDataBinding and stores each view as given. The variables keep
 * Java defaults (null, 0, 0f and false) until a subclass sets them.
 */
package com.veltaren.android.legacy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.veltaren.android.view.CourseBadgeView;

public abstract class ViewHolderSearchResultCourseBinding extends ViewDataBinding {
    // variables
    protected String title;
    protected String imageUrl;
    protected String instructorName;
    protected int reviewCount;
    protected String levelText;
    protected String durationText;
    protected float rating;
    protected String discountText;
    protected String priceText;
    /**
     * showPrice and showDiscount are flags held apart from priceText and discountText, so the text
     * and whether it shows can be set independently.
     */
    protected boolean showPrice;
    protected int maxLines;
    protected String subtitle;
    protected View.OnClickListener clickListener;
    protected int textColor;
    protected String category;
    protected boolean selected;
    /**
     * maxCount and maxLines are both plain ints, defaulting to 0 until set.
     */
    protected int maxCount;
    protected boolean showDiscount;

    /**
     * Each view lands in the field at its position, so a subclass must pass views in exactly this
     * order. Swapping two TextView arguments still compiles but binds the wrong views.
     */
    protected ViewHolderSearchResultCourseBinding(DataBindingComponent bindingComponent, View root,
                                                  int localFieldCount, CourseBadgeView badgeView, TextView priceView, ImageView imageView, TextView titleView,
                                                  TextView subtitleView, Guideline startGuideline, TextView reviewCountView, TextView durationView,
                                                  TextView levelView, TextView instructorView, TextView discountView, RatingBar ratingBar, Guideline endGuideline) {
        super(bindingComponent, root, localFieldCount);
        this.badgeView = badgeView;
        this.priceView = priceView;
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.startGuideline = startGuideline;
        this.reviewCountView = reviewCountView;
        this.durationView = durationView;
        this.levelView = levelView;
        this.instructorView = instructorView;
        this.discountView = discountView;
        this.ratingBar = ratingBar;
        this.endGuideline = endGuideline;
    }

    // views
    public final com.veltaren.android.view.CourseBadgeView badgeView;
    public final android.widget.TextView priceView;
    public final android.widget.ImageView imageView;
    public final android.widget.TextView titleView;
    public final android.widget.TextView subtitleView;
    /**
     * The Guidelines are kept as final fields like the other views, though no variable here refers
     * to them.
     */
    public final android.support.constraint.Guideline startGuideline;
    public final android.widget.TextView reviewCountView;
    public final android.widget.TextView durationView;
    public final android.widget.TextView levelView;
    public final android.widget.TextView instructorView;
    public final android.widget.TextView discountView;
    public final android.widget.RatingBar ratingBar;
    public final android.support.constraint.Guideline endGuideline;
}
