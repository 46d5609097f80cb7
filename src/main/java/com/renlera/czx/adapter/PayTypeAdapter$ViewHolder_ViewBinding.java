/*
 * Connects a payment-method row holder to its logo, name and radio button. The constructor finds
 * each view by id, checks its type and stores it in the holder, and unbind clears all three
 * fields. Unbind nulls target before the fields, so a repeat call throws IllegalStateException.
 */
package com.renlera.czx.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlera.czx.R;

public class PayTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PayTypeAdapter.ViewHolder target;

  @UiThread
  public PayTypeAdapter$ViewHolder_ViewBinding(PayTypeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.pathLogo = Utils.findRequiredViewAsType(source, R.id.path_logo, "field 'pathLogo'", ImageView.class);
    target.pathName = Utils.findRequiredViewAsType(source, R.id.path_name, "field 'pathName'", TextView.class);
    // The radio button stored here is the one the adapter checks and unchecks.
    target.pathCheck = Utils.findRequiredViewAsType(source, R.id.path_check, "field 'pathCheck'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayTypeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pathLogo = null;
    target.pathName = null;
    target.pathCheck = null;
  }
}
