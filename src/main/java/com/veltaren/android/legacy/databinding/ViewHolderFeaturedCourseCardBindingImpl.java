/*
 * Binds a featured course card. Ten variables drive a badge view, an image with a placeholder, the
 * price, title, reviews and original-price text views, a rating bar, and the click listener on the
 * CardView root. Each setter stores its value, ORs one bit into dirtyFlags under the lock,
 * notifies under its BR id and requests a rebind. executeBindings takes and clears the bits,
 * derives two values, and updates only the views whose own bit or the full-rebind bit 0x400 is
 * set. invalidateAll, called from the constructor, sets just 0x400, so the first pass applies
 * every variable.
 */
package com.veltaren.android.legacy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.veltaren.android.legacy.BR;
import com.veltaren.android.legacy.R;
import com.veltaren.android.util.DataBindingAdapters;
import com.veltaren.android.util.DataBindingAdaptersKt;
import com.veltaren.android.view.CourseBadgeView;

import org.apache.commons.lang3.StringUtils;

public class ViewHolderFeaturedCourseCardBindingImpl extends ViewHolderFeaturedCourseCardBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray indexByViewId = null;
    private final android.support.v7.widget.CardView cardView;
    // one bit per variable, 0x400 requests a full rebind
    private long dirtyFlags = -1L;

    public ViewHolderFeaturedCourseCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are eight slots: 0 is the CardView root and 1 to 7 are the views handed to the
        // parent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, indexByViewId));
    }

    private ViewHolderFeaturedCourseCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: badge 2, image 1, price 6, title 3,
        // reviews 5, original price 7, rating 4.
        super(bindingComponent, root, 0, (CourseBadgeView) bindings[2], (ImageView) bindings[1], (TextView) bindings[6], (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[7], (RatingBar) bindings[4]);
        // Each bound view's tag is cleared to null after mapping, and setRootTag then records this
        // binding on the root.
        this.badgeView.setTag(null);
        this.imageView.setTag(null);
        this.priceView.setTag(null);
        this.titleView.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.reviewsView.setTag(null);
        this.originalPriceView.setTag(null);
        this.ratingBar.setTag(null);
        setRootTag(root);
        // Called after all view fields are assigned, so the first pass can touch every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR. Pending bits are replaced by 0x400, which every mask in
            // executeBindings contains.
            dirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Several ids differ from their setter names: courseImage goes to setImageUrl,
        // courseTitleLines to setMaxLines, numReviews to setReviewCount and coursePrice to
        // setPriceText. An unknown id returns false.
        boolean variableSet = true;
        if (BR.courseImage == variableId) {
            setImageUrl((String) variable);
        } else if (BR.badgeText == variableId) {
            setBadgeText((String) variable);
        } else if (BR.rating == variableId) {
            // Casting an Object to float needs a Float. An Integer fails the cast, and a null
            // fails when unboxed; the same holds for the two int casts below.
            setRating((float) variable);
        } else if (BR.courseTitleLines == variableId) {
            setMaxLines((int) variable);
        } else if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (BR.originalPrice == variableId) {
            setOriginalPrice((String) variable);
        } else if (BR.numReviews == variableId) {
            setReviewCount((int) variable);
        } else if (BR.badgeType == variableId) {
            setBadgeType((String) variable);
        } else if (BR.coursePrice == variableId) {
            setPriceText((String) variable);
        } else if (BR.courseTitle == variableId) {
            setCourseTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The setters all share these steps: store, OR the bit under the lock, notify under the
     * matching BR id, request a rebind. The value is set before its bit, so a pass that sees the
     * bit also sees the value.
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.courseImage);
        super.requestRebind();
    }

    public void setBadgeText(String badgeText) {
        this.badgeText = badgeText;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.badgeText);
        super.requestRebind();
    }

    public void setRating(float rating) {
        this.rating = rating;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.rating);
        super.requestRebind();
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.courseTitleLines);
        super.requestRebind();
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.originalPrice);
        super.requestRebind();
    }

    public void setReviewCount(int reviewCount) {
        this.reviewCount = reviewCount;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.numReviews);
        super.requestRebind();
    }

    public void setBadgeType(String badgeType) {
        this.badgeType = badgeType;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.badgeType);
        super.requestRebind();
    }

    public void setPriceText(String priceText) {
        this.priceText = priceText;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.coursePrice);
        super.requestRebind();
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
        synchronized (this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.courseTitle);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared together under the lock, so a setter racing this pass
        // keeps its bit for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String imageUrl = this.imageUrl;
        String badgeText = this.badgeText;
        float rating = this.rating;
        int maxLines = this.maxLines;
        View.OnClickListener clickListener = this.clickListener;
        String originalPrice = this.originalPrice;
        int reviewCount = this.reviewCount;
        String badgeType = this.badgeType;
        String priceText = this.priceText;
        String courseTitle = this.courseTitle;
        // Computed once and used for both the visibility and the style of the original price view, so
        // the two always change together.
        boolean hasOriginalPrice = false;
        String reviewsViewAndroidStringFormattedNumReviewsReviewCountString = null;

        // Bits: 0x1 image, 0x2 badge text, 0x4 rating, 0x8 maxLines, 0x10 listener, 0x20 original price,
        // 0x40 reviewCount, 0x80 badgeType, 0x100 price, 0x200 course title. Each mask adds 0x400, e.g.
        // 0x420 = 0x20 | 0x400.
        if ((dirtyFlags & 0x420L) != 0) {
            // isNotBlank is false for null, for an empty string and for whitespace only, so an
            // original price of " " hides the view.
            hasOriginalPrice = StringUtils.isNotBlank(originalPrice);
        }
        if ((dirtyFlags & 0x440L) != 0) {
            // The count is boxed and formatted into R.string.formatted_num_reviews. The string
            // stays null unless 0x40 or 0x400 is set, and the reviews text below uses the same
            // mask, so a null string is never applied.
            reviewsViewAndroidStringFormattedNumReviewsReviewCountString = reviewsView.getResources().getString(R.string.formatted_num_reviews, Integer.valueOf(reviewCount));
        }
        if ((dirtyFlags & 0x402L) != 0) {
            // Badge text and badge type have separate bits, so changing one does not reapply the
            // other.
            this.badgeView.setText(badgeText);
        }
        if ((dirtyFlags & 0x480L) != 0) {
            this.badgeView.setType(badgeType);
        }
        if ((dirtyFlags & 0x401L) != 0) {
            // The placeholder drawable is fetched from resources each time this branch runs, then
            // passed with the URL.
            DataBindingAdapters.loadImage(this.imageView, imageUrl, getDrawableFromResource(this.imageView, R.drawable.course_image_placeholder));
        }
        if ((dirtyFlags & 0x500L) != 0) {
            TextViewBindingAdapter.setText(this.priceView, priceText);
        }
        if ((dirtyFlags & 0x600L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, courseTitle);
        }
        if ((dirtyFlags & 0x408L) != 0) {
            // setLines gives the title view exactly maxLines lines. If maxLines was never
            // set, a full rebind passes 0.
            this.titleView.setLines(maxLines);
        }
        if ((dirtyFlags & 0x410L) != 0) {
            // The listener is set on the CardView root, and null is passed through.
            this.cardView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x440L) != 0) {
            TextViewBindingAdapter.setText(this.reviewsView, reviewsViewAndroidStringFormattedNumReviewsReviewCountString);
        }
        if ((dirtyFlags & 0x420L) != 0) {
            // The text is written even when hasOriginalPrice is false, so a blank value still
            // lands in the view that is then hidden.
            TextViewBindingAdapter.setText(this.originalPriceView, originalPrice);
            DataBindingAdaptersKt.bindVisibility(this.originalPriceView, hasOriginalPrice);
            DataBindingAdapters.styleText(this.originalPriceView, hasOriginalPrice);
        }
        if ((dirtyFlags & 0x404L) != 0) {
            // The mask 0x404 is the rating bit 0x4 plus 0x400. An unset rating binds as 0f.
            this.ratingBar.setRating(rating);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no field change ever asks for a rebind.
        return false;
    }
}
