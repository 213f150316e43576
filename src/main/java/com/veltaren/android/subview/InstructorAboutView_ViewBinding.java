/*
 * Butter Knife binding that finds the views of an InstructorAboutView inside a source view, wires
 * the read-more click to its readMore method, and undoes all of it in unbind.
 * about_instructor_text is required, while read_more and bio_title may be missing and then leave
 * their fields null.
 */
package com.veltaren.android.subview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltaren.android.legacy.R;

public class InstructorAboutView_ViewBinding implements Unbinder {
  private InstructorAboutView target;

  private View readMoreView;

  public InstructorAboutView_ViewBinding(InstructorAboutView target) {
    // Uses the target itself as the view to search.
    this(target, target);
  }

  public InstructorAboutView_ViewBinding(final InstructorAboutView target, View source) {
    this.target = target;

    target.aboutInstructor = Utils.findRequiredViewAsType(source,
        R.id.about_instructor_text, "field 'aboutInstructor'", TextView.class);
    // Looked up directly, so a missing read_more leaves readMore null and attaches no listener.
    View view = source.findViewById(R.id.read_more);
    target.readMore = Utils.castView(view, R.id.read_more, "field 'readMore'", TextView.class);
    if (view != null) {
      readMoreView = view;
      // Clicks reach readMore through Butter Knife's debouncing listener.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.readMore();
        }
      });
    }
    target.bioTitle = Utils.findOptionalViewAsType(source,
        R.id.bio_title, "field 'bioTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    InstructorAboutView target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aboutInstructor = null;
    target.readMore = null;
    target.bioTitle = null;

    // Removes the click listener so the view no longer calls into the cleared target.
    if (readMoreView != null) {
      readMoreView.setOnClickListener(null);
      readMoreView = null;
    }
  }
}
