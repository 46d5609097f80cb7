/*
 * Fills the three view fields of StarLogisticsFragment from views found by id in the given root,
 * and sets them back to null on unbind. findRequiredViewAsType fails if a view is missing or has
 * the wrong type.
 */
package com.renlera.czx.activity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlera.czx.R;
import com.renlera.lib.slipload.widget.SlipLoadLayout;
import com.renlera.lib.widget.LoadingView;

public class StarLogisticsFragment_ViewBinding implements Unbinder {
  private StarLogisticsFragment target;

  @UiThread
  public StarLogisticsFragment_ViewBinding(StarLogisticsFragment target, View source) {
    this.target = target;

    target.slipRecyclerView = Utils.findRequiredViewAsType(source, R.id.slip_recycler_view, "field 'slipRecyclerView'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.slip_loading_view, "field 'loadingView'", LoadingView.class);
    target.slipLoadLayout = Utils.findRequiredViewAsType(source, R.id.slip_load_layout, "field 'slipLoadLayout'", SlipLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StarLogisticsFragment target = this.target;
    // Unbind works once: target is cleared here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slipRecyclerView = null;
    target.loadingView = null;
    target.slipLoadLayout = null;
  }
}
