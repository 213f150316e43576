/*
 * Binds a card layout to a User instructor and drives an included stats layout through that
 * layout's own binding. setInstructor stores the user and sets bit 0x2, a change reported by the
 * included binding sets 0x1, and invalidateAll sets 0x4 and also invalidates the child.
 * executeBindings copies and clears the bits, pushes the title, description and image200 to their
 * views, and hands the same user to the stats binding. It then runs the child's bindings on every
 * pass.
 */
package com.veltaren.android.legacy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltaren.android.dao.model.User;
import com.veltaren.android.legacy.BR;
import com.veltaren.android.legacy.R;
import com.veltaren.android.util.DataBindingAdapters;
import com.veltaren.android.view.clp.content.InstructorCardContentView;

public class ClpInstructorCardContentBindingSw600dpImpl extends ClpInstructorCardContentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The include sits inside the view in slot 1, and its binding is stored in slot 5 of the
        // six-slot array.
        sIncludes.setIncludes(1
            , new String[] {"clp_instructor_card_stats"}
            , new int[] {5}
            , new int[] {R.layout.clp_instructor_card_stats});
        // No views are looked up by id, so every slot comes from a binding tag or from the
        // include.
        sViewsWithIds = null;
    }
    // views
    private final RelativeLayout mboundView1;

    public ClpInstructorCardContentBindingSw600dpImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ClpInstructorCardContentBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, id 0, which is the included stats binding handled in onFieldChange.
        super(bindingComponent, root, 1
            , (ClpInstructorCardStatsBinding) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (ImageView) bindings[2]
            , (InstructorCardContentView) bindings[0]
            );
        this.descriptionText.setTag(null);
        this.titleText.setTag(null);
        this.instructorImage.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.instructorCardContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Invalidating the child as well keeps a full rebind from leaving the stats out of date.
        instructorCardStats.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included binding also counts as pending for this one.
        if (instructorCardStats.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (BR.instructor == variableId) {
                setInstructor((User) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setInstructor(User user) {
        this.mInstructor = user;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.instructor);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInstructorCardStats((ClpInstructorCardStatsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInstructorCardStats(ClpInstructorCardStatsBinding InstructorCardStats, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Bit 0x1 has no step of its own in executeBindings, because the child's work is
                // done by executeBindingsOn, which runs on every pass.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        User instructor = this.mInstructor;
        java.lang.String image200 = null;
        java.lang.String instructorTitle = null;
        java.lang.String instructorDescription = null;

        // 0x6 means the instructor changed or a full rebind is due. A null instructor leaves all
        // three strings null, and they are passed on as null.
        if ((dirtyFlags & 0x6L) != 0) {
                if (instructor != null) {
                    // read instructor.title
                    instructorTitle = instructor.getTitle();
                    // read instructor.image200
                    image200 = instructor.getImage200();
                    // read instructor.description
                    instructorDescription = instructor.getDescription();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The user is handed to the child before executeBindingsOn below, so the child's
            // rebind in the same pass sees the new instructor.
            this.instructorCardStats.setInstructor(instructor);
            DataBindingAdapters.bindText(this.descriptionText, instructorDescription);
            TextViewBindingAdapter.setText(this.titleText, instructorTitle);
            DataBindingAdapters.loadImage(this.instructorImage, image200);
        }
        // Runs whether or not this binding had dirty bits, so child changes are applied in the
        // same pass as the parent's.
        executeBindingsOn(instructorCardStats);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
