/*
 * Binds the survey question text to a SurveyViewModel for the sw600dp variant of the survey
 * layout. It uses the same slots and bits as FragmentCourseSurveyBindingImpl, so a change to one
 * needs the same change in the other for both to behave alike. Slot 0 and bit 0x1 track the view
 * model, slot 1 and bit 0x2 track its ObservableString text, and bit 0x4 is set by invalidateAll.
 * executeBindings re-reads the text whenever any bit is set and writes it to surveyText.
 */
package com.veltaren.android.legacy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import com.veltaren.android.legacy.BR;
import com.veltaren.android.legacy.R;

public class FragmentCourseSurveyBindingSw600dpImpl extends FragmentCourseSurveyBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The two views without binding expressions are found by id, the survey layout in slot 2
        // and the answer container in slot 3.
        sViewsWithIds.put(R.id.survey, 2);
        sViewsWithIds.put(R.id.answer_container, 3);
    }

    public FragmentCourseSurveyBindingSw600dpImpl(DataBindingComponent bindingComponent, View root) {
        // Four view slots are filled in total: two by tag (indices 0 and 1) and two by id (indices
        // 2 and 3).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentCourseSurveyBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 declares the observable slots used here: the view model and its text.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            );
        // Only rootLayout and surveyText, the views located by tag, have their tags cleared.
        this.rootLayout.setTag(null);
        this.surveyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The pending mask becomes exactly 0x4, which still enters every branch masked
                // with 0x7.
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
        // An unknown variable id returns false, and the view model stays as it was.
        if (BR.viewModel == variableId) {
            setViewModel((com.veltaren.android.viewmodel.SurveyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.veltaren.android.viewmodel.SurveyViewModel ViewModel) {
        // Observation on slot 0 switches to the new view model before the field and dirty bit are
        // set.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number chosen at registration decides whether a notification is treated as a
        // view-model change or a text change.
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((com.veltaren.android.viewmodel.SurveyViewModel) object, fieldId);
            case 1 :
                return onTextChanged((com.veltaren.android.extensions.ObservableString) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChanged(com.veltaren.android.viewmodel.SurveyViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Property-specific notifications fall through and return false; only BR._all marks
            // bit 0x1.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onTextChanged(com.veltaren.android.extensions.ObservableString Text, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    // Bit 0x2 records a change of the text object itself, without the view model
                    // changing.
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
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
        // field/variable declarations
        com.veltaren.android.viewmodel.SurveyViewModel viewModel = this.viewModel;
        com.veltaren.android.extensions.ObservableString viewModelText = null;
        java.lang.String surveyTextViewGetNonNull = null;


        // Any of the bits 0x1, 0x2 or 0x4 triggers the same recomputation, because everything here
        // derives from one chain.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getText()
                    viewModelText = viewModel.getText();
                }

            // Re-registering each pass keeps slot 1 pointing at the current text object, or at
            // nothing when it is null.
            updateRegistration(1, viewModelText);


                // A missing view model or missing text leaves the string null, and that null is
                // then passed to setText.
                if (viewModelText != null) {
                    // read viewModel.getText().getNonNull()
                    surveyTextViewGetNonNull = viewModelText.getNonNull();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.surveyText, surveyTextViewGetNonNull);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.text
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
