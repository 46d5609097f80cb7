/*
 * Fills the eleven view fields of a FindGoodsRecordAdapter.ViewHolder from its row view and clears
 * them again. The constructor finds each child by id in the source view with the type the holder
 * declares and keeps the holder as target. unbind nulls the same fields and the stored target, and
 * throws if called a second time.
 */
package com.renlera.czx.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlera.czx.R;

public class FindGoodsRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FindGoodsRecordAdapter.ViewHolder target;

  @UiThread
  public FindGoodsRecordAdapter$ViewHolder_ViewBinding(FindGoodsRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.beginCity = Utils.findRequiredViewAsType(source, R.id.begin_city, "field 'beginCity'", TextView.class);
    target.endCity = Utils.findRequiredViewAsType(source, R.id.end_city, "field 'endCity'", TextView.class);
    target.goodsDescribe = Utils.findRequiredViewAsType(source, R.id.goods_describe, "field 'goodsDescribe'", TextView.class);
    target.goodsRemark = Utils.findRequiredViewAsType(source, R.id.goods_remark, "field 'goodsRemark'", TextView.class);
    target.publishTime = Utils.findRequiredViewAsType(source, R.id.publish_time, "field 'publishTime'", TextView.class);
    // callPhone is looked up as a TextView here, matching the holder's declaration. Binding throws
    // if the layout's call_phone view is not a TextView.
    target.callPhone = Utils.findRequiredViewAsType(source, R.id.call_phone, "field 'callPhone'", TextView.class);
    target.yipaidan = Utils.findRequiredViewAsType(source, R.id.yipaidan, "field 'yipaidan'", TextView.class);
    target.browsingNum = Utils.findRequiredViewAsType(source, R.id.browsing_num, "field 'browsingNum'", TextView.class);
    // All three buttons must exist in the item_findgoodsrecord layout even though
    // bindingViewHolder hides some of them, because each lookup is required.
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", Button.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", Button.class);
    target.again = Utils.findRequiredViewAsType(source, R.id.again, "field 'again'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindGoodsRecordAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.beginCity = null;
    target.endCity = null;
    target.goodsDescribe = null;
    target.goodsRemark = null;
    target.publishTime = null;
    target.callPhone = null;
    target.yipaidan = null;
    target.browsingNum = null;
    target.close = null;
    target.share = null;
    target.again = null;
  }
}
