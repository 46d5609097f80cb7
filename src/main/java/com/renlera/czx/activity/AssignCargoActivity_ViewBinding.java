/*
 * Fills the five view fields of AssignCargoActivity from a root view in the constructor and nulls
 * them again in unbind. No click listeners are attached.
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
import com.renlera.lib.slipload.widget.SlipLoadLayout;
import com.renlera.lib.widget.LoadingView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * Binder for AssignCargoActivity: the five views of activity_slip_swipe_recycle.
 */
public class AssignCargoActivity_ViewBinding implements Unbinder {
  private AssignCargoActivity target;

  @UiThread
  public AssignCargoActivity_ViewBinding(AssignCargoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout lacking
    // one of these views fails at bind time instead of later through a null field.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.slipLoadingView = Utils.findRequiredViewAsType(source, R.id.slip_loading_view, "field 'slipLoadingView'", LoadingView.class);
    target.slipRecyclerView = Utils.findRequiredViewAsType(source, R.id.slip_recycler_view, "field 'slipRecyclerView'", SwipeMenuRecyclerView.class);
    target.slipLoadLayout = Utils.findRequiredViewAsType(source, R.id.slip_load_layout, "field 'slipLoadLayout'", SlipLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssignCargoActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.toolbar = null;
    target.slipLoadingView = null;
    target.slipRecyclerView = null;
    target.slipLoadLayout = null;
  }
}
