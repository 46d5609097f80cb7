/*
 * Attaches SpecialOfferAdapter.ViewHolder's ten view fields to an offer row, and detaches them
 * again. The constructor finds each view by id in the source view and writes it to the holder, so
 * ButterKnife.bind in the holder's constructor leaves every field set before binding. unbind nulls
 * the same fields and drops its reference to the holder.
 */
package com.renlera.czx.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlera.czx.R;

public class SpecialOfferAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null here makes a second unbind throw.
   */
  private SpecialOfferAdapter.ViewHolder target;

  @UiThread
  public SpecialOfferAdapter$ViewHolder_ViewBinding(SpecialOfferAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Lookups throw with the quoted field name if the layout lacks the id or the view has another
    // type. redbagFlag must be an ImageView and the three actions must be Buttons in the layout.
    target.companyImage = Utils.findRequiredViewAsType(source, R.id.company_image, "field 'companyImage'", ImageView.class);
    target.homeGridTitle = Utils.findRequiredViewAsType(source, R.id.home_grid_title, "field 'homeGridTitle'", TextView.class);
    target.homeGridSecond = Utils.findRequiredViewAsType(source, R.id.home_grid_second, "field 'homeGridSecond'", TextView.class);
    target.beginCity = Utils.findRequiredViewAsType(source, R.id.begin_city, "field 'beginCity'", TextView.class);
    target.endCity = Utils.findRequiredViewAsType(source, R.id.end_city, "field 'endCity'", TextView.class);
    target.specialInfo = Utils.findRequiredViewAsType(source, R.id.special_info, "field 'specialInfo'", TextView.class);
    target.redbagFlag = Utils.findRequiredViewAsType(source, R.id.redbag_flag, "field 'redbagFlag'", ImageView.class);
    target.specialShare = Utils.findRequiredViewAsType(source, R.id.special_share, "field 'specialShare'", Button.class);
    target.specialMessage = Utils.findRequiredViewAsType(source, R.id.special_message, "field 'specialMessage'", Button.class);
    target.specialAssign = Utils.findRequiredViewAsType(source, R.id.special_assign, "field 'specialAssign'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialOfferAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.companyImage = null;
    target.homeGridTitle = null;
    target.homeGridSecond = null;
    target.beginCity = null;
    target.endCity = null;
    target.specialInfo = null;
    target.redbagFlag = null;
    target.specialShare = null;
    target.specialMessage = null;
    target.specialAssign = null;
  }
}
