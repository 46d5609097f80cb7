/*
 * Binds the three views of a TrunkTypeAdapter cell holder by id: the root layout, the name text
 * and the delete icon. Each lookup also checks the view's type. unbind nulls all three fields and
 * forgets the holder, so a second call throws IllegalStateException.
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

public class TrunkTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TrunkTypeAdapter.ViewHolder target;

  @UiThread
  public TrunkTypeAdapter$ViewHolder_ViewBinding(TrunkTypeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The root layout is bound as well, because the adapter changes its background and click
    // listener depending on the mode.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    target.cityName = Utils.findRequiredViewAsType(source, R.id.city_name, "field 'cityName'", TextView.class);
    target.nameDel = Utils.findRequiredViewAsType(source, R.id.name_del, "field 'nameDel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrunkTypeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.cityName = null;
    target.nameDel = null;
  }
}
