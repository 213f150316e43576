/*
 * Declares the views and the two variables of a layout with a header, a first option and a second
 * option that has a button and details text. The subclass fills the view fields from its bindings
 * array and implements the two setters. Each setter stores its value into mCourseId or mFragment
 * and schedules a rebind.
 */
package com.veltaren.android.legacy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltaren.android.subview.BannedCourseFragment;

public abstract class BannedCourseFragmentBinding extends ViewDataBinding {

  protected BannedCourseFragmentBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, RelativeLayout rootLayout,
      TextView firstOptionView, TextView firstOptionText,
      TextView headerText, TextView secondOptionText,
      Button secondOptionButton, TextView secondOptionDetails) {
    super(bindingComponent, root, localFieldCount);
    this.rootLayout = rootLayout;
    this.firstOptionView = firstOptionView;
    this.firstOptionText = firstOptionText;
    this.headerText = headerText;
    this.secondOptionText = secondOptionText;
    this.secondOptionButton = secondOptionButton;
    this.secondOptionDetails = secondOptionDetails;
  }
  /**
   * Written by the subclass setters and read when bindings run: the course id feeds the second
   * option text, and the fragment supplies the click handlers.
   */
  protected Long mCourseId;
  protected BannedCourseFragment mFragment;
  public final RelativeLayout rootLayout;
  public final TextView firstOptionView;
  public final TextView firstOptionText;
  public final TextView headerText;
  public final TextView secondOptionText;
  public final Button secondOptionButton;
  public final TextView secondOptionDetails;
  public abstract void setCourseId(Long courseId);
  public abstract void setFragment(BannedCourseFragment fragment);
}
