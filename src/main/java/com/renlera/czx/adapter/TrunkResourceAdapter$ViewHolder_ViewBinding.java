/*
 * Binds the nine view fields of a TrunkResourceAdapter row holder to the views with matching ids
 * in an inflated row, and clears them again on unbind. The constructor fills each field through
 * ButterKnife's lookup helpers, which throw when a required id is not found in the row. unbind
 * nulls the same fields and drops the holder reference, so it can run only once per binding.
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

public class TrunkResourceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TrunkResourceAdapter.ViewHolder target;

  @UiThread
  public TrunkResourceAdapter$ViewHolder_ViewBinding(TrunkResourceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.userHeader = Utils.findRequiredViewAsType(source, R.id.user_header, "field 'userHeader'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.trunkNo = Utils.findRequiredViewAsType(source, R.id.trunk_no, "field 'trunkNo'", TextView.class);
    target.trunkInfo = Utils.findRequiredViewAsType(source, R.id.trunk_info, "field 'trunkInfo'", TextView.class);
    target.trunkMark = Utils.findRequiredViewAsType(source, R.id.trunk_mark, "field 'trunkMark'", TextView.class);
    target.trunkNews = Utils.findRequiredViewAsType(source, R.id.trunk_news, "field 'trunkNews'", TextView.class);
    target.addStar = Utils.findRequiredViewAsType(source, R.id.add_star, "field 'addStar'", Button.class);
    target.giveBill = Utils.findRequiredViewAsType(source, R.id.give_bill, "field 'giveBill'", Button.class);
    // mBtnCall is declared as a plain View, so it is looked up without the type check that the
    // other fields get.
    target.mBtnCall = Utils.findRequiredView(source, R.id.btnCall, "field 'mBtnCall'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TrunkResourceAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userHeader = null;
    target.userName = null;
    target.trunkNo = null;
    target.trunkInfo = null;
    target.trunkMark = null;
    target.trunkNews = null;
    target.addStar = null;
    target.giveBill = null;
    target.mBtnCall = null;
  }
}
