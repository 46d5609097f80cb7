/*
 * Binds the rootView, cityName and nameDel fields of TrunkLengthSjrzAdapter.ViewHolder to their
 * ids under a source view, and unbind clears them again. Each lookup is required and type-checked,
 * so a missing id or a mismatched view type throws during binding.
 */
package com.renlera.czx.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlera.czx.R;

public class TrunkLengthSjrzAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TrunkLengthSjrzAdapter.ViewHolder target;

  @UiThread
  public TrunkLengthSjrzAdapter$ViewHolder_ViewBinding(TrunkLengthSjrzAdapter.ViewHolder target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    target.cityName = Utils.findRequiredViewAsType(source, R.id.city_name, "field 'cityName'", TextView.class);
    target.nameDel = Utils.findRequiredViewAsType(source, R.id.name_del, "field 'nameDel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrunkLengthSjrzAdapter.ViewHolder target = this.target;
    // A null target means unbind has already run, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.cityName = null;
    target.nameDel = null;
  }
}
