/*
 * Fills the view fields of a FindGoodsAdapter.ViewHolder from its row view and clears them on
 * unbind. The constructor finds the nine child views by id in the source view and stores each on
 * the holder with the type the holder declares. unbind nulls the same nine fields plus its own
 * target reference, so a second call throws.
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

public class FindGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FindGoodsAdapter.ViewHolder target;

  @UiThread
  public FindGoodsAdapter$ViewHolder_ViewBinding(FindGoodsAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, naming the quoted field. The
    // item_findgoods layout that the adapter inflates must therefore keep every one of these ids.
    target.beginCity = Utils.findRequiredViewAsType(source, R.id.begin_city, "field 'beginCity'", TextView.class);
    target.endCity = Utils.findRequiredViewAsType(source, R.id.end_city, "field 'endCity'", TextView.class);
    target.goodsDescribe = Utils.findRequiredViewAsType(source, R.id.goods_describe, "field 'goodsDescribe'", TextView.class);
    target.goodsRemark = Utils.findRequiredViewAsType(source, R.id.goods_remark, "field 'goodsRemark'", TextView.class);
    target.userHeader = Utils.findRequiredViewAsType(source, R.id.user_header, "field 'userHeader'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.publishTime = Utils.findRequiredViewAsType(source, R.id.publish_time, "field 'publishTime'", TextView.class);
    target.callPhone = Utils.findRequiredViewAsType(source, R.id.call_phone, "field 'callPhone'", ImageView.class);
    target.browsingNum = Utils.findRequiredViewAsType(source, R.id.browsing_num, "field 'browsingNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindGoodsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, which is what makes a repeated
    // unbind hit the check above.
    this.target = null;

    target.beginCity = null;
    target.endCity = null;
    target.goodsDescribe = null;
    target.goodsRemark = null;
    target.userHeader = null;
    target.userName = null;
    target.publishTime = null;
    target.callPhone = null;
    target.browsingNum = null;
  }
}
