/*
 * Connects an other-driver row holder to the logo, name and divider in the row. The constructor
 * finds each view by id and stores it in the holder, and unbind sets those fields to null. The
 * holder uses the same view ids as the group row, and unbind may run only once; later calls throw.
 */
package com.renlera.czx.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlera.czx.R;
import com.renlera.lib.widget.RoundImageView;

public class OtherDriverAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OtherDriverAdapter.ViewHolder target;

  @UiThread
  public OtherDriverAdapter$ViewHolder_ViewBinding(OtherDriverAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.groupLogo = Utils.findRequiredViewAsType(source, R.id.group_logo, "field 'groupLogo'", RoundImageView.class);
    target.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", TextView.class);
    // The adapter only shows or hides the divider, so it is stored as a plain View.
    target.groupLine = Utils.findRequiredView(source, R.id.group_line, "field 'groupLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherDriverAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupLogo = null;
    target.groupName = null;
    target.groupLine = null;
  }
}
