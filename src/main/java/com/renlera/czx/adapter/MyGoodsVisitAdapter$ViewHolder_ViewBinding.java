/*
 * Wires a goods-visitor row holder to its views. The constructor looks up five views by id in the
 * row and stores them in the holder's fields. Unbind later nulls those fields so the holder no
 * longer references them, and it may run only once after construction.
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

public class MyGoodsVisitAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyGoodsVisitAdapter.ViewHolder target;

  @UiThread
  public MyGoodsVisitAdapter$ViewHolder_ViewBinding(MyGoodsVisitAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted text
    // names the field in that message.
    target.userHeader = Utils.findRequiredViewAsType(source, R.id.user_header, "field 'userHeader'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.trunkNo = Utils.findRequiredViewAsType(source, R.id.trunk_no, "field 'trunkNo'", TextView.class);
    target.cargoPrice = Utils.findRequiredViewAsType(source, R.id.cargo_price, "field 'cargoPrice'", TextView.class);
    target.addTime = Utils.findRequiredViewAsType(source, R.id.add_time, "field 'addTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGoodsVisitAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userHeader = null;
    target.userName = null;
    target.trunkNo = null;
    target.cargoPrice = null;
    target.addTime = null;
  }
}
