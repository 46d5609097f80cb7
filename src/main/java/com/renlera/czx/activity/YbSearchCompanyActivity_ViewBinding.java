/*
 * Connects YbSearchCompanyActivity's @BindView fields and its @OnClick handler to views in the
 * layout, and releases them in unbind. The one-argument constructor looks views up from the
 * activity window's decor view, so it needs the content view set first. A required id that cannot
 * be found makes the lookup throw. unbind can run only once for each binding.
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

public class YbSearchCompanyActivity_ViewBinding implements Unbinder {
  private YbSearchCompanyActivity target;

  private View view2131296402;

  @UiThread
  public YbSearchCompanyActivity_ViewBinding(YbSearchCompanyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YbSearchCompanyActivity_ViewBinding(final YbSearchCompanyActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.switchcityInput = Utils.findRequiredViewAsType(source, R.id.switchcity_input, "field 'switchcityInput'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.slip_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.slip_loading_view, "field 'loadingView'", LoadingView.class);
    target.slipLoadLayout = Utils.findRequiredViewAsType(source, R.id.slip_load_layout, "field 'slipLoadLayout'", SlipLoadLayout.class);
    target.markTv = Utils.findRequiredViewAsType(source, R.id.mark_tv, "field 'markTv'", TextView.class);
    // The cancel button has no field in the activity. It is kept here only so that unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.cancel_search, "method 'onViewClicked'");
    view2131296402 = view;
    // Butter Knife's debouncing listener filters rapid repeated clicks before forwarding each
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
    YbSearchCompanyActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these activity fields read null, so any later use of them in the activity
    // fails.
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
