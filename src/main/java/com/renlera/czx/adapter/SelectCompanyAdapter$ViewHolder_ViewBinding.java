/*
 * Binds SelectCompanyAdapter.ViewHolder's single companyName view from the row view, and clears it
 * on unbind, as a butterknife Unbinder.
 */
package com.renlera.czx.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlera.czx.R;

public class SelectCompanyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectCompanyAdapter.ViewHolder target;

  @UiThread
  public SelectCompanyAdapter$ViewHolder_ViewBinding(SelectCompanyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCompanyAdapter.ViewHolder target = this.target;
    // Unbinding twice throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.companyName = null;
  }
}
