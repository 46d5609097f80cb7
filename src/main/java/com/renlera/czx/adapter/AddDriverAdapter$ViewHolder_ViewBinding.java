/*
 * Sets the five row fields of AddDriverAdapter.ViewHolder from the row view, and unbind clears
 * them.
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

public class AddDriverAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddDriverAdapter.ViewHolder target;

  @UiThread
  public AddDriverAdapter$ViewHolder_ViewBinding(AddDriverAdapter.ViewHolder target, View source) {
    this.target = target;

    target.userHeader = Utils.findRequiredViewAsType(source, R.id.user_header, "field 'userHeader'", ImageView.class);
    // userName is bound to the user_remark view. This matches the field's binding in ViewHolder,
    // where that view shows the remark or the nickname.
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_remark, "field 'userName'", TextView.class);
    target.userMobile = Utils.findRequiredViewAsType(source, R.id.user_mobile, "field 'userMobile'", TextView.class);
    target.addDriver = Utils.findRequiredViewAsType(source, R.id.add_driver, "field 'addDriver'", Button.class);
    // divideLine is looked up as a plain View, so any view type with that id is accepted.
    target.divideLine = Utils.findRequiredView(source, R.id.divide_line, "field 'divideLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDriverAdapter.ViewHolder target = this.target;
    // target is cleared before the fields are nulled, so a repeated unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userHeader = null;
    target.userName = null;
    target.userMobile = null;
    target.addDriver = null;
    target.divideLine = null;
  }
}
