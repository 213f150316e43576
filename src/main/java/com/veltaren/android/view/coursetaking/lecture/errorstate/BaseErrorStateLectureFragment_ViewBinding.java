/*
 * ButterKnife binding for BaseErrorStateLectureFragment. The constructor finds the courseImg
 * ImageView in the source view and stores it on the target, and unbind clears that field along
 * with the target reference.
 */
package com.veltaren.android.view.coursetaking.lecture.errorstate;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltaren.android.legacy.R;

public class BaseErrorStateLectureFragment_ViewBinding implements Unbinder {
  private BaseErrorStateLectureFragment target;

  public BaseErrorStateLectureFragment_ViewBinding(BaseErrorStateLectureFragment target,
      View source) {
    this.target = target;

    // The source view must contain courseImg as an ImageView. Otherwise this lookup throws, naming
    // the field.
    target.courseImg = Utils.findRequiredViewAsType(source, R.id.courseImg, "field 'courseImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    BaseErrorStateLectureFragment target = this.target;
    // The first unbind clears the target, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseImg = null;
  }
}
