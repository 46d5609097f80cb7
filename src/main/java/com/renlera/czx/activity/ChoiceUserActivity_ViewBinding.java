/*
 * Binds the eight view fields of ChoiceUserActivity from a root view and routes clicks on right_tv
 * to onViewClicked. The clicked view is also kept in view2131297441, so unbind can remove its
 * listener after clearing the fields. A second unbind throws because target is already null.
 */
package com.renlera.czx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlera.czx.R;
import com.renlera.lib.slipload.widget.SlipLoadLayout;
import com.renlera.lib.widget.LoadingView;

public class ChoiceUserActivity_ViewBinding implements Unbinder {
  private ChoiceUserActivity target;

  /**
   * Kept only so that unbind can detach the click listener it set.
   */
  private View view2131297441;

  @UiThread
  public ChoiceUserActivity_ViewBinding(final ChoiceUserActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Found first as a plain View because this view is both a field and a click source. castView
    // then checks its type, and the description names both uses in any error.
    view = Utils.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onViewClicked'");
    target.rightTv = Utils.castView(view, R.id.right_tv, "field 'rightTv'", TextView.class);
    view2131297441 = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a fast double
    // tap on right_tv calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.slipRecyclerView = Utils.findRequiredViewAsType(source, R.id.slip_recycler_view, "field 'slipRecyclerView'", RecyclerView.class);
    target.slipLoadLayout = Utils.findRequiredViewAsType(source, R.id.slip_load_layout, "field 'slipLoadLayout'", SlipLoadLayout.class);
    target.slipLoadingView = Utils.findRequiredViewAsType(source, R.id.slip_loading_view, "field 'slipLoadingView'", LoadingView.class);
    target.userKey = Utils.findRequiredViewAsType(source, R.id.user_key, "field 'userKey'", EditText.class);
    target.cancelSearch = Utils.findRequiredViewAsType(source, R.id.cancel_search, "field 'cancelSearch'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceUserActivity target = this.target;
    // target is cleared on the first call, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.rightTv = null;
    target.slipRecyclerView = null;
    target.slipLoadLayout = null;
    target.slipLoadingView = null;
    target.userKey = null;
    target.cancelSearch = null;

    // Detaching the listener lets the view drop its reference to the old activity after unbind.
    view2131297441.setOnClickListener(null);
    view2131297441 = null;
  }
}
