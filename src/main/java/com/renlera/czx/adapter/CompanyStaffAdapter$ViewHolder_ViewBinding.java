/*
 * Looks up the staff row's avatar, name, mobile and divider views by id and assigns them to
 * CompanyStaffAdapter.ViewHolder; unbind nulls them again. After one unbind, a further call throws
 * IllegalStateException.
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

public class CompanyStaffAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CompanyStaffAdapter.ViewHolder target;

  @UiThread
  public CompanyStaffAdapter$ViewHolder_ViewBinding(CompanyStaffAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.userHeader = Utils.findRequiredViewAsType(source, R.id.user_header, "field 'userHeader'", ImageView.class);
    // The userName field is filled from the view with id user_remark, matching the @BindView on
    // that field.
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_remark, "field 'userName'", TextView.class);
    target.userMobile = Utils.findRequiredViewAsType(source, R.id.user_mobile, "field 'userMobile'", TextView.class);
    // The divider is kept as a plain View, so no cast is checked for it.
    target.divideLine = Utils.findRequiredView(source, R.id.divide_line, "field 'divideLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyStaffAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userHeader = null;
    target.userName = null;
    target.userMobile = null;
    target.divideLine = null;
  }
}
