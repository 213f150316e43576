/*
 * Butter Knife binder for the video fragment. The constructor finds each required view in the
 * inflated layout, assigns it to the fragment, and wires both click targets to playerViewClicked;
 * unbind undoes this. A lookup throws if the layout lacks an id or the view has the wrong type, so
 * the layout must contain every id used here. The two click views are kept in fields so unbind can
 * detach their listeners.
 */
package com.veltaren.android.view.coursetaking.lecture.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltaren.android.legacy.R;
import com.veltaren.android.player.exoplayer.UdemyExoplayerView;
import com.veltaren.android.player.exoplayer.VideoControllerView;
import com.veltaren.android.view.coursetaking.lecture.BaseMediaLectureFragment_ViewBinding;

public class VideoLectureFragment_ViewBinding extends BaseMediaLectureFragment_ViewBinding {
  private VideoLectureFragment target;

  private View playerViewClickView;

  private View mainVideoContainerClickView;

  public VideoLectureFragment_ViewBinding(final VideoLectureFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // playerView is both a bound field and a click source, so it is looked up once and reused for
    // the listener. The description string names both uses for lookup errors.
    target.playerView = Utils.castView(view = Utils.findRequiredView(source, R.id.playerView, "field 'playerView' and method 'playerViewClicked'"), R.id.playerView, "field 'playerView'", UdemyExoplayerView.class);
    playerViewClickView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap calls playerViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.playerViewClicked();
      }
    });
    target.videoController = Utils.findRequiredViewAsType(source, R.id.video_control, "field 'videoController'", VideoControllerView.class);
    target.subtitleLayout = Utils.findRequiredViewAsType(source, R.id.subtitleLayout, "field 'subtitleLayout'", LinearLayout.class);
    target.chromecastText = Utils.findRequiredViewAsType(source, R.id.chromecast_text, "field 'chromecastText'", TextView.class);
    target.chromecastThumbnail = Utils.findRequiredViewAsType(source, R.id.chromecast_thumbnail, "field 'chromecastThumbnail'", ImageView.class);
    target.castContainer = Utils.findRequiredView(source, R.id.cast_container, "field 'castContainer'");
    // mainVideoContainer has no field; it only routes clicks to the same method.
    view = Utils.findRequiredView(source, R.id.mainVideoContainer, "method 'playerViewClicked'");
    mainVideoContainerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.playerViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    VideoLectureFragment target = this.target;
    // The target field doubles as the bound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerView = null;
    target.videoController = null;
    target.subtitleLayout = null;
    target.chromecastText = null;
    target.chromecastThumbnail = null;
    target.castContainer = null;

    // The anonymous listeners hold the fragment, so removing them stops the views from keeping it
    // reachable.
    playerViewClickView.setOnClickListener(null);
    playerViewClickView = null;
    mainVideoContainerClickView.setOnClickListener(null);
    mainVideoContainerClickView = null;

    super.unbind();
  }
}
