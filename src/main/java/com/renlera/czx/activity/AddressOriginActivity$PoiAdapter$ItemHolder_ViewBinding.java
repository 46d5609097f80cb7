/*
 * Binds and releases the text view of a suggestion row: the constructor finds android.R.id.text1
 * inside the row view and stores it in the holder's mText, and unbind clears that reference.
 */
package com.renlera.czx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AddressOriginActivity$PoiAdapter$ItemHolder_ViewBinding implements Unbinder {
  private AddressOriginActivity.PoiAdapter.ItemHolder target;

  @UiThread
  public AddressOriginActivity$PoiAdapter$ItemHolder_ViewBinding(
      AddressOriginActivity.PoiAdapter.ItemHolder target, View source) {
    this.target = target;

    target.mText = Utils.findRequiredViewAsType(source, android.R.id.text1, "field 'mText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressOriginActivity.PoiAdapter.ItemHolder target = this.target;
    // A second unbind call throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mText = null;
  }
}
