/*
 * Binds ServiceMenuAdapter.ViewHolder's icon and name views, then releases them on unbind, as a
 * butterknife Unbinder. A lookup throws when an id is missing or has the wrong view type.
 */
package com.renlera.czx.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlera.czx.R;

public class ServiceMenuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ServiceMenuAdapter.ViewHolder target;

  @UiThread
  public ServiceMenuAdapter$ViewHolder_ViewBinding(ServiceMenuAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.homeMenuIcon = Utils.findRequiredViewAsType(source, R.id.home_menu_icon, "field 'homeMenuIcon'", ImageView.class);
    target.homeMenuName = Utils.findRequiredViewAsType(source, R.id.home_menu_name, "field 'homeMenuName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceMenuAdapter.ViewHolder target = this.target;
    // Unbinding more than once throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeMenuIcon = null;
    target.homeMenuName = null;
  }
}
