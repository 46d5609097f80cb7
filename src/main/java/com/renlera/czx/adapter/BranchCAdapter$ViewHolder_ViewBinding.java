/*
 * Looks up a branch row's logo image and four text views by id when the holder is bound, and nulls
 * them again on unbind.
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

public class BranchCAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind.
   */
  private BranchCAdapter.ViewHolder target;

  @UiThread
  public BranchCAdapter$ViewHolder_ViewBinding(BranchCAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing from the layout or points at a
    // view of another type.
    target.branchPhoto = Utils.findRequiredViewAsType(source, R.id.branch_photo, "field 'branchPhoto'", ImageView.class);
    target.branchName = Utils.findRequiredViewAsType(source, R.id.branch_name, "field 'branchName'", TextView.class);
    target.branchContact = Utils.findRequiredViewAsType(source, R.id.branch_contact, "field 'branchContact'", TextView.class);
    target.branchAddress = Utils.findRequiredViewAsType(source, R.id.branch_address, "field 'branchAddress'", TextView.class);
    target.branchMobile = Utils.findRequiredViewAsType(source, R.id.branch_mobile, "field 'branchMobile'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BranchCAdapter.ViewHolder target = this.target;
    // Clearing target before nulling the fields makes a second unbind throw instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.branchPhoto = null;
    target.branchName = null;
    target.branchContact = null;
    target.branchAddress = null;
    target.branchMobile = null;
  }
}
