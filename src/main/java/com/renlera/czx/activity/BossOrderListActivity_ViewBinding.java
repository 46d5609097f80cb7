/*
 * Connects a BossOrderListActivity to its views: a constructor looks up the toolbar, title, tab
 * strip and pager under a root view and stores them on the activity's fields, and unbind later
 * nulls those fields.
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

public class BossOrderListActivity_ViewBinding implements Unbinder {
  private BossOrderListActivity target;

  @UiThread
  public BossOrderListActivity_ViewBinding(BossOrderListActivity target) {
    // With no root given, the activity's window decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BossOrderListActivity_ViewBinding(BossOrderListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so a layout missing any
    // of these four views fails at bind time.
    target.toolbar =
        Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.publishTabs =
        Utils.findRequiredViewAsType(source, R.id.publish_tabs, "field 'publishTabs'",
            TabLayout.class);
    target.publishContent =
        Utils.findRequiredViewAsType(source, R.id.publish_content, "field 'publishContent'",
            ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BossOrderListActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.publishTabs = null;
    target.publishContent = null;
  }
}
