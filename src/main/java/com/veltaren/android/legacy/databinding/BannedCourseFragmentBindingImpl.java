/*
 * Binds this layout to a course id and a fragment. Setters store the value, set a dirty bit (0x1
 * for the course id, 0x2 for the fragment, 0x4 from invalidateAll) and request a rebind.
 * executeBindings later takes and clears the bits under the lock and updates only the views whose
 * inputs changed. The course id is formatted into the second option text, and the fragment's email
 * and close handlers are wrapped in two reusable click listener objects.
 */
package com.veltaren.android.legacy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltaren.android.legacy.BR;
import com.veltaren.android.legacy.R;
import com.veltaren.android.subview.BannedCourseFragment;

public class BannedCourseFragmentBindingImpl extends BannedCourseFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The header and first option text are found by id and go in slots 5 and 6, while slots 0
        // to 4 come from binding tags.
        sViewsWithIds.put(R.id.headerText, 5);
        sViewsWithIds.put(R.id.firstOptionText, 6);
    }
    // variables
    private OnClickListenerImpl mFragmentOnEmailClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mFragmentOnCloseClickedAndroidViewViewOnClickListener;

    public BannedCourseFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots, 0 through 6, and the private constructor casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private BannedCourseFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (Button) bindings[4]
            , (TextView) bindings[1]
            );
        // Once mapped, the tagged views have their binding tags cleared.
        this.rootLayout.setTag(null);
        this.firstOptionView.setTag(null);
        this.secondOptionText.setTag(null);
        this.secondOptionButton.setTag(null);
        this.secondOptionDetails.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 stands for a full rebind and falls inside both masks 0x5 and 0x6 in
                // executeBindings, so every bound view is refreshed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // An unknown variable id falls through and returns false, telling the caller the
            // variable does not belong to this layout.
            if (BR.courseId == variableId) {
                setCourseId((Long) variable);
            }
            else if (BR.fragment == variableId) {
                setFragment((BannedCourseFragment) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setCourseId(Long CourseId) {
        this.mCourseId = CourseId;
        synchronized(this) {
            // The lock guards mDirtyFlags against an executeBindings call that reads and zeroes it
            // at the same time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.courseId);
        super.requestRebind();
    }
    @Override
    public void setFragment(BannedCourseFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the flags are copied and then zeroed under the lock, a setter that runs
            // during this pass sets its bit again and leads to a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Long bannedCourseFragmentCourseId = mCourseId;
        BannedCourseFragment bannedCourseFragmentFragment = mFragment;
        java.lang.String secondOptionTextAndroidStringBannedCourseMessageSecondOptionBannedCourseFragmentCourseId = null;
        OnClickListenerImpl fragmentOnEmailClickedListener = null;
        OnClickListenerImpl1 fragmentOnCloseClickedListener = null;

        // Mask 0x5 means the course id changed or a full rebind is due. For example, after only
        // setCourseId the flags are 0x1: 0x1 & 0x5 is nonzero, so the text is rebuilt, while 0x1 &
        // 0x6 is zero, so the listeners are left alone.
        if ((dirtyFlags & 0x5L) != 0) {
                    // read @string/banned_course_message_second_option(bannedCourseFragmentCourseId)
                    secondOptionTextAndroidStringBannedCourseMessageSecondOptionBannedCourseFragmentCourseId = secondOptionText.getResources().getString(R.string.banned_course_message_second_option, bannedCourseFragmentCourseId);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // With a null fragment both listener locals stay null, so the views below get a null
            // click listener.
            if (bannedCourseFragmentFragment != null) {
                {
                    // read fragment::onEmailClicked
                    if (this.mFragmentOnEmailClickedAndroidViewViewOnClickListener == null) {
                        // One listener object per handler is created lazily and then reused, and
                        // later passes only change the fragment it points to.
                        this.mFragmentOnEmailClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    fragmentOnEmailClickedListener = this.mFragmentOnEmailClickedAndroidViewViewOnClickListener.setFragment(bannedCourseFragmentFragment);
                }{
                    // read fragment::onCloseClicked
                    if (this.mFragmentOnCloseClickedAndroidViewViewOnClickListener == null) {
                        this.mFragmentOnCloseClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                    fragmentOnCloseClickedListener = this.mFragmentOnCloseClickedAndroidViewViewOnClickListener.setFragment(bannedCourseFragmentFragment);
                }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.firstOptionView.setOnClickListener(fragmentOnEmailClickedListener);
            this.secondOptionButton.setOnClickListener(fragmentOnCloseClickedListener);
            this.secondOptionDetails.setOnClickListener(fragmentOnCloseClickedListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.secondOptionText, secondOptionTextAndroidStringBannedCourseMessageSecondOptionBannedCourseFragmentCourseId);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Forwards clicks to the fragment's onEmailClicked, and setFragment returns null for a null
     * fragment so the binding installs no listener.
     */
    public static class OnClickListenerImpl implements View.OnClickListener{
        private BannedCourseFragment fragment;
        public OnClickListenerImpl setFragment(BannedCourseFragment fragment) {
            this.fragment = fragment;
            return this.fragment == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.fragment.onEmailClicked(arg0); 
        }
    }
    /**
     * Uses the same pattern for onCloseClicked, and this listener is shared by the second option
     * button and its details text.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener{
        private BannedCourseFragment fragment;
        public OnClickListenerImpl1 setFragment(BannedCourseFragment fragment) {
            this.fragment = fragment;
            return this.fragment == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.fragment.onCloseClicked(arg0); 
        }
    }

}
