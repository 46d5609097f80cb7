/*
 * Connects the fragment's three view fields to views found by id in the inflated layout, and
 * clears them again on unbind. Unbind also drops the fragment reference, so a second call fails
 * the null check and throws.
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

public class FindGoodsRecordFragment_ViewBinding implements Unbinder {
  private FindGoodsRecordFragment target;

  @UiThread
  public FindGoodsRecordFragment_ViewBinding(FindGoodsRecordFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType requires each id to exist with the given type; the field name is
    // included in its failure message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.slip_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.slip_loading_view, "field 'loadingView'", LoadingView.class);
    target.slipLoadLayout = Utils.findRequiredViewAsType(source, R.id.slip_load_layout, "field 'slipLoadLayout'", SlipLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindGoodsRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.loadingView = null;
    target.slipLoadLayout = null;
  }
}
