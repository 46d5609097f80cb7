/*
 * Connects six views of a MineDynamicActivity to its fields and releases them on unbind. Lookups
 * start at the window's decor view unless a source view is given, and a missing view or one of
 * another class stops binding with an error naming the field.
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
import com.renlera.lib.widget.RoundImageView;

public class MineDynamicActivity_ViewBinding implements Unbinder {
  private MineDynamicActivity target;

  @UiThread
  public MineDynamicActivity_ViewBinding(MineDynamicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineDynamicActivity_ViewBinding(MineDynamicActivity target, View source) {
    // Kept so unbind can reach the same activity; its null value also marks the binding as already
    // released.
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.extendTabs = Utils.findRequiredViewAsType(source, R.id.extend_tabs, "field 'extendTabs'", TabLayout.class);
    target.extendContent = Utils.findRequiredViewAsType(source, R.id.extend_content, "field 'extendContent'", ViewPager.class);
    target.userHeader = Utils.findRequiredViewAsType(source, R.id.user_header, "field 'userHeader'", RoundImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userCompany = Utils.findRequiredViewAsType(source, R.id.user_company, "field 'userCompany'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineDynamicActivity target = this.target;
    // Throws on a repeated unbind, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.toolbar = null;
    target.extendTabs = null;
    target.extendContent = null;
    target.userHeader = null;
    target.userName = null;
    target.userCompany = null;
  }
}
