/*
 * Declares the course card binding's ten variables and seven view references. The Impl subclass
 * fills the views from its slot array and reads the variables when binding. The constructor only
 * hands the root and local field count to ViewDataBinding and stores the views. The variables keep
 * Java defaults (null, 0 and 0f) until setters run.
 */
package com.veltaren.android.legacy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.veltaren.android.view.CourseBadgeView;

public abstract class ViewHolderFeaturedCourseCardBinding extends ViewDataBinding {
    // variables
    protected String imageUrl;
    protected String badgeText;
    protected float rating;
    protected int maxLines;
    protected View.OnClickListener clickListener;
    protected String originalPrice;
    protected int reviewCount;
    protected String badgeType;
    protected String priceText;
    protected String courseTitle;

    /**
     * Views are stored in parameter order, which differs from the Impl's slot order. The fields
     * are final, so a view passed here can never be swapped later.
     */
    protected ViewHolderFeaturedCourseCardBinding(DataBindingComponent bindingComponent, View root,
                                                  int localFieldCount, CourseBadgeView badgeView, ImageView imageView, TextView priceView,
                                                  TextView titleView, TextView reviewsView, TextView originalPriceView,
                                                  RatingBar ratingBar) {
        super(bindingComponent, root, localFieldCount);
        this.badgeView = badgeView;
        this.imageView = imageView;
        this.priceView = priceView;
        this.titleView = titleView;
        this.reviewsView = reviewsView;
        this.originalPriceView = originalPriceView;
        this.ratingBar = ratingBar;
    }

    // views
    public final com.veltaren.android.view.CourseBadgeView badgeView;
    public final android.widget.ImageView imageView;
    public final android.widget.TextView priceView;
    public final android.widget.TextView titleView;
    public final android.widget.TextView reviewsView;
    public final android.widget.TextView originalPriceView;
    public final android.widget.RatingBar ratingBar;
}
