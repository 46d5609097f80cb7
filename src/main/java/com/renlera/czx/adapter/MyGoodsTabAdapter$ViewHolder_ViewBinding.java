/*
 * Wires a quotation row holder to its five views (the user avatar and the name, truck number,
 * price and time texts), each found by id in the row view and cast to its declared type; unbind
 * nulls them all.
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

public class MyGoodsTabAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyGoodsTabAdapter.ViewHolder target;

  @UiThread
  public MyGoodsTabAdapter$ViewHolder_ViewBinding(MyGoodsTabAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a wrong view type throws here, while the holder is still being built.
    target.userHeader = Utils.findRequiredViewAsType(source, R.id.user_header, "field 'userHeader'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.trunkNo = Utils.findRequiredViewAsType(source, R.id.trunk_no, "field 'trunkNo'", TextView.class);
    target.cargoPrice = Utils.findRequiredViewAsType(source, R.id.cargo_price, "field 'cargoPrice'", TextView.class);
    target.addTime = Utils.findRequiredViewAsType(source, R.id.add_time, "field 'addTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGoodsTabAdapter.ViewHolder target = this.target;
    // Since target is nulled right below, a repeated unbind hits this check and throws instead of
    // clearing a holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userHeader = null;
    target.userName = null;
    target.trunkNo = null;
    target.cargoPrice = null;
    target.addTime = null;
  }
}
