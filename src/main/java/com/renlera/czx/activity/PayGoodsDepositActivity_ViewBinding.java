/*
 * Connects a PayGoodsDepositActivity to its layout. The constructor looks up each required view by
 * id and stores it in the matching activity field. It also sends clicks on the confirm-pay view to
 * the activity's onViewClicked through a debouncing listener. unbind undoes all of this and works
 * once per binding object.
 */
package com.renlera.czx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlera.czx.R;
import com.renlera.lib.widget.TextViewPlus;

public class PayGoodsDepositActivity_ViewBinding implements Unbinder {
  private PayGoodsDepositActivity target;

  /**
   * Kept only so unbind can remove the click listener; this view is never stored in a field of the
   * activity.
   */
  private View confirmPayView;

  @UiThread
  public PayGoodsDepositActivity_ViewBinding(PayGoodsDepositActivity target) {
    // Searching from the window's decor view lets every lookup reach any view in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayGoodsDepositActivity_ViewBinding(final PayGoodsDepositActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.depositPrice = Utils.findRequiredViewAsType(source, R.id.deposit_price, "field 'depositPrice'", EditText.class);
    target.donePrice = Utils.findRequiredViewAsType(source, R.id.done_price, "field 'donePrice'", EditText.class);
    target.discountPaper = Utils.findRequiredViewAsType(source, R.id.discount_paper, "field 'discountPaper'", TextViewPlus.class);
    target.maskView = Utils.findRequiredView(source, R.id.mask_view, "field 'maskView'");
    // The error text names the method this view drives, so a missing id reports which click
    // handler could not be wired.
    view = Utils.findRequiredView(source, R.id.confirm_pay, "method 'onViewClicked'");
    confirmPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayGoodsDepositActivity target = this.target;
    // A second unbind finds target already null and fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.depositPrice = null;
    target.donePrice = null;
    target.discountPaper = null;
    target.maskView = null;

    confirmPayView.setOnClickListener(null);
    confirmPayView = null;
  }
}
