/*
 * Wires a HomeGridAdapter.ViewHolder to one grid cell's views. The constructor finds the photo,
 * title, second line and flag by id and stores them in the holder, and unbind() releases them. A
 * missing or wrongly typed view makes the constructor throw with the field's name.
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

public class HomeGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeGridAdapter.ViewHolder target;

  @UiThread
  public HomeGridAdapter$ViewHolder_ViewBinding(HomeGridAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.homeGridPhoto = Utils.findRequiredViewAsType(source, R.id.home_grid_photo, "field 'homeGridPhoto'", ImageView.class);
    target.homeGridTitle = Utils.findRequiredViewAsType(source, R.id.home_grid_title, "field 'homeGridTitle'", TextView.class);
    target.homeGridSecond = Utils.findRequiredViewAsType(source, R.id.home_grid_second, "field 'homeGridSecond'", TextView.class);
    // homeFlag, like homeGridPhoto, must be an ImageView, or this lookup throws.
    target.homeFlag = Utils.findRequiredViewAsType(source, R.id.home_flag, "field 'homeFlag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeGridAdapter.ViewHolder target = this.target;
    // A second unbind() throws; target is nulled before the four fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeGridPhoto = null;
    target.homeGridTitle = null;
    target.homeGridSecond = null;
    target.homeFlag = null;
  }
}
