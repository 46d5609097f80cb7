/*
 * Connects a StarDriverAdapter.ViewHolder to the views of the truck item layout and later releases
 * them. The constructor fills each holder field from the source view by id, and unbind clears the
 * same fields once.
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

public class StarDriverAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private StarDriverAdapter.ViewHolder target;

  @UiThread
  public StarDriverAdapter$ViewHolder_ViewBinding(StarDriverAdapter.ViewHolder target,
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
    // The call button is looked up with no type check, matching the plain View field it fills. The
    // two fields above must be Buttons or the lookup fails.
    target.mBtnCall = Utils.findRequiredView(source, R.id.btnCall, "field 'mBtnCall'");
  }

  @Override
  @CallSuper
  public void unbind() {
    StarDriverAdapter.ViewHolder target = this.target;
    // A second unbind throws because target was already nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields cleared here must match those set in the constructor.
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
