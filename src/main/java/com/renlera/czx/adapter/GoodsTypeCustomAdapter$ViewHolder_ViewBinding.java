/*
 * Wires a GoodsTypeCustomAdapter.ViewHolder to the views of one row. The constructor fills the
 * holder's three view fields from the source view, and unbind() empties them again.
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

public class GoodsTypeCustomAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsTypeCustomAdapter.ViewHolder target;

  @UiThread
  public GoodsTypeCustomAdapter$ViewHolder_ViewBinding(GoodsTypeCustomAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the source view or the found view has another
    // type. The quoted field name goes into that error.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    target.cityName = Utils.findRequiredViewAsType(source, R.id.city_name, "field 'cityName'", TextView.class);
    target.nameDel = Utils.findRequiredViewAsType(source, R.id.name_del, "field 'nameDel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsTypeCustomAdapter.ViewHolder target = this.target;
    // unbind() can succeed only once; a second call throws. target is nulled before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.cityName = null;
    target.nameDel = null;
  }
}
