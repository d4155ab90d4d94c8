/*
 * Connects the add-address screen's close view and invite view to AddAddressActivity.setViewClick
 * through debouncing click listeners. It keeps both views so that unbind can detach them later.
 */
package com.aldavex.stormradar.activity.addaddress;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldavex.stormradar.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
  public AddAddressActivity target;

  public View viewAddAddressClose;

  public View viewRequestInvite;

  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from source; the string names the bound method in that error
    // message.
    view = Utils.findRequiredView(source, R.id.tv_add_address_close, "method 'setViewClick'");
    viewAddAddressClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_request_invite, "method 'setViewClick'");
    viewRequestInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call fails here, before it can touch views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewAddAddressClose.setOnClickListener(null);
    viewAddAddressClose = null;
    viewRequestInvite.setOnClickListener(null);
    viewRequestInvite = null;
  }
}
