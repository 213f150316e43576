/*
 * Binds the activity's recycler view and optional progress bar from a view tree, and clears both
 * on unbind. The one-argument constructor uses the window's decor view as that tree. The recycler
 * view is looked up as required and the progress bar as optional, matching @Nullable on that
 * field. unbind can run once per binding; a second call throws.
 */
package com.veltaren.android;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltaren.android.legacy.R;

public class PostEnrollmentActivity_ViewBinding implements Unbinder {
  private PostEnrollmentActivity target;

  @UiThread
  public PostEnrollmentActivity_ViewBinding(PostEnrollmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostEnrollmentActivity_ViewBinding(PostEnrollmentActivity target, View source) {
    this.target = target;

    target.similarCoursesList = Utils.findRequiredViewAsType(source, R.id.recommendedCoursesView, "field 'similarCoursesList'", RecyclerView.class);
    target.progressBar = Utils.findOptionalViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostEnrollmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are, so any later unbind on this binding hits the
    // check above.
    this.target = null;

    target.similarCoursesList = null;
    target.progressBar = null;
  }
}
