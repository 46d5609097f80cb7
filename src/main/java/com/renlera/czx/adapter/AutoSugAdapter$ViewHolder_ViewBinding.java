/*
 * Fills the suggestion row holder's text field from an inflated row, and clears it again on
 * unbind; the holder's ButterKnife.bind call leads here.
 */
package com.renlera.czx.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlera.czx.R;

public class AutoSugAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AutoSugAdapter.ViewHolder target;

  @UiThread
  public AutoSugAdapter$ViewHolder_ViewBinding(AutoSugAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when sug_name is missing from the row or is
    // not a TextView.
    target.cityName = Utils.findRequiredViewAsType(source, R.id.sug_name, "field 'cityName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AutoSugAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cityName = null;
  }
}
