/*
 * Wires a ChoiceRoleActivity to its layout views. The constructor looks up the toolbar and title
 * views into the activity's fields. It then attaches a debouncing click listener to each of five
 * role views, and each listener forwards to the activity's onViewClicked. The role views are kept
 * in fields so unbind can detach those listeners later. unbind works once; a second call throws
 * because target has already been cleared.
 */
package com.renlera.czx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlera.czx.R;

public class ChoiceRoleActivity_ViewBinding implements Unbinder {
  private ChoiceRoleActivity target;

  private View view7f070137;

  private View view7f070136;

  private View view7f070135;

  private View view7f070133;

  private View view7f070132;

  /**
   * Uses the window's decor view as the lookup root, so each required id has to exist somewhere in
   * the activity's current view hierarchy, or the required lookups below fail.
   */
  @UiThread
  public ChoiceRoleActivity_ViewBinding(ChoiceRoleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceRoleActivity_ViewBinding(final ChoiceRoleActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // All five role views get the same handler and pass the clicked view as p0, which is the only
    // thing in the call that tells the roles apart.
    view = Utils.findRequiredView(source, R.id.role_driver, "method 'onViewClicked'");
    view7f070137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.role_vender, "method 'onViewClicked'");
    view7f070136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.role_threesides, "method 'onViewClicked'");
    view7f070135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.role_specialline, "method 'onViewClicked'");
    view7f070133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.role_business, "method 'onViewClicked'");
    view7f070132 = view;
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
    ChoiceRoleActivity target = this.target;
    // Clearing target first makes a second unbind stop here instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;

    // Each listener is removed before its view reference is dropped, so the view no longer holds
    // the anonymous listener, which captures the activity.
    view7f070137.setOnClickListener(null);
    view7f070137 = null;
    view7f070136.setOnClickListener(null);
    view7f070136 = null;
    view7f070135.setOnClickListener(null);
    view7f070135 = null;
    view7f070133.setOnClickListener(null);
    view7f070133 = null;
    view7f070132.setOnClickListener(null);
    view7f070132 = null;
  }
}
