/*
 * ButterKnife binding for BaseMediaLectureFragment. The constructor finds mainVideoContainer in
 * the source view and stores it on the target, and unbind clears that field once.
 */
package com.veltaren.android.view.coursetaking.lecture;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltaren.android.legacy.R;

public class BaseMediaLectureFragment_ViewBinding implements Unbinder {
  private BaseMediaLectureFragment target;

  public BaseMediaLectureFragment_ViewBinding(BaseMediaLectureFragment target, View source) {
    this.target = target;

    // The lookup throws if the id is absent or the view is not a ViewGroup, naming the field in
    // the error.
    target.mainVideoContainer = Utils.findRequiredViewAsType(source, R.id.mainVideoContainer, "field 'mainVideoContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    BaseMediaLectureFragment target = this.target;
    // The target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainVideoContainer = null;
  }
}
