/*
 * Wires a GoodsVisitAdapter.ViewHolder to the views of one row. The constructor looks up twelve
 * required children of the source view by id and stores each, cast to its field's type, in the
 * holder; unbind() releases them. Lookups run in the order written. The first missing or
 * mismatched view stops the constructor with an exception naming that field, so later fields stay
 * unset.
 */
package com.renlera.czx.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlera.czx.R;

public class GoodsVisitAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsVisitAdapter.ViewHolder target;

  @UiThread
  public GoodsVisitAdapter$ViewHolder_ViewBinding(GoodsVisitAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.beginCity = Utils.findRequiredViewAsType(source, R.id.begin_city, "field 'beginCity'", TextView.class);
    target.endCity = Utils.findRequiredViewAsType(source, R.id.end_city, "field 'endCity'", TextView.class);
    target.goodsDescribe = Utils.findRequiredViewAsType(source, R.id.goods_describe, "field 'goodsDescribe'", TextView.class);
    target.goodsRemark = Utils.findRequiredViewAsType(source, R.id.goods_remark, "field 'goodsRemark'", TextView.class);
    target.publishTime = Utils.findRequiredViewAsType(source, R.id.publish_time, "field 'publishTime'", TextView.class);
    // userHeader and phone must be ImageViews; every other lookup here must find a TextView.
    target.userHeader = Utils.findRequiredViewAsType(source, R.id.user_header, "field 'userHeader'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userFlag = Utils.findRequiredViewAsType(source, R.id.user_flag, "field 'userFlag'", TextView.class);
    target.userDescribe = Utils.findRequiredViewAsType(source, R.id.user_describe, "field 'userDescribe'", TextView.class);
    target.cargoPrice = Utils.findRequiredViewAsType(source, R.id.cargo_price, "field 'cargoPrice'", TextView.class);
    target.quotationTime = Utils.findRequiredViewAsType(source, R.id.quotation_time, "field 'quotationTime'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsVisitAdapter.ViewHolder target = this.target;
    // A repeated unbind() throws instead of clearing twice. Nulling target first means the binding
    // stops referencing the holder even though the holder's fields are cleared afterward.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.beginCity = null;
    target.endCity = null;
    target.goodsDescribe = null;
    target.goodsRemark = null;
    target.publishTime = null;
    target.userHeader = null;
    target.userName = null;
    target.userFlag = null;
    target.userDescribe = null;
    target.cargoPrice = null;
    target.quotationTime = null;
    target.phone = null;
  }
}
