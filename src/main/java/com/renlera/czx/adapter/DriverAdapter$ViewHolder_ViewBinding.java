/*
 * Fills the four view fields of a driver row holder by resource ID, and nulls them on unbind. A
 * second unbind throws because the target is already cleared.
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

public class DriverAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DriverAdapter.ViewHolder target;

  @UiThread
  public DriverAdapter$ViewHolder_ViewBinding(DriverAdapter.ViewHolder target, View source) {
    this.target = target;

    target.userHeader = Utils.findRequiredViewAsType(source, R.id.user_header, "field 'userHeader'", ImageView.class);
    // The userName field takes the view with ID user_remark, so the driver name set by the adapter
    // appears in that view.
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_remark, "field 'userName'", TextView.class);
    target.userMobile = Utils.findRequiredViewAsType(source, R.id.user_mobile, "field 'userMobile'", TextView.class);
    // The divide line is accepted as a plain View without a type check.
    target.divideLine = Utils.findRequiredView(source, R.id.divide_line, "field 'divideLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userHeader = null;
    target.userName = null;
    target.userMobile = null;
    target.divideLine = null;
  }
}
