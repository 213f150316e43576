/*
 * Butter Knife binder for the audio page. The constructor runs the video binder first and then
 * looks up courseImg, which throws if the layout lacks that id or it is not an ImageView. unbind
 * clears courseImg and then lets the parent clear its own fields. Nulling target makes a second
 * unbind throw.
 */
package com.veltaren.android.view.coursetaking.lecture.video;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.veltaren.android.legacy.R;

public class AudioLectureFragment_ViewBinding extends VideoLectureFragment_ViewBinding {
  private AudioLectureFragment target;

  public AudioLectureFragment_ViewBinding(AudioLectureFragment target, View source) {
    super(target, source);

    this.target = target;

    target.courseImg = Utils.findRequiredViewAsType(source, R.id.courseImg, "field 'courseImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    AudioLectureFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseImg = null;

    super.unbind();
  }
}
