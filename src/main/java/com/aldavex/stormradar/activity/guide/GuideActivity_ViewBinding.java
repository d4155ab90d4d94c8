/*
 * Binds GuideActivity. The constructor fills the six invite digit TextViews and connects the
 * invite and skip views to onViewClick, and unbind clears all of them again. initViews writes into
 * those TextView fields, so binding has to be done before it runs.
 */
package com.aldavex.stormradar.activity.guide;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldavex.stormradar.R;

public class GuideActivity_ViewBinding implements Unbinder {
  public GuideActivity target;

  public View viewRequestInvite;

  public View viewGuideSkip;

  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup checks that the view is a TextView, and a wrong type or a missing id throws
    // instead of leaving a null field.
    target.tv_invite_num1 = Utils.findRequiredViewAsType(source, R.id.tv_invite_num1, "field 'tv_invite_num1'", TextView.class);
    target.tv_invite_num2 = Utils.findRequiredViewAsType(source, R.id.tv_invite_num2, "field 'tv_invite_num2'", TextView.class);
    target.tv_invite_num3 = Utils.findRequiredViewAsType(source, R.id.tv_invite_num3, "field 'tv_invite_num3'", TextView.class);
    target.tv_invite_num4 = Utils.findRequiredViewAsType(source, R.id.tv_invite_num4, "field 'tv_invite_num4'", TextView.class);
    target.tv_invite_num5 = Utils.findRequiredViewAsType(source, R.id.tv_invite_num5, "field 'tv_invite_num5'", TextView.class);
    target.tv_invite_num6 = Utils.findRequiredViewAsType(source, R.id.tv_invite_num6, "field 'tv_invite_num6'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_request_invite, "method 'onViewClick'");
    viewRequestInvite = view;
    // The debouncing listener ignores a tap that arrives while another debounced click is still
    // pending, so a quick double tap does not start sharing or skipping twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_guide_skip, "method 'onViewClick'");
    viewGuideSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets this.target be nulled at once while the activity's fields are still reset
    // below.
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these stops the activity from holding views of the released layout.
    target.tv_invite_num1 = null;
    target.tv_invite_num2 = null;
    target.tv_invite_num3 = null;
    target.tv_invite_num4 = null;
    target.tv_invite_num5 = null;
    target.tv_invite_num6 = null;

    // After this, taps on the two views no longer reach the activity.
    viewRequestInvite.setOnClickListener(null);
    viewRequestInvite = null;
    viewGuideSkip.setOnClickListener(null);
    viewGuideSkip = null;
  }
}
