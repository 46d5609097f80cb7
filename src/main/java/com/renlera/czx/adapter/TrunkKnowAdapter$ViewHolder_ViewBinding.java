/*
 * Wires the item views of TrunkKnowAdapter.ViewHolder to their layout ids and later lets them go.
 * The constructor looks each id up under the given source view and assigns it to the matching
 * holder field. unbind clears those fields and the stored target, so the holder no longer
 * references the row's views.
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

public class TrunkKnowAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TrunkKnowAdapter.ViewHolder target;

  @UiThread
  public TrunkKnowAdapter$ViewHolder_ViewBinding(TrunkKnowAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required and type-checked, so a missing id or a view of another type throws
    // an exception that names the field, and the holder is left partly bound.
    target.userHeader = Utils.findRequiredViewAsType(source, R.id.user_header, "field 'userHeader'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.trunkNo = Utils.findRequiredViewAsType(source, R.id.trunk_no, "field 'trunkNo'", TextView.class);
    target.trunkInfo = Utils.findRequiredViewAsType(source, R.id.trunk_info, "field 'trunkInfo'", TextView.class);
    target.trunkMark = Utils.findRequiredViewAsType(source, R.id.trunk_mark, "field 'trunkMark'", TextView.class);
    target.trunkNews = Utils.findRequiredViewAsType(source, R.id.trunk_news, "field 'trunkNews'", TextView.class);
    target.getLocation = Utils.findRequiredViewAsType(source, R.id.get_location, "field 'getLocation'", Button.class);
    target.giveBill = Utils.findRequiredViewAsType(source, R.id.give_goods, "field 'giveBill'", Button.class);
    // mBtnCall is declared as plain View, so this lookup needs no cast or type check.
    target.mBtnCall = Utils.findRequiredView(source, R.id.btnCall, "field 'mBtnCall'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TrunkKnowAdapter.ViewHolder target = this.target;
    // A null target means unbind has already run. The target is cleared before the fields, so a
    // repeated call always fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userHeader = null;
    target.userName = null;
    target.trunkNo = null;
    target.trunkInfo = null;
    target.trunkMark = null;
    target.trunkNews = null;
    target.getLocation = null;
    target.giveBill = null;
    target.mBtnCall = null;
  }
}
