/*
 * Connects an order-payment row holder to its type, status and amount text views. The constructor
 * finds each view by id and stores it in the holder, and unbind nulls them. Unbind clears target
 * first, so a second call throws instead of running again.
 */
package com.renlera.czx.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlera.czx.R;

public class OrderPayAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderPayAdapter.ViewHolder target;

  @UiThread
  public OrderPayAdapter$ViewHolder_ViewBinding(OrderPayAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing or differently typed view makes this lookup throw, with a message naming the
    // field.
    target.payType = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'payType'", TextView.class);
    target.payment = Utils.findRequiredViewAsType(source, R.id.payment, "field 'payment'", TextView.class);
    target.payPrice = Utils.findRequiredViewAsType(source, R.id.pay_price, "field 'payPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPayAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payType = null;
    target.payment = null;
    target.payPrice = null;
  }
}
