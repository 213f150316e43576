/*
 * Binds presentationView from the root view after the parent binding class has bound its own
 * fields, and clears it again on unbind. unbind may succeed only once: the fragment reference is
 * nulled first, so a second call throws IllegalStateException.
 */
package com.veltaren.android.view.coursetaking.lecture.video;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.veltaren.android.legacy.R;

public class VideoMashupLectureFragment_ViewBinding extends VideoLectureFragment_ViewBinding {
  private VideoMashupLectureFragment fragment;

  public VideoMashupLectureFragment_ViewBinding(VideoMashupLectureFragment fragment, View source) {
    super(fragment, source);

    this.fragment = fragment;

    // The lookup throws if the id is missing or the view is not an ImageView; the quoted text
    // names the field in that error.
    fragment.presentationView = Utils.findRequiredViewAsType(source, R.id.presentationView, "field 'presentationView'", ImageView.class);
  }

  @Override
  public void unbind() {
    VideoMashupLectureFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    fragment.presentationView = null;

    super.unbind();
  }
}
