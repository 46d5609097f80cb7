/*
 * Connects the four views of a branch row to CompanyBranchAdapter.ViewHolder. The constructor
 * finds each id inside the row view and casts it, and unbind clears the fields again. unbind
 * depends on the target stored by the constructor, and a second unbind throws.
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

public class CompanyBranchAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null to mark the bindings as cleared.
   */
  private CompanyBranchAdapter.ViewHolder target;

  @UiThread
  public CompanyBranchAdapter$ViewHolder_ViewBinding(CompanyBranchAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.branchPhoto = Utils.findRequiredViewAsType(source, R.id.branch_photo, "field 'branchPhoto'", ImageView.class);
    target.branchName = Utils.findRequiredViewAsType(source, R.id.branch_name, "field 'branchName'", TextView.class);
    target.branchContact = Utils.findRequiredViewAsType(source, R.id.branch_contact, "field 'branchContact'", TextView.class);
    target.branchAddress = Utils.findRequiredViewAsType(source, R.id.branch_address, "field 'branchAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyBranchAdapter.ViewHolder target = this.target;
    // Only the first unbind after construction gets past this guard.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.branchPhoto = null;
    target.branchName = null;
    target.branchContact = null;
    target.branchAddress = null;
  }
}
