/*
 * Binds a regular-truck row holder to its seven views. The constructor finds each view by id in
 * the row, checks its type and stores it in the matching holder field. Unbind clears every field
 * and the stored target, and it may be called once after construction; a second call throws
 * IllegalStateException.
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

public class MyUseTrunkAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyUseTrunkAdapter.ViewHolder target;

  @UiThread
  public MyUseTrunkAdapter$ViewHolder_ViewBinding(MyUseTrunkAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.userHeader = Utils.findRequiredViewAsType(source, R.id.user_header, "field 'userHeader'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.trunkNo = Utils.findRequiredViewAsType(source, R.id.trunk_no, "field 'trunkNo'", TextView.class);
    target.trunkInfo = Utils.findRequiredViewAsType(source, R.id.trunk_info, "field 'trunkInfo'", TextView.class);
    target.trunkMark = Utils.findRequiredViewAsType(source, R.id.trunk_mark, "field 'trunkMark'", TextView.class);
    // The button and the phone icon found here are the two views the adapter attaches click
    // listeners to.
    target.giveGoods = Utils.findRequiredViewAsType(source, R.id.give_goods, "field 'giveGoods'", Button.class);
    target.phoneIv = Utils.findRequiredViewAsType(source, R.id.phone_iv, "field 'phoneIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyUseTrunkAdapter.ViewHolder target = this.target;
    // Reading target before clearing it lets the fields be nulled through the local copy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userHeader = null;
    target.userName = null;
    target.trunkNo = null;
    target.trunkInfo = null;
    target.trunkMark = null;
    target.giveGoods = null;
    target.phoneIv = null;
  }
}
