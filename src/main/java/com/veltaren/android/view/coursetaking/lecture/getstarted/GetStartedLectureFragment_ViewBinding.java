/*
 * A Butter Knife binding: the constructor finds the required courseImg ImageView in the source
 * view and assigns it to the fragment's field. unbind forgets the fragment and nulls that field.
 * Calling unbind a second time throws IllegalStateException, because the target is already
 * cleared.
 */
package com.veltaren.android.view.coursetaking.lecture.getstarted;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltaren.android.legacy.R;

public class GetStartedLectureFragment_ViewBinding implements Unbinder {
  private GetStartedLectureFragment target;

  public GetStartedLectureFragment_ViewBinding(GetStartedLectureFragment target, View source) {
    this.target = target;

    target.courseImg = Utils.findRequiredViewAsType(source, R.id.courseImg, "field 'courseImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    GetStartedLectureFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseImg = null;
  }
}
