package com.veltaren.android.legacy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.veltaren.android.view.CourseBadgeView;

/**
 * Base class that holds the course card's bound variables and views. The subclass fills the views
 * from the layout and rebinds from these fields.
 */
public abstract class ViewHolderFeaturedCourseCardBinding extends ViewDataBinding {
    // variables
    protected String imageUrl;
    protected String title;
    /**
     * Primitive variables stay 0 until their setter runs, and a full rebind applies that 0.
     */
    protected float rating;
    protected int maxLines;
    protected View.OnClickListener clickListener;
    protected String discountText;
    protected int reviewCount;
    protected String badgeType;
    protected String priceText;
    protected String instructorName;

    /**
     * The view arguments are positional. The subclass call must pass them in this exact order,
     * whatever order the array slots are in.
     */
    protected ViewHolderFeaturedCourseCardBinding(DataBindingComponent bindingComponent, View root,
                                                  int localFieldCount, CourseBadgeView badgeView, ImageView imageView, TextView priceView,
                                                  TextView instructorView, TextView reviewsView, TextView discountView,
                                                  RatingBar ratingBar) {
        super(bindingComponent, root, localFieldCount);
        this.badgeView = badgeView;
        this.imageView = imageView;
        this.priceView = priceView;
        this.instructorView = instructorView;
        this.reviewsView = reviewsView;
        this.discountView = discountView;
        this.ratingBar = ratingBar;
    }

    // views
    public final com.veltaren.android.view.CourseBadgeView badgeView;
    public final android.widget.ImageView imageView;
    public final android.widget.TextView priceView;
    public final android.widget.TextView instructorView;
    public final android.widget.TextView reviewsView;
    public final android.widget.TextView discountView;
    public final android.widget.RatingBar ratingBar;
}
