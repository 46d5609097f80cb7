/*
 * Binds the row TextView with id android.R.id.text1 into a suggestion holder's mText, and clears
 * it again on unbind.
 */
package com.renlera.czx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AddressTargetActivity$PoiAdapter$ItemHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. Unbind sets it to null, which is how a second unbind is detected.
   */
  private AddressTargetActivity.PoiAdapter.ItemHolder target;

  @UiThread
  public AddressTargetActivity$PoiAdapter$ItemHolder_ViewBinding(
          AddressTargetActivity.PoiAdapter.ItemHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails here if the row layout has no text1 view of type TextView.
    target.mText = Utils.findRequiredViewAsType(source, android.R.id.text1, "field 'mText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressTargetActivity.PoiAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mText = null;
  }
}
