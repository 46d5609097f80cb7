/*
 * Fills the view fields of an ExtendCircleSearchAdapter.ViewHolder from its row view and clears
 * them again. The constructor looks up each child view by id in the given source view, stores it
 * on the holder and keeps the holder as target. unbind later nulls those same fields and the
 * stored target, so it may be called only once per binding.
 */
package com.renlera.czx.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlera.czx.R;
import com.renlera.lib.widget.RoundImageView;

public class ExtendCircleSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExtendCircleSearchAdapter.ViewHolder target;

  @UiThread
  public ExtendCircleSearchAdapter$ViewHolder_ViewBinding(ExtendCircleSearchAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from the row view or the view found is not
    // of the stated type. The quoted field name is used in that error.
    target.userHeader = Utils.findRequiredViewAsType(source, R.id.user_header, "field 'userHeader'", RoundImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userInfo = Utils.findRequiredViewAsType(source, R.id.user_info, "field 'userInfo'", TextView.class);
    target.userFlag = Utils.findRequiredViewAsType(source, R.id.user_flag, "field 'userFlag'", TextView.class);
    target.userDesc = Utils.findRequiredViewAsType(source, R.id.user_desc, "field 'userDesc'", TextView.class);
    target.userApply = Utils.findRequiredViewAsType(source, R.id.user_apply, "field 'userApply'", Button.class);
    target.line = Utils.findRequiredView(source, R.id.view_line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ExtendCircleSearchAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userHeader = null;
    target.userName = null;
    target.userInfo = null;
    target.userFlag = null;
    target.userDesc = null;
    target.userApply = null;
    target.line = null;
  }
}
