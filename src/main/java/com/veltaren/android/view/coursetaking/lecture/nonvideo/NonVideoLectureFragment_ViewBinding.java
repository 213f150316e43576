/*
 * ButterKnife binding for NonVideoLectureFragment. On construction it looks up courseImg,
 * getStartedBtn and fullscreen in the given view and stores them in the fragment's three @BindView
 * fields. unbind sets those fields and the target to null, so the fragment keeps no view
 * references afterwards.
 */
package com.veltaren.android.view.coursetaking.lecture.nonvideo;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltaren.android.legacy.R;

public class NonVideoLectureFragment_ViewBinding implements Unbinder {
  private NonVideoLectureFragment target;

  public NonVideoLectureFragment_ViewBinding(NonVideoLectureFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has a different type, and the
    // message names the field.
    target.courseImg = Utils.findRequiredViewAsType(source, R.id.courseImg, "field 'courseImg'", ImageView.class);
    target.actionButton = Utils.findRequiredViewAsType(source, R.id.getStartedBtn, "field 'actionButton'", Button.class);
    target.fullscreenBtn = Utils.findRequiredViewAsType(source, R.id.fullscreen, "field 'fullscreenBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    NonVideoLectureFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseImg = null;
    target.actionButton = null;
    target.fullscreenBtn = null;
  }
}
