/*
 * Binds the logo, name, apply button and divider of one user row into a UserInfoAdapter.ViewHolder
 * by id and releases them on unbind. Each lookup fails at construction if the layout lacks the id.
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

public class UserInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserInfoAdapter.ViewHolder target;

  @UiThread
  public UserInfoAdapter$ViewHolder_ViewBinding(UserInfoAdapter.ViewHolder target, View source) {
    this.target = target;

    target.groupLogo = Utils.findRequiredViewAsType(source, R.id.group_logo, "field 'groupLogo'", RoundImageView.class);
    target.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", TextView.class);
    target.userApply = Utils.findRequiredViewAsType(source, R.id.user_apply, "field 'userApply'", Button.class);
    // The divider is bound as a plain View with no type check, since only its visibility is
    // changed.
    target.groupLine = Utils.findRequiredView(source, R.id.group_line, "field 'groupLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoAdapter.ViewHolder target = this.target;
    // A null target means this binding was already unbound, so a repeat call throws rather than
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupLogo = null;
    target.groupName = null;
    target.userApply = null;
    target.groupLine = null;
  }
}
