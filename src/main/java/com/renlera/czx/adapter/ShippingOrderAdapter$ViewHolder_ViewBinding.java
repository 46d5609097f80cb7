/*
 * Attaches ShippingOrderAdapter.ViewHolder's eleven view fields to the views of an inflated order
 * row, and detaches them again later. The constructor looks up each view by its id in the source
 * view and stores it in the matching holder field. unbind clears the same fields. ButterKnife.bind
 * in the holder's constructor reaches this class, so every field is set before the adapter first
 * binds an order to the row.
 */
package com.renlera.czx.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlera.czx.R;

public class ShippingOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private ShippingOrderAdapter.ViewHolder target;

  @UiThread
  public ShippingOrderAdapter$ViewHolder_ViewBinding(ShippingOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the layout lacks the id or the
    // view has another type. A layout change therefore fails here, not later as a null field.
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'orderNo'", TextView.class);
    target.orderState = Utils.findRequiredViewAsType(source, R.id.order_state, "field 'orderState'", TextView.class);
    target.companyImage = Utils.findRequiredViewAsType(source, R.id.company_image, "field 'companyImage'", ImageView.class);
    target.beginCity = Utils.findRequiredViewAsType(source, R.id.begin_city, "field 'beginCity'", TextView.class);
    target.endCity = Utils.findRequiredViewAsType(source, R.id.end_city, "field 'endCity'", TextView.class);
    target.orderInfo = Utils.findRequiredViewAsType(source, R.id.order_info, "field 'orderInfo'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
    target.orderBtn1 = Utils.findRequiredViewAsType(source, R.id.order_btn1, "field 'orderBtn1'", Button.class);
    target.orderBtn2 = Utils.findRequiredViewAsType(source, R.id.order_btn2, "field 'orderBtn2'", Button.class);
    target.orderBtn3 = Utils.findRequiredViewAsType(source, R.id.order_btn3, "field 'orderBtn3'", Button.class);
    target.orderBtn4 = Utils.findRequiredViewAsType(source, R.id.order_btn4, "field 'orderBtn4'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShippingOrderAdapter.ViewHolder target = this.target;
    // A repeated call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderNo = null;
    target.orderState = null;
    target.companyImage = null;
    target.beginCity = null;
    target.endCity = null;
    target.orderInfo = null;
    target.orderTime = null;
    target.orderBtn1 = null;
    target.orderBtn2 = null;
    target.orderBtn3 = null;
    target.orderBtn4 = null;
  }
}
