/*
 * Binds a PostEnrollHeaderViewHolder to the views inside one inflated header row. The constructor
 * fills the holder's view fields and attaches debouncing click listeners, so the share view calls
 * share() and the get-started button, when the layout has one, calls navigateToCourse. unbind
 * reverses this by clearing the fields and detaching the listeners. It must follow construction
 * and may run only once per binding.
 */
package com.veltaren.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltaren.android.legacy.R;

public class PostEnrollmentRecyclerAdapter$PostEnrollHeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It is set to null by unbind, and that null is what makes a second unbind
   * throw.
   */
  private PostEnrollmentRecyclerAdapter.PostEnrollHeaderViewHolder target;

  /**
   * Stays null when the layout has no get-started button, which is why unbind checks it before
   * detaching the listener.
   */
  private View getStartedView;

  private View shareView;

  public PostEnrollmentRecyclerAdapter$PostEnrollHeaderViewHolder_ViewBinding(
      final PostEnrollmentRecyclerAdapter.PostEnrollHeaderViewHolder target, View source) {
    this.target = target;

    View view;
    // Optional lookups leave a field null when the layout lacks that id, so the adapter
    // null-checks these fields before using them.
    target.enrolledCourseImageView = Utils.findOptionalViewAsType(source, R.id.enrolledCourseImage, "field 'enrolledCourseImageView'", ImageView.class);
    target.enrolledCourseTitleView = Utils.findOptionalViewAsType(source, R.id.enrolledCourseTitle, "field 'enrolledCourseTitleView'", TextView.class);
    target.enrolledCourseInstructor = Utils.findOptionalViewAsType(source, R.id.enrolledCourseInstructor, "field 'enrolledCourseInstructor'", TextView.class);
    target.enrolledBrowseMoreCoursesTitle = Utils.findOptionalViewAsType(source, R.id.browseMoreCoursesTitle, "field 'enrolledBrowseMoreCoursesTitle'", TextView.class);
    target.progressBar = Utils.findOptionalViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // The share view is required: the lookup fails at bind time if the layout lacks it, so later
    // code can touch it without a null check.
    view = Utils.findRequiredView(source, R.id.share, "method 'share'");
    target.shareView = view;
    shareView = view;
    // Butterknife's debouncing listener drops a click that arrives right after one it just
    // handled, so a double tap triggers share() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.share();
      }
    });
    // A plain lookup that may return null matches the @Optional marking on navigateToCourse, so
    // layouts without the button still bind.
    view = source.findViewById(R.id.getStartedButton);
    if (view != null) {
      getStartedView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.navigateToCourse(clickedView);
        }
      });
    }
  }

  @Override
  public void unbind() {
    PostEnrollmentRecyclerAdapter.PostEnrollHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields means a failure below still leaves the binding marked
    // as cleared.
    this.target = null;

    target.enrolledCourseImageView = null;
    target.enrolledCourseTitleView = null;
    target.enrolledCourseInstructor = null;
    target.enrolledBrowseMoreCoursesTitle = null;
    target.progressBar = null;
    target.shareView = null;

    // The constructor always assigned shareView, so it needs no null check here, unlike
    // getStartedView.
    shareView.setOnClickListener(null);
    shareView = null;
    if (getStartedView != null) {
      getStartedView.setOnClickListener(null);
      getStartedView = null;
    }
  }
}
