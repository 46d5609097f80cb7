/*
 * Wires the five view fields of a contact row holder to views found by resource ID in its row, and
 * nulls them on unbind. unbind throws if the target has already been cleared, so each binding can
 * be released only once.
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

public class ContactsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ContactsAdapter.ViewHolder target;

  @UiThread
  public ContactsAdapter$ViewHolder_ViewBinding(ContactsAdapter.ViewHolder target, View source) {
    this.target = target;

    // The photo must be an ImageView and the three text fields must be TextViews. Any missing or
    // mistyped view throws here.
    target.header = Utils.findRequiredViewAsType(source, R.id.contacts_header, "field 'header'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.contacts_name, "field 'name'", TextView.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.contacts_mobile, "field 'mobile'", TextView.class);
    target.index = Utils.findRequiredViewAsType(source, R.id.contacts_index, "field 'index'", TextView.class);
    // The divider is looked up without a type check, so any View with this ID is accepted.
    target.divider = Utils.findRequiredView(source, R.id.contacts_divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.name = null;
    target.mobile = null;
    target.index = null;
    target.divider = null;
  }
}
