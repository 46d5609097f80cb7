package com.renlera.czx.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlera.czx.R;

/**
 * Binds the seven row views of AddShippingOrderAdapter.ViewHolder by id. Each lookup fails if the
 * view is absent or of another type. orderNo is a CheckBox, matching the checked state the adapter
 * keeps.
 */
public class AddShippingOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddShippingOrderAdapter.ViewHolder target;

  @UiThread
  public AddShippingOrderAdapter$ViewHolder_ViewBinding(AddShippingOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.orderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'orderNo'", CheckBox.class);
    target.orderState = Utils.findRequiredViewAsType(source, R.id.order_state, "field 'orderState'", TextView.class);
    target.companyImage = Utils.findRequiredViewAsType(source, R.id.company_image, "field 'companyImage'", ImageView.class);
    target.beginCity = Utils.findRequiredViewAsType(source, R.id.begin_city, "field 'beginCity'", TextView.class);
    target.endCity = Utils.findRequiredViewAsType(source, R.id.end_city, "field 'endCity'", TextView.class);
    target.orderInfo = Utils.findRequiredViewAsType(source, R.id.order_info, "field 'orderInfo'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddShippingOrderAdapter.ViewHolder target = this.target;
    // Unbinding twice throws. The first call clears the target and nulls all fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderNo = null;
    target.orderState = null;
    target.companyImage = null;
    target.beginCity = null;
    target.endCity = null;
    target.orderInfo = null;
    target.orderTime = null;
  }
}
