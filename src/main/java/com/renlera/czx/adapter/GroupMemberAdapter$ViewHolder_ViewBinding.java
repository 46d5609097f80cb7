/*
 * Wires a GroupMemberAdapter.ViewHolder to the views of one row. The constructor finds five
 * required children of the source view by id and stores them in the holder, and unbind() releases
 * them. A missing id stops the constructor with an exception that names the field.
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

public class GroupMemberAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GroupMemberAdapter.ViewHolder target;

  @UiThread
  public GroupMemberAdapter$ViewHolder_ViewBinding(GroupMemberAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.memberHeader = Utils.findRequiredViewAsType(source, R.id.member_header, "field 'memberHeader'", ImageView.class);
    target.memberName = Utils.findRequiredViewAsType(source, R.id.member_name, "field 'memberName'", TextView.class);
    target.memberType = Utils.findRequiredViewAsType(source, R.id.member_type, "field 'memberType'", TextView.class);
    // groupLine is held as a plain View, so it is found by id with no type check; it must still
    // exist.
    target.groupLine = Utils.findRequiredView(source, R.id.group_line, "field 'groupLine'");
    target.deleteUser = Utils.findRequiredViewAsType(source, R.id.delete_user, "field 'deleteUser'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMemberAdapter.ViewHolder target = this.target;
    // unbind() works once; later calls throw, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.memberHeader = null;
    target.memberName = null;
    target.memberType = null;
    target.groupLine = null;
    target.deleteUser = null;
  }
}
