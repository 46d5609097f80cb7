/*
 * Binds GroupEditActivity's annotated fields and click handler to views found under the given
 * root, and undoes the binding on unbind. The one-argument constructor uses the activity's decor
 * view as the root. Each required lookup fails if its id is missing or the view has the wrong
 * type. The three edit rows all call onViewClicked through a debouncing listener, and their views
 * are kept so that unbind can detach the listeners.
 */
package com.renlera.czx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlera.czx.R;
import com.renlera.lib.widget.RoundImageView;
import com.renlera.lib.widget.TextViewPlus;

public class GroupEditActivity_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind; a null here marks the bindings as already released.
   */
  private GroupEditActivity target;

  /**
   * The clicked views are kept only so that unbind can remove their listeners.
   */
  private View view2131296650;

  private View view2131296651;

  private View view2131296649;

  @UiThread
  public GroupEditActivity_ViewBinding(GroupEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupEditActivity_ViewBinding(final GroupEditActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.groupIntro = Utils.findRequiredViewAsType(source, R.id.group_intro, "field 'groupIntro'", TextView.class);
    target.groupLogo = Utils.findRequiredViewAsType(source, R.id.group_logo, "field 'groupLogo'", RoundImageView.class);
    target.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", TextViewPlus.class);
    target.alowMemberInvite = Utils.findRequiredViewAsType(source, R.id.alow_member_invite, "field 'alowMemberInvite'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.edit_group_logo, "method 'onViewClicked'");
    view2131296650 = view;
    // The debouncing listener drops rapid repeat taps, so one tap opens one editor or menu.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_group_name, "method 'onViewClicked'");
    view2131296651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_group_intro, "method 'onViewClicked'");
    view2131296649 = view;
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
    GroupEditActivity target = this.target;
    // A second unbind throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.groupIntro = null;
    target.groupLogo = null;
    target.groupName = null;
    target.alowMemberInvite = null;

    // The listeners are removed so that these views no longer reference the activity.
    view2131296650.setOnClickListener(null);
    view2131296650 = null;
    view2131296651.setOnClickListener(null);
    view2131296651 = null;
    view2131296649.setOnClickListener(null);
    view2131296649 = null;
  }
}
