/*
 * Binds ChoiceStaffActivity's toolbar, title, right-hand text, recycler, slip-load layout and
 * loading view from its layout into the activity's fields. Debounced clicks on the right-hand text
 * are routed to onViewClicked. unbind nulls those fields, detaches the one click listener and
 * clears target, so it can succeed only once.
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

public class ChoiceStaffActivity_ViewBinding implements Unbinder {
  private ChoiceStaffActivity target;

  private View view7f070131;

  @UiThread
  public ChoiceStaffActivity_ViewBinding(ChoiceStaffActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceStaffActivity_ViewBinding(final ChoiceStaffActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The right-hand text is both a bound field and a click target. It is looked up once, cast to
    // TextView for the field, and kept in view7f070131 so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onViewClicked'");
    target.rightTv = Utils.castView(view, R.id.right_tv, "field 'rightTv'", TextView.class);
    view7f070131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining three views are looked up after the click wiring; a missing id or wrong view
    // type for any of them fails the whole binding.
    target.slipRecyclerView = Utils.findRequiredViewAsType(source, R.id.slip_recycler_view, "field 'slipRecyclerView'", SwipeMenuRecyclerView.class);
    target.slipLoadLayout = Utils.findRequiredViewAsType(source, R.id.slip_load_layout, "field 'slipLoadLayout'", SlipLoadLayout.class);
    target.slipLoadingView = Utils.findRequiredViewAsType(source, R.id.slip_loading_view, "field 'slipLoadingView'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceStaffActivity target = this.target;
    // A second call finds target null and throws rather than touching the fields of an already
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.rightTv = null;
    target.slipRecyclerView = null;
    target.slipLoadLayout = null;
    target.slipLoadingView = null;

    // Removing the listener drops the anonymous class's reference to the activity before the view
    // reference itself is cleared.
    view7f070131.setOnClickListener(null);
    view7f070131 = null;
  }
}
