/*
 * Connects a SwitchCityAdapter.HotViewHolder to its title and grid views and later releases them.
 * The constructor fills both fields from the source view, and unbind clears them once.
 */
package com.renlera.czx.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlera.czx.R;
import com.renlera.lib.widget.UnScrollGridView;

public class SwitchCityAdapter$HotViewHolder_ViewBinding implements Unbinder {
  private SwitchCityAdapter.HotViewHolder target;

  @UiThread
  public SwitchCityAdapter$HotViewHolder_ViewBinding(SwitchCityAdapter.HotViewHolder target,
      View source) {
    this.target = target;

    target.cityTitle = Utils.findRequiredViewAsType(source, R.id.city_title, "field 'cityTitle'", TextView.class);
    // The grid must be an UnScrollGridView, or the lookup fails when the holder is built.
    target.citiesGrid = Utils.findRequiredViewAsType(source, R.id.cities_grid, "field 'citiesGrid'", UnScrollGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchCityAdapter.HotViewHolder target = this.target;
    // Throws if unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cityTitle = null;
    target.citiesGrid = null;
  }
}
