/*
 * Holds the views of a layout that has a fragment container, an offline notification bar and a
 * toolbar, as final public fields. The concrete subclass passes them to this constructor after the
 * data binding base class has located them, so each field is set once and never reassigned.
 */
package com.veltaren.android.legacy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;

import com.veltaren.android.subview.OfflineNotificationBarView;

public abstract class ActivityWebViewBinding extends ViewDataBinding {

  protected ActivityWebViewBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount,
      FrameLayout fragmentContainer, OfflineNotificationBarView offlineNotificationBar,
      View toolbar) {
    super(bindingComponent, root, localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.offlineNotificationBar = offlineNotificationBar;
    this.toolbar = toolbar;
  }
  public final FrameLayout fragmentContainer;
  public final OfflineNotificationBarView offlineNotificationBar;
  public final View toolbar;
}
