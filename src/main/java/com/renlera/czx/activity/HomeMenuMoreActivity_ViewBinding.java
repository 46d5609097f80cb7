/*
 * Connects HomeMenuMoreActivity's bound fields (the toolbar, the title and the four grids) to its
 * layout's views, and clears them again. The one-argument constructor uses the activity's window
 * decor view as the search root. Each lookup needs a view with the given id and class under that
 * root. unbind may run only once: it nulls the target and all six fields, and a second call
 * throws.
 */
package com.renlera.czx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlera.czx.R;
import com.renlera.lib.widget.UnScrollGridView;

public class HomeMenuMoreActivity_ViewBinding implements Unbinder {
  private HomeMenuMoreActivity target;

  @UiThread
  public HomeMenuMoreActivity_ViewBinding(HomeMenuMoreActivity target) {
    // The layout must already be set for these lookups to find the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeMenuMoreActivity_ViewBinding(HomeMenuMoreActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.menuEnterprise = Utils.findRequiredViewAsType(source, R.id.menu_enterprise, "field 'menuEnterprise'", UnScrollGridView.class);
    target.menuForgoods = Utils.findRequiredViewAsType(source, R.id.menu_forgoods, "field 'menuForgoods'", UnScrollGridView.class);
    target.menuTrack = Utils.findRequiredViewAsType(source, R.id.menu_track, "field 'menuTrack'", UnScrollGridView.class);
    target.menuServices = Utils.findRequiredViewAsType(source, R.id.menu_services, "field 'menuServices'", UnScrollGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMenuMoreActivity target = this.target;
    // A repeated unbind is caught here, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.menuEnterprise = null;
    target.menuForgoods = null;
    target.menuTrack = null;
    target.menuServices = null;
  }
}
