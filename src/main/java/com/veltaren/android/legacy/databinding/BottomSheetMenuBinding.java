/*
 * Exposes the single container layout of a menu sheet as a final field, set once by the subclass
 * constructor from the views mapped by the data binding base class.
 */
package com.veltaren.android.legacy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;

public abstract class BottomSheetMenuBinding extends ViewDataBinding {

  protected BottomSheetMenuBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount,
      LinearLayout menuContainer) {
    super(bindingComponent, root, localFieldCount);
    this.menuContainer = menuContainer;
  }
  public final LinearLayout menuContainer;
}
