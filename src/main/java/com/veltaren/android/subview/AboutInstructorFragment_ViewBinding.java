/*
 * Binds the about-instructor fragment's view fields to views found by id under a given root, and
 * clears them again on unbind. The constructor looks up seven views and checks the type of each
 * one except the courses container, which stays a plain View. unbind nulls the same seven fields
 * and drops the target, so it can succeed only once.
 */
package com.veltaren.android.subview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltaren.android.legacy.R;

public class AboutInstructorFragment_ViewBinding implements Unbinder {
  private AboutInstructorFragment target;

  public AboutInstructorFragment_ViewBinding(AboutInstructorFragment target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing under source, and the quoted field name identifies
    // the failing binding.
    target.instructorHeader = Utils.findRequiredViewAsType(source, R.id.instructor_header, "field 'instructorHeader'", InstructorHeaderView.class);
    target.instructorShare = Utils.findRequiredViewAsType(source, R.id.instructor_share, "field 'instructorShare'", InstructorShareView.class);
    target.instructorAbout = Utils.findRequiredViewAsType(source, R.id.instructor_about, "field 'instructorAbout'", InstructorAboutView.class);
    target.instructorOtherCourses = Utils.findRequiredViewAsType(source, R.id.instructor_other_courses, "field 'instructorOtherCourses'", RecyclerView.class);
    target.instructorCoursesContainer = Utils.findRequiredView(source, R.id.instructor_courses_container_view, "field 'instructorCoursesContainer'");
    target.courseByText = Utils.findRequiredViewAsType(source, R.id.courses_by_text, "field 'courseByText'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    AboutInstructorFragment target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.instructorHeader = null;
    target.instructorShare = null;
    target.instructorAbout = null;
    target.instructorOtherCourses = null;
    target.instructorCoursesContainer = null;
    target.courseByText = null;
    target.progressBar = null;
  }
}
