/*
 * Binds the five views of AddCompanyStaffActivity's list screen into the activity's fields with
 * ButterKnife, and unbind nulls them again. It attaches no listeners, so unbind has only fields to
 * clear. Each lookup throws if its id is missing or of the wrong class, and a second unbind throws
 * because target is already null.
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

public class AddCompanyStaffActivity_ViewBinding implements Unbinder {
  private AddCompanyStaffActivity target;

  @UiThread
  public AddCompanyStaffActivity_ViewBinding(AddCompanyStaffActivity target) {
    // The decor view is searched so the ids are found anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCompanyStaffActivity_ViewBinding(AddCompanyStaffActivity target, View source) {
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
    AddCompanyStaffActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first; that null is what a second unbind call detects.
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.slipRecyclerView = null;
    target.slipLoadLayout = null;
    target.slipLoadingView = null;
  }
}
