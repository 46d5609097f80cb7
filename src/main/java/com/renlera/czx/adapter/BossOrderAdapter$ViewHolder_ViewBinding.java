/*
 * Connects an order row holder to its eleven child views by id when ButterKnife binds it, and
 * drops all eleven references on unbind.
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

public class BossOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind; its null state marks the binding as
   * cleared.
   */
  private BossOrderAdapter.ViewHolder target;

  @UiThread
  public BossOrderAdapter$ViewHolder_ViewBinding(BossOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field in the message, if the id is absent from the row layout
    // or the view there has another type, so the layout and the holder must change together.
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
    BossOrderAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder let go of its view references after unbind.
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
