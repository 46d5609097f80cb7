/*
 * Connects each view field of ChoiceCityAreaActivity to its view in the layout and clears them
 * again. The constructors look up every view by id under a root view and cast it to the field's
 * type. unbind drops the activity reference and nulls each field, and may run just once.
 */
package com.renlera.czx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlera.czx.R;
import com.renlera.lib.widget.UnScrollGridView;

public class ChoiceCityAreaActivity_ViewBinding implements Unbinder {
  private ChoiceCityAreaActivity target;

  @UiThread
  public ChoiceCityAreaActivity_ViewBinding(ChoiceCityAreaActivity target) {
    // Without an explicit root, the lookups search the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceCityAreaActivity_ViewBinding(ChoiceCityAreaActivity target, View source) {
    this.target = target;

    // The quoted description names the field in the exception raised when the id is missing or the
    // view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.province = Utils.findRequiredViewAsType(source, R.id.province, "field 'province'", RadioButton.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", RadioButton.class);
    target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", RadioButton.class);
    target.areaTitle = Utils.findRequiredViewAsType(source, R.id.area_title, "field 'areaTitle'", RadioGroup.class);
    target.gridCell = Utils.findRequiredViewAsType(source, R.id.grid_cell, "field 'gridCell'", UnScrollGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceCityAreaActivity target = this.target;
    // A second unbind finds the target already cleared and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.province = null;
    target.city = null;
    target.area = null;
    target.areaTitle = null;
    target.gridCell = null;
  }
}
