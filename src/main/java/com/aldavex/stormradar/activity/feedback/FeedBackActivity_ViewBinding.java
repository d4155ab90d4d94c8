/*
 * Binds FeedBackActivity by assigning the feedback EditText into the activity's field and routing
 * clicks on the send and back views to setViewClicked. unbind reverses all of this and may run
 * only once.
 */
package com.aldavex.stormradar.activity.feedback;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldavex.stormradar.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  public FeedBackActivity target;

  public View viewUnlockMoreFeatures;

  public View viewScrollInfoBack;

  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    // The view must exist and be an EditText or this throws, so the field is set before any click
    // can read its text.
    target.edt_feedback_content = Utils.findRequiredViewAsType(source, R.id.edt_feedback_content, "field 'edt_feedback_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_unlock_more_features, "method 'setViewClicked'");
    viewUnlockMoreFeatures = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scroll_info_back, "method 'setViewClicked'");
    viewScrollInfoBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared at once while the activity's view field is
    // still reset below.
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_feedback_content = null;

    // Removing the listeners stops the views from calling back into the released activity.
    viewUnlockMoreFeatures.setOnClickListener(null);
    viewUnlockMoreFeatures = null;
    viewScrollInfoBack.setOnClickListener(null);
    viewScrollInfoBack = null;
  }
}
