/*
 * Wires the four bill TextViews of a WalletBillsAdapter.ViewHolder to the views found by id under
 * the given root view, and later releases them. The constructor fills the holder's fields, and
 * unbind clears them along with the stored holder.
 */
package com.renlera.czx.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlera.czx.R;

public class WalletBillsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WalletBillsAdapter.ViewHolder target;

  @UiThread
  public WalletBillsAdapter$ViewHolder_ViewBinding(WalletBillsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view is not a
    // TextView, so a layout mismatch fails at bind time.
    target.billType = Utils.findRequiredViewAsType(source, R.id.bill_type, "field 'billType'", TextView.class);
    target.billTime = Utils.findRequiredViewAsType(source, R.id.bill_time, "field 'billTime'", TextView.class);
    target.billEvent = Utils.findRequiredViewAsType(source, R.id.bill_event, "field 'billEvent'", TextView.class);
    target.billMoney = Utils.findRequiredViewAsType(source, R.id.bill_money, "field 'billMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletBillsAdapter.ViewHolder target = this.target;
    // unbind nulls the stored holder, so a second call finds null here and is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.billType = null;
    target.billTime = null;
    target.billEvent = null;
    target.billMoney = null;
  }
}
