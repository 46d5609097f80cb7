/*
 * Connects the ten views of a company info row to CompanyInfoAdapter.ViewHolder and later clears
 * them. The constructor finds each id in the row view and casts it to ImageView or TextView.
 * unbind drops the stored target and nulls every field; calling unbind again throws
 * IllegalStateException.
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

public class CompanyInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; the null value is what marks the bindings
   * as cleared.
   */
  private CompanyInfoAdapter.ViewHolder target;

  @UiThread
  public CompanyInfoAdapter$ViewHolder_ViewBinding(CompanyInfoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type stops construction with an
    // exception whose message names the field, such as field 'companyImage'.
    target.companyImage = Utils.findRequiredViewAsType(source, R.id.company_image, "field 'companyImage'", ImageView.class);
    target.companyFlag = Utils.findRequiredViewAsType(source, R.id.company_flag, "field 'companyFlag'", ImageView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
    target.companyType = Utils.findRequiredViewAsType(source, R.id.company_type, "field 'companyType'", TextView.class);
    target.companyContact = Utils.findRequiredViewAsType(source, R.id.company_contact, "field 'companyContact'", TextView.class);
    target.companyAddress = Utils.findRequiredViewAsType(source, R.id.company_address, "field 'companyAddress'", TextView.class);
    target.companyHasDeliver = Utils.findRequiredViewAsType(source, R.id.company_has_deliver, "field 'companyHasDeliver'", TextView.class);
    target.companyOnlineDone = Utils.findRequiredViewAsType(source, R.id.company_online_done, "field 'companyOnlineDone'", TextView.class);
    target.companyShareTimes = Utils.findRequiredViewAsType(source, R.id.company_share_times, "field 'companyShareTimes'", TextView.class);
    target.companyBrowsingTimes = Utils.findRequiredViewAsType(source, R.id.company_browsing_times, "field 'companyBrowsingTimes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyInfoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second call hits the guard above instead of nulling the
    // fields twice.
    this.target = null;

    target.companyImage = null;
    target.companyFlag = null;
    target.companyName = null;
    target.companyType = null;
    target.companyContact = null;
    target.companyAddress = null;
    target.companyHasDeliver = null;
    target.companyOnlineDone = null;
    target.companyShareTimes = null;
    target.companyBrowsingTimes = null;
  }
}
