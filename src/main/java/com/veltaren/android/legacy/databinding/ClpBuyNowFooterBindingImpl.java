/*
 * Binds a purchase footer to a view model whose observable fields set the button text, the price
 * text and the subtitle visibility. The binding observes the view model and five of its
 * observables in registration slots 0 to 5, and each change sets one dirty bit so the base class
 * schedules executeBindings. That method copies and clears the bits and recomputes only the
 * expressions whose masks match. It also adds branch bits (0x80 to 0x4000) that record which side
 * of each conditional was taken, and one of them decides whether enrollEnabled is read at all.
 */
package com.veltaren.android.legacy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltaren.android.extensions.ObservableString;
import com.veltaren.android.legacy.BR;
import com.veltaren.android.legacy.R;
import com.veltaren.android.legacy.generated.callback.OnClickListener;
import com.veltaren.android.viewmodel.clp.CLPViewModel;

public class ClpBuyNowFooterBindingImpl extends ClpBuyNowFooterBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The divider is found by id and goes in slot 4, while slots 0 to 3 are tagged views.
        sViewsWithIds.put(R.id.white_divider_enroll, 4);
    }
    // views
    private final RelativeLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback1;

    public ClpBuyNowFooterBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ClpBuyNowFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six observed fields: enrollEnabled 0, isFree 1, the view model 2, priceText 3, isOwned 4
        // and subtitle 5, matching the cases of onFieldChange.
        super(bindingComponent, root, 6
            , (Button) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (View) bindings[4]
            );
        this.enrollButton.setTag(null);
        this.subtitleText.setTag(null);
        this.priceText.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-rebind bit and belongs to every mask in executeBindings, and
                // this call from the constructor replaces the all-ones initial value of
                // mDirtyFlags.
                mDirtyFlags = 0x40L;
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
            if (BR.viewModel == variableId) {
                setViewModel((CLPViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(CLPViewModel ViewModel) {
        // Registers the new view model in slot 2 so its own property changes reach
        // onChangeViewModel, replacing whatever was registered in that slot before.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the registration slot, so each case casts to the type registered
        // there, and an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEnrollEnabled((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelIsFree((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModel((CLPViewModel) object, fieldId);
            case 3 :
                return onChangeViewModelPriceText((ObservableString) object, fieldId);
            case 4 :
                return onChangeViewModelIsOwned((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelSubtitle((ObservableString) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEnrollEnabled(ObservableBoolean ViewModelEnrollEnabled, int fieldId) {
        // Only a whole-object change, BR._all, marks the bit, and any other field id returns false
        // so no rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * The handlers below follow the same rule, each with its own bit: isFree 0x2, view model 0x4,
     * priceText 0x8, isOwned 0x10 and subtitle 0x20.
     */
    private boolean onChangeViewModelIsFree(ObservableBoolean ViewModelIsFree, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(CLPViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPriceText(ObservableString ViewModelPriceText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsOwned(ObservableBoolean ViewModelIsOwned, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(ObservableString ViewModelSubtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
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
        CLPViewModel viewModel = mViewModel;
        boolean viewModelEnrollEnabledGet = false;
        boolean viewModelIsOwnedGet = false;
        java.lang.String viewModelPriceText = null;
        java.lang.String viewModelSubtitleText = null;
        int viewModelIsFreeVisibility = 0;
        int viewModelSubtitleTextEmptyViewGONEViewVISIBLE = 0;
        java.lang.String viewModelEnrollText = null;
        java.lang.String viewModelCtaText = null;

        // 0x7f is the union of the six observed-field bits and the full-rebind bit.
        if ((dirtyFlags & 0x7fL) != 0) {

            // 0x46 means isFree changed, the view model changed, or a full rebind is due.
            if ((dirtyFlags & 0x46L) != 0) {
                ObservableBoolean viewModelIsFree = null;
                if (viewModel != null) {
                    // read viewModel.isFree
                    viewModelIsFree = viewModel.getIsFree();
                }
                // Slot 1 is re-registered on each recompute so that a replaced isFree observable
                // is watched instead of the old one, and a null value drops the observation.
                updateRegistration(1, viewModelIsFree);

                boolean viewModelIsFreeGet = false;
                if (viewModelIsFree != null) {
                    // read viewModel.isFree.get()
                    viewModelIsFreeGet = viewModelIsFree.get();
                }
                if((dirtyFlags & 0x46L) != 0) {
                    if(viewModelIsFreeGet) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }

                // read viewModel.isFree.get() ? View.VISIBLE : View.GONE
                viewModelIsFreeVisibility = viewModelIsFreeGet ? View.VISIBLE : View.GONE;
            }
            // 0x4c means the view model, priceText or a full rebind, and a null view model or
            // observable leaves the price text null.
            if ((dirtyFlags & 0x4cL) != 0) {
                ObservableString viewModelPriceTextObservable = null;
                if (viewModel != null) {
                    // read viewModel.priceText
                    viewModelPriceTextObservable = viewModel.getPriceText();
                }
                updateRegistration(3, viewModelPriceTextObservable);

                if (viewModelPriceTextObservable != null) {
                    // read viewModel.priceText.get()
                    viewModelPriceText = viewModelPriceTextObservable.get();
                }
            }
            // 0x55 combines enrollEnabled, the view model, isOwned and a full rebind, because the
            // button text depends on both booleans. For example, a change of enrollEnabled alone
            // (0x1) still re-reads isOwned here.
            if ((dirtyFlags & 0x55L) != 0) {
                ObservableBoolean viewModelIsOwned = null;
                if (viewModel != null) {
                    // read viewModel.isOwned
                    viewModelIsOwned = viewModel.getIsOwned();
                }
                updateRegistration(4, viewModelIsOwned);

                if (viewModelIsOwned != null) {
                    // read viewModel.isOwned.get()
                    viewModelIsOwnedGet = viewModelIsOwned.get();
                }
                // flag 0x80 makes viewModel.enrollEnabled be read below
                if((dirtyFlags & 0x55L) != 0) {
                    // If owned, the code sets 0x100 and skips the enrollEnabled block. If not
                    // owned, it sets 0x80 so that block runs, and with a null view model isOwned
                    // reads as false, so 0x80 is set.
                    if(viewModelIsOwnedGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            }
            // 0x64 means the view model, the subtitle or a full rebind.
            if ((dirtyFlags & 0x64L) != 0) {
                ObservableString viewModelSubtitle = null;
                if (viewModel != null) {
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.getSubtitle();
                }
                updateRegistration(5, viewModelSubtitle);

                if (viewModelSubtitle != null) {
                    // read viewModel.subtitle.get()
                    viewModelSubtitleText = viewModelSubtitle.get();
                }

                // A null subtitle counts as not empty, so the subtitle view stays visible with
                // null text, and only an empty string hides it.
                boolean viewModelSubtitleTextEmpty = false;
                if (viewModelSubtitleText != null) {
                    // read viewModel.subtitle.get().isEmpty()
                    viewModelSubtitleTextEmpty = viewModelSubtitleText.isEmpty();
                }
                if((dirtyFlags & 0x64L) != 0) {
                    if(viewModelSubtitleTextEmpty) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                // read viewModel.subtitle.get().isEmpty() ? View.GONE : View.VISIBLE
                viewModelSubtitleTextEmptyViewGONEViewVISIBLE = ((viewModelSubtitleTextEmpty) ? (View.GONE) : (View.VISIBLE));
            }
        }
        // Runs only in a pass where isOwned was read as false. When owned, slot 0 is not
        // re-registered, so the earlier enrollEnabled observation stays in place.
        if ((dirtyFlags & 0x80L) != 0) {
            ObservableBoolean viewModelEnrollEnabled = null;
            if (viewModel != null) {
                // read viewModel.enrollEnabled
                viewModelEnrollEnabled = viewModel.getEnrollEnabled();
            }
            updateRegistration(0, viewModelEnrollEnabled);

            if (viewModelEnrollEnabled != null) {
                // read viewModel.enrollEnabled.get()
                viewModelEnrollEnabledGet = viewModelEnrollEnabled.get();
            }
            if((dirtyFlags & 0x80L) != 0) {
                if(viewModelEnrollEnabledGet) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }

            // read viewModel.enrollEnabled.get() ? @string/landing_enroll : @string/buy_now
            viewModelEnrollText = viewModelEnrollEnabledGet ? enrollButton.getResources().getString(R.string.landing_enroll) : enrollButton.getResources().getString(R.string.buy_now);
        }
        // With isOwned false, enrollEnabled true gives landing_enroll and false gives buy_now.
        // With isOwned true the text is start_course_now whatever enrollEnabled holds, since
        // viewModelEnrollText then stays null and is not chosen.
        if ((dirtyFlags & 0x55L) != 0) {
            // read viewModel.isOwned.get() ? @string/start_course_now : enroll text
            viewModelCtaText = viewModelIsOwnedGet ? enrollButton.getResources().getString(R.string.start_course_now) : viewModelEnrollText;
        }
        if ((dirtyFlags & 0x55L) != 0) {
            TextViewBindingAdapter.setText(this.enrollButton, viewModelCtaText);
        }
        // The click listener is attached only on a full rebind, and it reads mViewModel at click
        // time, so a new view model needs no reattachment.
        if ((dirtyFlags & 0x40L) != 0) {
            this.enrollButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitleText);
            this.subtitleText.setVisibility(viewModelSubtitleTextEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x4cL) != 0) {
            TextViewBindingAdapter.setText(this.priceText, viewModelPriceText);
        }
        // The price text is visible only when isFree reads true, and it is gone when isFree is
        // false or the view model is null.
        if ((dirtyFlags & 0x46L) != 0) {
            this.priceText.setVisibility(viewModelIsFreeVisibility);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // viewModel
        CLPViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull1 = false;

        // A null view model turns the click into a no-op, and sourceId is not checked because this
        // binding has a single callback.
        viewModelJavaLangObjectNull1 = (viewModel) != (null);
        if (viewModelJavaLangObjectNull1) {
            viewModel.onEnrollButtonClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
