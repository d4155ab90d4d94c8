/*
 * Binds SubscribeActivity's views from an inflated layout in the Butterknife style. The
 * constructor looks up each required view, stores the text and video views on the activity, and
 * attaches debounced click listeners that forward to setViewClick. unbind reverses this by
 * clearing the fields and the listeners.
 */
package com.aldavex.stormradar.activity.subscribe;

import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldavex.stormradar.R;

public class SubscribeActivity_ViewBinding implements Unbinder {
  public SubscribeActivity target;

  public View privacyView;

  public View laterView;

  /**
   * findRequiredView and findRequiredViewAsType throw if an id is missing or has the wrong type,
   * so the layout must contain all five ids.
   */
  public SubscribeActivity_ViewBinding(final SubscribeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_subscribe_privacy, "field 'tv_subscribe_privacy' and method 'setViewClick'");
    target.tv_subscribe_privacy = Utils.castView(view, R.id.tv_subscribe_privacy, "field 'tv_subscribe_privacy'", TextView.class);
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setViewClick(v);
      }
    });
    target.tv_money_title = Utils.findRequiredViewAsType(source, R.id.tv_money_title, "field 'tv_money_title'", TextView.class);
    target.tv_3_day_free_trial_then_89_99_week = Utils.findRequiredViewAsType(source, R.id.tv_3_day_free_trial_then_89_99_week, "field 'tv_3_day_free_trial_then_89_99_week'", TextView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
    // textView4 is not stored on the activity; laterView keeps it only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.textView4, "method 'setViewClick'");
    laterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SubscribeActivity target = this.target;
    // A second call throws because target is already null, so a binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_subscribe_privacy = null;
    target.tv_money_title = null;
    target.tv_3_day_free_trial_then_89_99_week = null;
    target.videoView = null;

    privacyView.setOnClickListener(null);
    privacyView = null;
    laterView.setOnClickListener(null);
    laterView = null;
  }
}
