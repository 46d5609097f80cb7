/*
 * Binds the single routeName text view of a TrunkRouteAdapter holder by its id and clears it on
 * unbind. unbind throws if it is called a second time, because the holder reference is nulled on
 * the first call.
 */
package com.renlera.czx.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlera.czx.R;

public class TrunkRouteAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TrunkRouteAdapter.ViewHolder target;

  @UiThread
  public TrunkRouteAdapter$ViewHolder_ViewBinding(TrunkRouteAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.routeName = Utils.findRequiredViewAsType(source, R.id.route_name, "field 'routeName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrunkRouteAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.routeName = null;
  }
}
