/*
 * Fills the seven view fields of a suggested-user row holder by resource ID, and clears them on
 * unbind. The constructor keeps the holder as its target. unbind nulls the target before the
 * fields, so a second call throws instead of clearing twice.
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

public class ExtendCircleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExtendCircleAdapter.ViewHolder target;

  @UiThread
  public ExtendCircleAdapter$ViewHolder_ViewBinding(ExtendCircleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The photo view must be a RoundImageView and the apply control must be a Button. A missing
    // view or a view of another class throws when the holder is bound.
    target.userHeader = Utils.findRequiredViewAsType(source, R.id.user_header, "field 'userHeader'", RoundImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userInfo = Utils.findRequiredViewAsType(source, R.id.user_info, "field 'userInfo'", TextView.class);
    target.userFlag = Utils.findRequiredViewAsType(source, R.id.user_flag, "field 'userFlag'", TextView.class);
    target.userDesc = Utils.findRequiredViewAsType(source, R.id.user_desc, "field 'userDesc'", TextView.class);
    target.userApply = Utils.findRequiredViewAsType(source, R.id.user_apply, "field 'userApply'", Button.class);
    // The line field comes from view_line and is accepted as a plain View.
    target.line = Utils.findRequiredView(source, R.id.view_line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ExtendCircleAdapter.ViewHolder target = this.target;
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
