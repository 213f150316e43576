/*
 * Declares the views of a footer with an enroll button, a price text, a subtitle and a divider,
 * plus the view model variable that drives them. The subclass fills the fields from its mapped
 * views and implements setViewModel, which also starts observing the view model.
 */
package com.veltaren.android.legacy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.veltaren.android.viewmodel.clp.CLPViewModel;

public abstract class ClpBuyNowFooterBinding extends ViewDataBinding {

  protected ClpBuyNowFooterBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, Button enrollButton,
      TextView subtitleText, TextView priceText, View divider) {
    super(bindingComponent, root, localFieldCount);
    this.enrollButton = enrollButton;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.divider = divider;
  }
  public final Button enrollButton;
  /**
   * Set only through setViewModel in the subclass, which also registers it for change events.
   */
  protected CLPViewModel mViewModel;
  public final TextView subtitleText;
  public final TextView priceText;
  public final View divider;
  public abstract void setViewModel(CLPViewModel viewModel);
}
