/*
 * Wires the three views of one editable trunk-type row into a TrunkTypeSjrzAdapter.ViewHolder and
 * releases them again. The constructor looks each view up by id in the row's root view and fails
 * at once if the layout lacks one; unbind nulls them all.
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

public class TrunkTypeSjrzAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TrunkTypeSjrzAdapter.ViewHolder target;

  @UiThread
  public TrunkTypeSjrzAdapter$ViewHolder_ViewBinding(TrunkTypeSjrzAdapter.ViewHolder target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    target.cityName = Utils.findRequiredViewAsType(source, R.id.city_name, "field 'cityName'", TextView.class);
    target.nameDel = Utils.findRequiredViewAsType(source, R.id.name_del, "field 'nameDel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrunkTypeSjrzAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so each binding can be unbound exactly once and a
    // repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.cityName = null;
    target.nameDel = null;
  }
}
