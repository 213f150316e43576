/*
 * Binds a banner row's five variables (click listener, visible flag, subtitle, image URL and
 * title) onto its image, overlay, title and subtitle views and its inner ConstraintLayout. Each
 * setter stores its value, sets its own bit in dirtyFlags under the object lock, notifies
 * observers and requests a rebind. executeBindings later takes and clears those bits and pushes
 * only the changed values to the views. setVariable routes BR ids to the setters. Every mask in
 * executeBindings includes 0x20, so invalidateAll, which the constructor calls, makes the next
 * pass apply every variable.
 */
package com.veltaren.android.legacy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.veltaren.android.legacy.BR;
import com.veltaren.android.legacy.R;
import com.veltaren.android.subview.AspectRatioImageView;
import com.veltaren.android.util.DataBindingAdapters;
import com.veltaren.android.util.DataBindingAdaptersKt;

import org.apache.commons.lang3.e;

public class ViewHolderFeatureBannerBindingImpl extends ViewHolderFeatureBannerBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray indexByViewId = new SparseIntArray();
    private final FrameLayout frameLayout;
    private final android.support.constraint.ConstraintLayout constraintLayout;
    // one bit per variable, 0x20 requests a full rebind
    private long dirtyFlags = -1L;

    static {
        // the overlay view sits at index 6 of the bindings array
        indexByViewId.put(R.id.overlay, 6);
    }

    public ViewHolderFeatureBannerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 7-slot array from the root. The private constructor reads all seven
        // slots, 0 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, indexByViewId));
    }

    private ViewHolderFeatureBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives the views in slots 2, 3, 6, 5 and 4, in that order. Slot 3 is passed
        // as a plain View. Slots 0 and 1 are kept here as the root FrameLayout and the inner
        // ConstraintLayout.
        super(bindingComponent, root, 0, (AspectRatioImageView) bindings[2], (View) bindings[3], (View) bindings[6], (TextView) bindings[5], (TextView) bindings[4]);
        // After mapping, every bound view's tag is cleared to null. setRootTag then records this
        // binding on the root.
        this.imageView.setTag(null);
        this.overlay.setTag(null);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.constraintLayout = (ConstraintLayout) bindings[1];
        this.constraintLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // Runs last, once every view field is assigned, so the first pass can reach them all.
        // Unset variables bind as null and false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR. It replaces the -1 from the field initializer and
            // any pending bits with 0x20 alone, which every mask in executeBindings still matches.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the full-rebind bit.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for an id this layout does not bind and leaves the value unset. For a
        // matched id, a value of the wrong type fails the cast, and a null for visible fails when
        // unboxed.
        boolean variableSet = true;
        if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (BR.visible == variableId) {
            setVisible((boolean) variable);
        } else if (BR.subtitle == variableId) {
            setSubtitle((String) variable);
        } else if (BR.bannerImageUrl == variableId) {
            setImageUrl((String) variable);
        } else if (BR.title == variableId) {
            setTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Every setter runs the same steps in order: store the field, OR its bit under the lock,
     * notify, then request a rebind. The value is therefore in place before any pass can see its
     * bit. The bits are 0x1 listener, 0x2 visible, 0x4 subtitle, 0x8 image URL and 0x10 title.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.visible);
        super.requestRebind();
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.subtitle);
        super.requestRebind();
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        // Notifies under bannerImageUrl, the same id setVariable routes to this setter.
        notifyPropertyChanged(BR.bannerImageUrl);
        super.requestRebind();
    }

    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags in one locked step. A setter that runs during this pass
        // leaves its bit for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Fields are read after the flags are taken. A change landing between the two steps is
        // applied now and again on the next pass.
        View.OnClickListener clickListener = this.clickListener;
        boolean visible = this.visible;
        String subtitle = this.subtitle;
        String imageUrl = this.imageUrl;
        String title = this.title;
        boolean visibleBooleanTrueIsEmpty = false;
        boolean titleBooleanTrueIsEmpty = false;

        // The mask 0x24 is the subtitle bit 0x4 plus the full bit 0x20. The result of e.d on the
        // subtitle is passed below as the subtitle view's visibility flag.
        if ((dirtyFlags & 0x24L) != 0) {
            visibleBooleanTrueIsEmpty = e.d(subtitle);
        }
        // The mask 0x30 is the title bit 0x10 plus 0x20. The same call on the title feeds the
        // title view's visibility.
        if ((dirtyFlags & 0x30L) != 0) {
            titleBooleanTrueIsEmpty = e.d(title);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            DataBindingAdapters.loadImage(this.imageView, imageUrl);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            DataBindingAdaptersKt.bindVisibility(this.overlay, visible);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // The listener goes on the inner ConstraintLayout, not the root FrameLayout, and a
            // null listener is passed through as is.
            this.constraintLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
            DataBindingAdaptersKt.bindVisibility(this.titleView, titleBooleanTrueIsEmpty);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
            DataBindingAdaptersKt.bindVisibility(this.subtitleView, visibleBooleanTrueIsEmpty);
        }
    }

    /**
     * The constructor passes a local field count of 0, so no observable field is tracked and no
     * field change triggers a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
