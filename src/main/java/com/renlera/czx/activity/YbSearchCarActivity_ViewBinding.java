/*
 * Connects a YbSearchCarActivity to its layout by finding its toolbar, search input, recycler
 * view, loading view and slip-load layout from the given root and storing them in its fields. It
 * also attaches a debounced click listener to the cancel-search view that calls onViewClicked.
 * unbind clears these fields and the listener, and it throws if it is called twice.
 */
package com.renlera.czx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlera.czx.R;
import com.renlera.lib.slipload.widget.SlipLoadLayout;
import com.renlera.lib.widget.LoadingView;

public class YbSearchCarActivity_ViewBinding implements Unbinder {
  private YbSearchCarActivity target;

  private View view2131296402;

  @UiThread
  public YbSearchCarActivity_ViewBinding(YbSearchCarActivity target) {
    // The decor view is used as the root, so the content view must already be set for the required
    // lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YbSearchCarActivity_ViewBinding(final YbSearchCarActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.switchcityInput = Utils.findRequiredViewAsType(source, R.id.switchcity_input, "field 'switchcityInput'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.slip_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.slip_loading_view, "field 'loadingView'", LoadingView.class);
    target.slipLoadLayout = Utils.findRequiredViewAsType(source, R.id.slip_load_layout, "field 'slipLoadLayout'", SlipLoadLayout.class);
    view = Utils.findRequiredView(source, R.id.cancel_search, "method 'onViewClicked'");
    view2131296402 = view;
    // Rapid repeated taps are suppressed, and the tapped view is passed on so that onViewClicked
    // can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    YbSearchCarActivity target = this.target;
    // Reached on a second unbind call, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.switchcityInput = null;
    target.recyclerView = null;
    target.loadingView = null;
    target.slipLoadLayout = null;

    // The listener captures the activity, so it is removed before the reference is dropped.
    view2131296402.setOnClickListener(null);
    view2131296402 = null;
  }
}
