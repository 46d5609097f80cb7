/*
 * Binds GroupCreateActivity's toolbar, title, name field, checkbox and description field to the
 * layout, and sends clicks on create_next to onViewClicked through a debouncing listener. The
 * clickable view is kept so that unbind can drop its listener. unbind clears the target and all
 * bound fields, and throws if called a second time.
 */
package com.renlera.czx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlera.czx.R;

public class GroupCreateActivity_ViewBinding implements Unbinder {
  private GroupCreateActivity target;

  /**
   * Kept only so that unbind can remove the click listener.
   */
  private View view2131296533;

  @UiThread
  public GroupCreateActivity_ViewBinding(GroupCreateActivity target) {
    // Uses the window's decor view as the search root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupCreateActivity_ViewBinding(final GroupCreateActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", EditText.class);
    target.alowMemberInvite = Utils.findRequiredViewAsType(source, R.id.alow_member_invite, "field 'alowMemberInvite'", CheckBox.class);
    target.groupDescribe = Utils.findRequiredViewAsType(source, R.id.group_describe, "field 'groupDescribe'", EditText.class);
    view = Utils.findRequiredView(source, R.id.create_next, "method 'onViewClicked'");
    view2131296533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupCreateActivity target = this.target;
    // The null check makes a repeated unbind fail loudly instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.groupName = null;
    target.alowMemberInvite = null;
    target.groupDescribe = null;

    view2131296533.setOnClickListener(null);
    view2131296533 = null;
  }
}
