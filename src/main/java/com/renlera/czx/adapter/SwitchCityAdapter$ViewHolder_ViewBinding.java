/*
 * Connects a SwitchCityAdapter.ViewHolder to the name, index and divider views of a city row and
 * later releases them. unbind clears the same three fields once.
 */
package com.renlera.czx.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlera.czx.R;

public class SwitchCityAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SwitchCityAdapter.ViewHolder target;

  @UiThread
  public SwitchCityAdapter$ViewHolder_ViewBinding(SwitchCityAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.city_name, "field 'name'", TextView.class);
    target.index = Utils.findRequiredViewAsType(source, R.id.city_index, "field 'index'", TextView.class);
    // The divider is taken as a plain View because the adapter only toggles its visibility.
    target.divider = Utils.findRequiredView(source, R.id.city_divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchCityAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.index = null;
    target.divider = null;
  }
}
