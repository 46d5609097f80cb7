/*
 * Binds CompanyBranchActivity's view fields to the views in its layout, and routes taps on
 * right_tv to onViewClicked. The one-argument constructor looks the views up in the window's decor
 * view. The two-argument one finds each view by id and fails at once if a required view is
 * missing. unbind reverses all of it and may run only once.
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
import com.renlera.lib.slipload.widget.SlipLoadLayout;
import com.renlera.lib.widget.LoadingView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class CompanyBranchActivity_ViewBinding implements Unbinder {
  private CompanyBranchActivity target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View rightTvView;

  @UiThread
  public CompanyBranchActivity_ViewBinding(CompanyBranchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyBranchActivity_ViewBinding(final CompanyBranchActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onViewClicked'");
    target.rightTv = Utils.castView(view, R.id.right_tv, "field 'rightTv'", TextView.class);
    rightTvView = view;
    // The debouncing wrapper keeps rapid repeat taps from reaching onViewClicked several times in
    // a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.slipRecyclerView = Utils.findRequiredViewAsType(source, R.id.slip_recycler_view, "field 'slipRecyclerView'", SwipeMenuRecyclerView.class);
    target.slipLoadLayout = Utils.findRequiredViewAsType(source, R.id.slip_load_layout, "field 'slipLoadLayout'", SlipLoadLayout.class);
    target.slipLoadingView = Utils.findRequiredViewAsType(source, R.id.slip_loading_view, "field 'slipLoadingView'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyBranchActivity target = this.target;
    // target is nulled just below, so a second call fails here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.rightTv = null;
    target.slipRecyclerView = null;
    target.slipLoadLayout = null;
    target.slipLoadingView = null;

    rightTvView.setOnClickListener(null);
    rightTvView = null;
  }
}
