/*
 * Binds the activity's four view fields for ButterKnife.bind. The constructors look each id up
 * under the decor view or a given root, and fail if a view is missing or of the wrong type; unbind
 * clears the fields.
 */
package com.veltaren.android.activity.coursetaking;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltaren.android.legacy.R;

public class CourseTakingActivity_ViewBinding implements Unbinder {
  private CourseTakingActivity target;

  public CourseTakingActivity_ViewBinding(CourseTakingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views are found by id under source, so setContentView must have run first.
   */
  public CourseTakingActivity_ViewBinding(CourseTakingActivity target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", CoordinatorLayout.class);
    target.rootContainer = Utils.findRequiredViewAsType(source, R.id.root_container, "field 'rootContainer'", LinearLayout.class);
    target.lectureContainer = Utils.findRequiredView(source, R.id.lecture_container, "field 'lectureContainer'");
    target.courseInfoContainer = Utils.findRequiredView(source, R.id.course_info_container, "field 'courseInfoContainer'");
  }

  @Override
  public void unbind() {
    CourseTakingActivity target = this.target;
    // A second unbind throws, since the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.rootContainer = null;
    target.lectureContainer = null;
    target.courseInfoContainer = null;
  }
}
