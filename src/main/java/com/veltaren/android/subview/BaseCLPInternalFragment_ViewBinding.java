/*
 * Binds the optional see_all_button view to the target's seeAllButton on construction. unbind
 * clears both the field and the stored target, so a second unbind throws IllegalStateException.
 */
package com.veltaren.android.subview;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltaren.android.legacy.R;

public class BaseCLPInternalFragment_ViewBinding implements Unbinder {
  private BaseCLPInternalFragment target;

  public BaseCLPInternalFragment_ViewBinding(BaseCLPInternalFragment target, View source) {
    this.target = target;

    // Optional lookup, so a layout without this id leaves seeAllButton null instead of failing.
    target.seeAllButton = Utils.findOptionalViewAsType(source, R.id.see_all_button, "field 'seeAllButton'", Button.class);
  }

  @Override
  public void unbind() {
    BaseCLPInternalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seeAllButton = null;
  }
}
