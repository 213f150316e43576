/*
 * Butter Knife binder that finds the toolbar and background image in the fragment's root view and
 * stores them in its fields; unbind nulls both and throws if called twice.
 */
package com.veltaren.android.view.coursetaking;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltaren.android.legacy.R;

public class LectureContainerFragment_ViewBinding implements Unbinder {
  private LectureContainerFragment target;

  /**
   * Both views are required; a missing id or a wrong type throws during binding.
   */
  public LectureContainerFragment_ViewBinding(LectureContainerFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.backgroundImage = Utils.findRequiredViewAsType(source, R.id.background_image, "field 'backgroundImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    LectureContainerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.backgroundImage = null;
  }
}
