/*
 * Binds a PayShippingOrderActivity's fields and click handlers to its layout. The constructor
 * finds each required view by id and assigns it to the matching activity field. It attaches a
 * debouncing listener that forwards to onViewClicked on each of the five clickable views, and
 * builds radioTypes in offline, oil card, online order. unbind clears every field and listener it
 * set and throws if called a second time.
 */
package com.renlera.czx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlera.czx.R;
import com.renlera.lib.widget.UnScrollListView;

public class PayShippingOrderActivity_ViewBinding implements Unbinder {
  private PayShippingOrderActivity target;

  /**
   * The five clickable views are kept only so unbind can remove their listeners.
   */
  private View submitConfirmView;

  private View allPayView;

  private View typeOfflineView;

  private View typeOilcardView;

  private View typeOnlineView;

  @UiThread
  public PayShippingOrderActivity_ViewBinding(PayShippingOrderActivity target) {
    // Searching from the window's decor view lets every lookup reach any view in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayShippingOrderActivity_ViewBinding(final PayShippingOrderActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.payList = Utils.findRequiredViewAsType(source, R.id.pay_list, "field 'payList'", UnScrollListView.class);
    target.haspayTotal = Utils.findRequiredViewAsType(source, R.id.haspay_total, "field 'haspayTotal'", TextView.class);
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'orderNo'", TextView.class);
    target.transportPrice = Utils.findRequiredViewAsType(source, R.id.transport_price, "field 'transportPrice'", TextView.class);
    target.releasePay = Utils.findRequiredViewAsType(source, R.id.release_pay, "field 'releasePay'", TextView.class);
    target.payPrice = Utils.findRequiredViewAsType(source, R.id.pay_price, "field 'payPrice'", EditText.class);
    target.maskView = Utils.findRequiredView(source, R.id.mask_view, "field 'maskView'");
    view = Utils.findRequiredView(source, R.id.submit_confirm, "method 'onViewClicked'");
    submitConfirmView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a fast double tap on submit runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_pay, "method 'onViewClicked'");
    allPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_offline, "method 'onViewClicked'");
    typeOfflineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_oilcard, "method 'onViewClicked'");
    typeOilcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_online, "method 'onViewClicked'");
    typeOnlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The argument order sets the indexes choiceIndex uses in the activity: 0 offline, 1 oil card,
    // 2 online.
    target.radioTypes = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.radio_offline, "field 'radioTypes'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.radio_oilcard, "field 'radioTypes'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.radio_online, "field 'radioTypes'", RadioButton.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    PayShippingOrderActivity target = this.target;
    // A second unbind finds target already null and fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.payList = null;
    target.haspayTotal = null;
    target.orderNo = null;
    target.transportPrice = null;
    target.releasePay = null;
    target.payPrice = null;
    target.maskView = null;
    // After this, changeChoince in the activity would throw, because it indexes into radioTypes.
    target.radioTypes = null;

    // Each listener is removed before its reference is dropped, so the views keep no path back to
    // the activity.
    submitConfirmView.setOnClickListener(null);
    submitConfirmView = null;
    allPayView.setOnClickListener(null);
    allPayView = null;
    typeOfflineView.setOnClickListener(null);
    typeOfflineView = null;
    typeOilcardView.setOnClickListener(null);
    typeOilcardView = null;
    typeOnlineView.setOnClickListener(null);
    typeOnlineView = null;
  }
}
