/*
 * Assigns the city picker's province, city, title group and grid fields from the inflated content
 * by id, and nulls them again on unbind. Lookups happen once, in the constructor. Each
 * findRequiredViewAsType call throws if its view is absent or of the wrong type. unbind works only
 * once per instance.
 */
package com.renlera.czx.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlera.czx.R;
import com.renlera.lib.widget.UnScrollGridView;

public class NewCityPopWindow_ViewBinding implements Unbinder {
  private NewCityPopWindow target;

  @UiThread
  public NewCityPopWindow_ViewBinding(NewCityPopWindow target, View source) {
    this.target = target;

    // The "field 'province'" text appears only in the error raised when the view is missing.
    target.province = Utils.findRequiredViewAsType(source, R.id.province, "field 'province'", RadioButton.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", RadioButton.class);
    target.areaTitle = Utils.findRequiredViewAsType(source, R.id.area_title, "field 'areaTitle'", RadioGroup.class);
    target.gridCell = Utils.findRequiredViewAsType(source, R.id.grid_cell, "field 'gridCell'", UnScrollGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCityPopWindow target = this.target;
    // Guards against a repeated unbind; the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the popup's views be released after unbinding.
    target.province = null;
    target.city = null;
    target.areaTitle = null;
    target.gridCell = null;
  }
}
