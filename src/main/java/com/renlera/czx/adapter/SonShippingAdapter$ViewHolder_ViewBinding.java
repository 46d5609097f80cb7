/*
 * Attaches SonShippingAdapter.ViewHolder's three text fields to the row's views by id. unbind
 * clears them again and throws if they were already cleared.
 */
package com.renlera.czx.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlera.czx.R;

public class SonShippingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SonShippingAdapter.ViewHolder target;

  @UiThread
  public SonShippingAdapter$ViewHolder_ViewBinding(SonShippingAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a wrong view type raises an exception that names the quoted field.
    target.payType = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'payType'", TextView.class);
    target.payment = Utils.findRequiredViewAsType(source, R.id.payment, "field 'payment'", TextView.class);
    target.payPrice = Utils.findRequiredViewAsType(source, R.id.pay_price, "field 'payPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SonShippingAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payType = null;
    target.payment = null;
    target.payPrice = null;
  }
}
