/*
 * Connects InstructorHeaderView's fields to child views of a source view and routes clicks on the
 * optional view_profile child to viewProfileClick. unbind reverses all of it. Most fields use
 * Butter Knife's required lookups, which throw when a view is absent or of the wrong type. The two
 * divider lines and view_profile may be missing from the layout.
 */
package com.veltaren.android.subview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltaren.android.legacy.R;

public class InstructorHeaderView_ViewBinding implements Unbinder {
  private InstructorHeaderView target;

  private View viewProfile;

  /**
   * Uses the header view itself as the root that is searched for children.
   */
  public InstructorHeaderView_ViewBinding(InstructorHeaderView target) {
    this(target, target);
  }

  public InstructorHeaderView_ViewBinding(final InstructorHeaderView target, View source) {
    this.target = target;

    View view;
    target.instructorProfileImage = Utils.findRequiredViewAsType(source, R.id.instructor_profile_image, "field 'instructorProfileImage'", ImageView.class);
    target.instructorName = Utils.findRequiredViewAsType(source, R.id.instructor_name, "field 'instructorName'", TextView.class);
    target.instructorDescription = Utils.findRequiredViewAsType(source, R.id.instructor_description, "field 'instructorDescription'", TextView.class);
    target.studentsNumber = Utils.findRequiredViewAsType(source, R.id.students_number, "field 'studentsNumber'", TextView.class);
    target.coursesNumber = Utils.findRequiredViewAsType(source, R.id.courses_number, "field 'coursesNumber'", TextView.class);
    target.ratingNumber = Utils.findRequiredViewAsType(source, R.id.rating_number, "field 'ratingNumber'", TextView.class);
    // Plain lookups, so these two fields are simply null when the layout lacks the views.
    target.bottomLine = source.findViewById(R.id.bottom_line_devider);
    target.topLine = source.findViewById(R.id.top_line);
    target.coursesTitle = Utils.findRequiredViewAsType(source, R.id.courses_text, "field 'coursesTitle'", TextView.class);
    target.studentsTitle = Utils.findRequiredViewAsType(source, R.id.students_text, "field 'studentsTitle'", TextView.class);
    target.slashFive = Utils.findRequiredView(source, R.id.slash_five, "field 'slashFive'");
    view = source.findViewById(R.id.view_profile);
    if (view != null) {
      viewProfile = view;
      // Butter Knife's debouncing listener drops repeat clicks that arrive in quick succession, so
      // one tap opens the profile fragment once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.viewProfileClick();
        }
      });
    }
  }

  /**
   * Allowed once; a second call throws because target was already cleared. It drops every
   * reference set in the constructor and removes the click listener, so later taps no longer reach
   * the view.
   */
  @Override
  public void unbind() {
    InstructorHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.instructorProfileImage = null;
    target.instructorName = null;
    target.instructorDescription = null;
    target.studentsNumber = null;
    target.coursesNumber = null;
    target.ratingNumber = null;
    target.bottomLine = null;
    target.topLine = null;
    target.coursesTitle = null;
    target.studentsTitle = null;
    target.slashFive = null;

    if (viewProfile != null) {
      viewProfile.setOnClickListener(null);
      viewProfile = null;
    }
  }
}
