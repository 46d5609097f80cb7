/*
 * Binds the eight views of one friend-request row into a UserFriendAdapter.ViewHolder by id and
 * releases them on unbind. The header image, four text fields, the agree and refuse buttons and
 * the divider are each looked up in the row root. Each lookup fails at construction if the layout
 * lacks the id, so no field is left null after binding.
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

public class UserFriendAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserFriendAdapter.ViewHolder target;

  @UiThread
  public UserFriendAdapter$ViewHolder_ViewBinding(UserFriendAdapter.ViewHolder target, View source) {
    this.target = target;

    target.userHeader = Utils.findRequiredViewAsType(source, R.id.user_header, "field 'userHeader'", RoundImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userInfo = Utils.findRequiredViewAsType(source, R.id.user_info, "field 'userInfo'", TextView.class);
    target.userFlag = Utils.findRequiredViewAsType(source, R.id.user_flag, "field 'userFlag'", TextView.class);
    target.userDesc = Utils.findRequiredViewAsType(source, R.id.user_desc, "field 'userDesc'", TextView.class);
    target.userAgree = Utils.findRequiredViewAsType(source, R.id.user_agree, "field 'userAgree'", Button.class);
    target.userRefuse = Utils.findRequiredViewAsType(source, R.id.user_refuse, "field 'userRefuse'", Button.class);
    // The divider is fetched as a plain View without a type check, since the adapter only toggles
    // its visibility.
    target.line = Utils.findRequiredView(source, R.id.view_line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFriendAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userHeader = null;
    target.userName = null;
    target.userInfo = null;
    target.userFlag = null;
    target.userDesc = null;
    target.userAgree = null;
    target.userRefuse = null;
    target.line = null;
  }
}
