/*
 * Binds a course row for the sw600dp layout into the ViewHolderMyCourseBinding fields. It covers
 * the image with a placeholder, the progress bar's value and visibility, the subtitle's text and
 * color, the duration and title text, and the click listener and alpha on the inner
 * ConstraintLayout. Each setter ORs one bit into dirtyFlags under the lock (0x1 image through
 * 0x100 duration), notifies and requests a rebind. executeBindings takes and clears the bits and
 * applies only changed values, with 0x200 forcing every branch. The constructor's invalidateAll
 * sets 0x200, so the first pass applies all nine variables.
 */
package com.veltaren.android.legacy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.veltaren.android.legacy.BR;
import com.veltaren.android.legacy.R;
import com.veltaren.android.util.DataBindingAdapters;
import com.veltaren.android.util.DataBindingAdaptersKt;

public class ViewHolderMyCourseBindingSw600dpImpl extends ViewHolderMyCourseBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray indexByViewId = null;
    private final FrameLayout frameLayout;
    private final android.support.constraint.ConstraintLayout constraintLayout;
    // one bit per variable, 0x200 requests a full rebind
    private long dirtyFlags = -1L;

    public ViewHolderMyCourseBindingSw600dpImpl(DataBindingComponent bindingComponent, View root) {
        // There are seven slots: 0 is the root FrameLayout, 1 the inner ConstraintLayout, and 2 to
        // 6 the views passed to the parent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, indexByViewId));
    }

    private ViewHolderMyCourseBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives slots 2, 5, 6, 3 and 4, in that order. Slot 2 is cast to ImageView,
        // slot 5 to ProgressBar and the rest to TextView.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (ProgressBar) bindings[5], (TextView) bindings[6], (TextView) bindings[3], (TextView) bindings[4]);
        this.imageView.setTag(null);
        this.progressBar.setTag(null);
        this.subtitleView.setTag(null);
        this.durationView.setTag(null);
        this.titleView.setTag(null);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.constraintLayout = (ConstraintLayout) bindings[1];
        this.constraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces the pending bits rather than adding to them. Every mask in
            // executeBindings contains 0x200.
            dirtyFlags = 0x200L;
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
        boolean variableSet = true;
        // Each id is routed as written: courseTitle goes to setTitle, caption to setSubtitle,
        // progressVisible to setVisible and instructorName to setDuration. Each setter notifies
        // under that same id.
        if (BR.imageUrl == variableId) {
            setImageUrl((String) variable);
        } else if (BR.courseTitle == variableId) {
            setTitle((String) variable);
        } else if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (BR.caption == variableId) {
            setSubtitle((String) variable);
        } else if (BR.progress == variableId) {
            // progress and textColor need an Integer, and selected and progressVisible a Boolean.
            // A null for any of them fails when unboxed.
            setProgress((int) variable);
        } else if (BR.textColor == variableId) {
            setTextColor((int) variable);
        } else if (BR.selected == variableId) {
            setSelected((boolean) variable);
        } else if (BR.progressVisible == variableId) {
            setVisible((boolean) variable);
        } else if (BR.instructorName == variableId) {
            setDuration((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The setters share these steps: store the field, OR its bit under the lock, notify, request a
     * rebind. The field is written before the bit, so a pass that sees the bit reads the new
     * value.
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.imageUrl);
        super.requestRebind();
    }

    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.courseTitle);
        super.requestRebind();
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.caption);
        super.requestRebind();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.progress);
        super.requestRebind();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.textColor);
        super.requestRebind();
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.selected);
        super.requestRebind();
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.progressVisible);
        super.requestRebind();
    }

    public void setDuration(String duration) {
        this.duration = duration;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.instructorName);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Takes and clears the flags in one locked step. Bits set by a setter during this pass
        // stay for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String imageUrl = this.imageUrl;
        String title = this.title;
        View.OnClickListener clickListener = this.clickListener;
        // Stays 0 unless the selected branch runs. The alpha is only applied under that same mask,
        // so 0 never reaches the view.
        float constraintLayoutAndroidAlphaSelected05f10f = 0;
        String subtitle = this.subtitle;
        int progress = this.progress;
        int textColor = this.textColor;
        boolean selected = this.selected;
        boolean visible = this.visible;
        String duration = this.duration;

        // The mask 0x240 is the selected bit 0x40 plus the full bit 0x200. The alpha derived here
        // is applied at the end of the method.
        if ((dirtyFlags & 0x240L) != 0) {
            if ((dirtyFlags & 0x240L) != 0) {
                if (selected) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            // selected items are dimmed
            constraintLayoutAndroidAlphaSelected05f10f = selected ? 0.5f : 1.0f;
        }
        if ((dirtyFlags & 0x201L) != 0) {
            // The placeholder drawable is looked up from resources each time the image bit or the
            // full bit is set.
            DataBindingAdapters.loadImage(this.imageView, imageUrl, getDrawableFromResource(this.imageView, R.drawable.course_image_placeholder));
        }
        if ((dirtyFlags & 0x210L) != 0) {
            // The progress value and the bar's visibility have separate bits, so hiding the bar
            // keeps its value.
            this.progressBar.setProgress(progress);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            DataBindingAdaptersKt.bindVisibility(this.progressBar, visible);
        }
        if ((dirtyFlags & 0x208L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
        if ((dirtyFlags & 0x220L) != 0) {
            // textColor is a color int passed straight through. If it was never set, a full rebind
            // passes 0, which as an ARGB color is fully transparent.
            this.subtitleView.setTextColor(textColor);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            // The duration text holds whatever was routed here from the instructorName id.
            TextViewBindingAdapter.setText(this.durationView, duration);
        }
        if ((dirtyFlags & 0x202L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0x204L) != 0) {
            // The listener goes on the inner ConstraintLayout, not the root FrameLayout.
            this.constraintLayout.setOnClickListener(clickListener);
        }
        // The alpha is applied only when the build SDK is 11 or higher. For example, selected true
        // gives 0.5f and false gives 1.0f. On lower SDKs the value is computed but not set.
        if ((dirtyFlags & 0x240L) != 0 && getBuildSdkInt() >= 11) {
            this.constraintLayout.setAlpha(constraintLayoutAndroidAlphaSelected05f10f);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field can trigger a rebind.
        return false;
    }
}
