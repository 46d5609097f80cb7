/*
 * Looks up the toolbar, title, recycler view, slip-load layout and loading view in the given root
 * and assigns them to the activity's fields, throwing if an id is absent or of another type.
 * unbind clears those fields and can succeed only once. There are no click listeners to detach.
 */
package com.renlera.czx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlera.czx.R;
import com.renlera.lib.slipload.widget.SlipLoadLayout;
import com.renlera.lib.widget.LoadingView;

public class SysMessageActivity_ViewBinding implements Unbinder {
  private SysMessageActivity target;

  @UiThread
  public SysMessageActivity_ViewBinding(SysMessageActivity target) {
    // Searches the window's decor view, so it must run after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SysMessageActivity_ViewBinding(SysMessageActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.slipRecyclerView = Utils.findRequiredViewAsType(source, R.id.slip_recycler_view, "field 'slipRecyclerView'", RecyclerView.class);
    target.slipLoadLayout = Utils.findRequiredViewAsType(source, R.id.slip_load_layout, "field 'slipLoadLayout'", SlipLoadLayout.class);
    target.slipLoadingView = Utils.findRequiredViewAsType(source, R.id.slip_loading_view, "field 'slipLoadingView'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SysMessageActivity target = this.target;
    // Throws on a second call, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.slipRecyclerView = null;
    target.slipLoadLayout = null;
    target.slipLoadingView = null;
  }
}
