/*
 * Binds the twelve row views of QuotationAdapter.ViewHolder from an inflated item view, then
 * releases them again through the butterknife Unbinder contract. The constructor looks up each id
 * in source and stores the view, cast to the field's type, straight into the holder's field. Each
 * lookup fails with an exception if the id is missing or the view has another type. unbind can run
 * only once per binding.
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

public class QuotationAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder only until unbind; a null here marks this binding as already cleared.
   */
  private QuotationAdapter.ViewHolder target;

  @UiThread
  public QuotationAdapter$ViewHolder_ViewBinding(QuotationAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches source by id and throws if nothing is found or the type differs; the
    // quoted text names the field in that error message.
    target.beginCity = Utils.findRequiredViewAsType(source, R.id.begin_city, "field 'beginCity'", TextView.class);
    target.endCity = Utils.findRequiredViewAsType(source, R.id.end_city, "field 'endCity'", TextView.class);
    target.goodsDescribe = Utils.findRequiredViewAsType(source, R.id.goods_describe, "field 'goodsDescribe'", TextView.class);
    target.goodsRemark = Utils.findRequiredViewAsType(source, R.id.goods_remark, "field 'goodsRemark'", TextView.class);
    target.publishTime = Utils.findRequiredViewAsType(source, R.id.publish_time, "field 'publishTime'", TextView.class);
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
    QuotationAdapter.ViewHolder target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so this binding no longer references the holder even
    // if a later step fails.
    this.target = null;

    // Nulling every bound field releases the holder's references to the row's views.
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
