/*
 * Connects a VideoControllerView to the views in its layout using Butter Knife. The constructor
 * finds each required child by id and stores it in the target's field. For seven controls it also
 * attaches a debouncing click listener that calls the matching handler on the target, and keeps
 * its own reference to each of those views. unbind reverses this: it clears every field it set on
 * the target and removes the seven click listeners. It may run only once per binding.
 */
package com.veltaren.android.player.exoplayer;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltaren.android.legacy.R;

public class VideoControllerView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that as the sign that the bindings are already cleared.
   */
  private VideoControllerView target;

  /**
   * These seven references exist so unbind can still reach the clickable views after it has nulled
   * the target's fields that point to the same views.
   */
  private View rewView;

  private View ffwdView;

  private View nextLectureView;

  private View previousLectureView;

  private View fullscreenView;

  private View playPauseView;

  private View playPauseTimerView;

  /**
   * Uses the controller itself as the root to search, so its children must already be inflated
   * when this runs.
   */
  public VideoControllerView_ViewBinding(VideoControllerView target) {
    this(target, target);
  }

  /**
   * findRequiredView throws IllegalStateException quoting the description when an id is missing,
   * so a layout lacking any of these ids fails here instead of leaving a null field.
   */
  public VideoControllerView_ViewBinding(final VideoControllerView target, View source) {
    this.target = target;

    View view;
    target.playPauseContainer = Utils.findRequiredView(source, R.id.pause_container, "field 'playPauseContainer'");
    view = Utils.findRequiredView(source, R.id.rew, "field 'rew' and method 'rewClicked'");
    target.rew = view;
    rewView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not call
    // rewClicked twice; the same holds for each listener below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ffwd, "field 'ffwd' and method 'ffwdClicked'");
    target.ffwd = view;
    ffwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ffwdClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.next_lecture_btn, "field 'nextLectureButton' and method 'nextLectureButtonClicked'");
    target.nextLectureButton = view;
    nextLectureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nextLectureButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.previous_lecture_btn, "field 'previousLectureButton' and method 'previousLectureButtonClicked'");
    target.previousLectureButton = view;
    previousLectureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.previousLectureButtonClicked();
      }
    });
    target.nextLectureTextContainer = Utils.findRequiredView(source, R.id.next_lecture_text_container, "field 'nextLectureTextContainer'");
    // findRequiredViewAsType looks up and casts in one step, failing if the view is not a
    // TextView.
    target.nextLectureTitle = Utils.findRequiredViewAsType(source, R.id.next_lecture, "field 'nextLectureTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fullscreen, "field 'fullscreenBtn' and method 'fullscreenClicked'");
    // The raw view goes into fullscreenView for the listener, while the field gets it cast to
    // ImageView; castView throws if the id names another kind of view.
    target.fullscreenBtn = Utils.castView(view, R.id.fullscreen, "field 'fullscreenBtn'", ImageView.class);
    fullscreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fullscreenClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.pause, "field 'playPauseBtn' and method 'playPauseClicked'");
    target.playPauseBtn = Utils.castView(view, R.id.pause, "field 'playPauseBtn'", ImageView.class);
    playPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.playPauseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.pause_timer, "field 'playPauseTimerBtn' and method 'playPauseTimerClicked'");
    target.playPauseTimerBtn = Utils.castView(view, R.id.pause_timer, "field 'playPauseTimerBtn'", ImageView.class);
    playPauseTimerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.playPauseTimerClicked();
      }
    });
    // The remaining fields get no listeners, so unbind only nulls them.
    target.mEndTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mEndTime'", TextView.class);
    target.mCurrentTime = Utils.findRequiredViewAsType(source, R.id.time_current, "field 'mCurrentTime'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.mediacontroller_progress, "field 'seekBar'", SeekBar.class);
    target.bookmarkAnimation = Utils.findRequiredView(source, R.id.bookmarkAnimation, "field 'bookmarkAnimation'");
    target.addBookmarkBtn = Utils.findRequiredViewAsType(source, R.id.add_bookmark, "field 'addBookmarkBtn'", ImageView.class);
    target.timerCircle = Utils.findRequiredViewAsType(source, R.id.pause_timer_circle, "field 'timerCircle'", ImageView.class);
  }

  @Override
  public void unbind() {
    VideoControllerView target = this.target;
    // A second unbind throws here instead of failing later on the already nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, handler code on the controller that reads these fields gets null.
    target.playPauseContainer = null;
    target.rew = null;
    target.ffwd = null;
    target.nextLectureButton = null;
    target.previousLectureButton = null;
    target.nextLectureTextContainer = null;
    target.nextLectureTitle = null;
    target.fullscreenBtn = null;
    target.playPauseBtn = null;
    target.playPauseTimerBtn = null;
    target.mEndTime = null;
    target.mCurrentTime = null;
    target.seekBar = null;
    target.bookmarkAnimation = null;
    target.addBookmarkBtn = null;
    target.timerCircle = null;

    // The anonymous listeners capture the target, so they are removed from the views; otherwise
    // the views would still reach the controller after unbinding.
    rewView.setOnClickListener(null);
    rewView = null;
    ffwdView.setOnClickListener(null);
    ffwdView = null;
    nextLectureView.setOnClickListener(null);
    nextLectureView = null;
    previousLectureView.setOnClickListener(null);
    previousLectureView = null;
    fullscreenView.setOnClickListener(null);
    fullscreenView = null;
    playPauseView.setOnClickListener(null);
    playPauseView = null;
    playPauseTimerView.setOnClickListener(null);
    playPauseTimerView = null;
  }
}
