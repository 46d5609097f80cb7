/*
 * Connects a StarCompanyAdapter.ViewHolder to the views of its item layout and later releases
 * them. The constructor looks up each layout id in the source view and stores the typed view in
 * the matching holder field. unbind runs once and nulls the same fields, so the holder stops
 * keeping the views.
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

public class StarCompanyAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which is how a second unbind call is detected.
   */
  private StarCompanyAdapter.ViewHolder target;

  @UiThread
  public StarCompanyAdapter$ViewHolder_ViewBinding(StarCompanyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the id to exist under source with the given type. The quoted field name
    // is used only in the error raised when it does not.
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
    StarCompanyAdapter.ViewHolder target = this.target;
    // Unbinding twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so a field added to one list must be
    // added to the other.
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
