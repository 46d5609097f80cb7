/*
 * Connects YbSearchLineActivity's @BindView fields and @OnClick handler to views in its layout,
 * and releases them again in unbind. The one-argument constructor searches the activity window's
 * decor view, so the content view must be set before it runs. A required view that is missing
 * makes the lookup throw. Each binding can be unbound once.
 */
package com.renlera.czx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlera.czx.R;
import com.renlera.lib.slipload.widget.SlipLoadLayout;
import com.renlera.lib.widget.LoadingView;

public class YbSearchLineActivity_ViewBinding implements Unbinder {
  private YbSearchLineActivity target;

  private View view2131296402;

  @UiThread
  public YbSearchLineActivity_ViewBinding(YbSearchLineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YbSearchLineActivity_ViewBinding(final YbSearchLineActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.switchcityInput = Utils.findRequiredViewAsType(source, R.id.switchcity_input, "field 'switchcityInput'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.slip_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.slip_loading_view, "field 'loadingView'", LoadingView.class);
    target.slipLoadLayout = Utils.findRequiredViewAsType(source, R.id.slip_load_layout, "field 'slipLoadLayout'", SlipLoadLayout.class);
    target.markTv = Utils.findRequiredViewAsType(source, R.id.mark_tv, "field 'markTv'", TextView.class);
    // The cancel button is held only here, so that unbind can detach its listener; the activity
    // has no field for it.
    view = Utils.findRequiredView(source, R.id.cancel_search, "method 'onViewClicked'");
    view2131296402 = view;
    // Butter Knife's debouncing listener filters rapid repeated clicks before passing each
    // remaining click to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YbSearchLineActivity target = this.target;
    // The first call clears target, so any further call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once unbound, these fields in the activity read null, so later use of them there fails.
    target.toolbar = null;
    target.switchcityInput = null;
    target.recyclerView = null;
    target.loadingView = null;
    target.slipLoadLayout = null;
    target.markTv = null;

    view2131296402.setOnClickListener(null);
    view2131296402 = null;
  }
}
