/*
 * Connects InstructorShareView's contactTitle to the contact_title child, leaving it null when the
 * layout has no such view, and clears it in unbind, which throws if called twice.
 */
package com.veltaren.android.subview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltaren.android.legacy.R;

public class InstructorShareView_ViewBinding implements Unbinder {
  private InstructorShareView target;

  public InstructorShareView_ViewBinding(InstructorShareView target) {
    this(target, target);
  }

  /**
   * With the single-argument constructor the share view itself is the search root.
   */
  public InstructorShareView_ViewBinding(InstructorShareView target, View source) {
    this.target = target;

    target.contactTitle = Utils.findOptionalViewAsType(source, R.id.contact_title, "field 'contactTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    InstructorShareView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contactTitle = null;
  }
}
