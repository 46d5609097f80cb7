/*
 * Connects GroupDetailActivity's bound fields and its onViewClicked handler to views found under a
 * source view, and reverses this in unbind. The one-argument constructor uses the activity
 * window's decor view as that source. Each required lookup throws if the id is missing or the view
 * has the wrong type, and the message names the field or method involved. The three clickable
 * views get debouncing listeners that all forward to onViewClicked, and they are kept in fields so
 * unbind can detach them.
 */
package com.renlera.czx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlera.czx.R;
import com.renlera.lib.widget.RoundImageView;
import com.renlera.lib.widget.TextViewPlus;
import com.renlera.lib.widget.UnScrollGridView;

public class GroupDetailActivity_ViewBinding implements Unbinder {
  private GroupDetailActivity target;

  /**
   * Held only so that unbind can remove the click listeners.
   */
  private View groupEditView;
  private View groupExitView;
  private View memberlistView;

  @UiThread
  public GroupDetailActivity_ViewBinding(GroupDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupDetailActivity_ViewBinding(final GroupDetailActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.groupLogo = Utils.findRequiredViewAsType(source, R.id.group_logo, "field 'groupLogo'", RoundImageView.class);
    target.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", TextView.class);
    target.groupIntro = Utils.findRequiredViewAsType(source, R.id.group_intro, "field 'groupIntro'", TextView.class);
    target.groupPersons = Utils.findRequiredViewAsType(source, R.id.group_persons, "field 'groupPersons'", TextViewPlus.class);
    target.groupMembers = Utils.findRequiredViewAsType(source, R.id.group_members, "field 'groupMembers'", UnScrollGridView.class);
    // group_edit is both a field and a click target, so one lookup serves both, and castView
    // checks that it is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.group_edit, "field 'groupEdit' and method 'onViewClicked'");
    target.groupEdit = Utils.castView(view, R.id.group_edit, "field 'groupEdit'", RelativeLayout.class);
    groupEditView = view;
    // Rapid repeat clicks are filtered out before onViewClicked runs, which keeps one tap from
    // opening two screens or two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_exit, "field 'groupExit' and method 'onViewClicked'");
    target.groupExit = Utils.castView(view, R.id.group_exit, "field 'groupExit'", Button.class);
    groupExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // group_memberlist has no field, so the view is kept only for its listener.
    view = Utils.findRequiredView(source, R.id.group_memberlist, "method 'onViewClicked'");
    memberlistView = view;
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
    GroupDetailActivity target = this.target;
    // A second call to unbind throws, because target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.groupLogo = null;
    target.groupName = null;
    target.groupIntro = null;
    target.groupPersons = null;
    target.groupMembers = null;
    target.groupEdit = null;
    target.groupExit = null;

    // Removing the listeners stops the views from keeping a reference to the activity.
    groupEditView.setOnClickListener(null);
    groupEditView = null;
    groupExitView.setOnClickListener(null);
    groupExitView = null;
    memberlistView.setOnClickListener(null);
    memberlistView = null;
  }
}
