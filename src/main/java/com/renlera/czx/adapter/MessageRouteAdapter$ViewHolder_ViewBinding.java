/*
 * Wires a message route row holder to its views (a CheckBox, the route name and cargo count
 * TextViews and the root LinearLayout), each found by id in the row view and cast to its type;
 * unbind releases them by nulling every field.
 */
package com.renlera.czx.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlera.czx.R;

public class MessageRouteAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageRouteAdapter.ViewHolder target;

  @UiThread
  public MessageRouteAdapter$ViewHolder_ViewBinding(MessageRouteAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.editCheck = Utils.findRequiredViewAsType(source, R.id.edit_check, "field 'editCheck'", CheckBox.class);
    target.routeName = Utils.findRequiredViewAsType(source, R.id.route_name, "field 'routeName'", TextView.class);
    target.routeCount = Utils.findRequiredViewAsType(source, R.id.route_count, "field 'routeCount'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageRouteAdapter.ViewHolder target = this.target;
    // Nulling target just below makes this check fire on any second unbind, which throws rather
    // than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editCheck = null;
    target.routeName = null;
    target.routeCount = null;
    target.rootView = null;
  }
}
