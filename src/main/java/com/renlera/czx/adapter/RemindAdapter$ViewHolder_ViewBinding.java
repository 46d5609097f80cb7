/*
 * Binds RemindAdapter.ViewHolder's three views from the row view and releases them on unbind, as a
 * butterknife Unbinder. A lookup throws if its id is missing or the view has another type.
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

public class RemindAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RemindAdapter.ViewHolder target;

  @UiThread
  public RemindAdapter$ViewHolder_ViewBinding(RemindAdapter.ViewHolder target, View source) {
    this.target = target;

    target.headIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'headIv'", ImageView.class);
    target.systemContent = Utils.findRequiredViewAsType(source, R.id.system_content, "field 'systemContent'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemindAdapter.ViewHolder target = this.target;
    // A second unbind throws. The holder reference is dropped first, and then each view field is
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headIv = null;
    target.systemContent = null;
    target.name = null;
  }
}
