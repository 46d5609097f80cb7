/*
 * Binds the toolbar, title, tabs and pager of a MineStarActivity to its fields by id and nulls
 * them on unbind. A second unbind throws IllegalStateException.
 */
package com.renlera.czx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlera.czx.R;

public class MineStarActivity_ViewBinding implements Unbinder {
  private MineStarActivity target;

  @UiThread
  public MineStarActivity_ViewBinding(MineStarActivity target) {
    // Uses the window's decor view as the search root, since it contains the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineStarActivity_ViewBinding(MineStarActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name in its message if the id is absent or the view
    // is of another class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.extendTabs = Utils.findRequiredViewAsType(source, R.id.extend_tabs, "field 'extendTabs'", TabLayout.class);
    target.extendContent = Utils.findRequiredViewAsType(source, R.id.extend_content, "field 'extendContent'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineStarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the check above catches any later call.
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.extendTabs = null;
    target.extendContent = null;
  }
}
