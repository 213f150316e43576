/*
 * Fills the fragment's recycler view, progress bar and message TextView by id from the root view,
 * requiring each view to exist with the expected type. unbind nulls all three fields and may run
 * only once.
 */
package com.veltaren.android.view.coursetaking.secondary;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltaren.android.legacy.R;

public class CourseResourcesListFragment_ViewBinding implements Unbinder {
  private CourseResourcesListFragment fragment;

  public CourseResourcesListFragment_ViewBinding(CourseResourcesListFragment fragment,
      View source) {
    this.fragment = fragment;

    // Each lookup throws if the id is missing or the view has a different type; the quoted name
    // appears in that error.
    fragment.resourcesRecyclerView = Utils.findRequiredViewAsType(source, R.id.course_resources_list, "field 'resourcesRecyclerView'", RecyclerView.class);
    fragment.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    fragment.noResroucesTextView = Utils.findRequiredViewAsType(source, R.id.no_resources_message, "field 'noResroucesTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseResourcesListFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared before the fields are nulled, which makes any second unbind throw
    // instead of acting twice.
    this.fragment = null;

    fragment.resourcesRecyclerView = null;
    fragment.progressBar = null;
    fragment.noResroucesTextView = null;
  }
}
