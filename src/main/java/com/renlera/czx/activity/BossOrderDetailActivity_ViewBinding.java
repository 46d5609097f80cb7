/*
 * Connects BossOrderDetailActivity's annotated fields and its click handler to views found by id
 * under a root view, and later undoes that wiring. The constructor looks up each view and casts it
 * to the field's type. For the five clickable ids it installs a listener that forwards to
 * onViewClicked. unbind may run once afterwards, clearing the fields and detaching those
 * listeners.
 */
package com.renlera.czx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlera.czx.R;
import com.renlera.lib.widget.UnScrollListView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class BossOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which lets a second unbind call detect the repeat and throw.
   */
  private BossOrderDetailActivity target;

  /**
   * Kept for the five clickable views so unbind can remove their listeners. This includes
   * order_btn4 and show_goods_detail, which have no field in the activity.
   */
  private View view2131297517;

  private View view2131297070;

  private View view2131297071;

  private View view2131297072;

  private View view2131297515;

  @UiThread
  public BossOrderDetailActivity_ViewBinding(BossOrderDetailActivity target) {
    // Without an explicit root, the search starts at the window's decor view, so any view in the
    // activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BossOrderDetailActivity_ViewBinding(final BossOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the layout lacks the id or the view has a different type, and
    // the description string names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.orderState = Utils.findRequiredViewAsType(source, R.id.order_state, "field 'orderState'", TextView.class);
    target.orderUpdate = Utils.findRequiredViewAsType(source, R.id.order_update, "field 'orderUpdate'", TextView.class);
    target.userHeader = Utils.findRequiredViewAsType(source, R.id.user_header, "field 'userHeader'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userCompany = Utils.findRequiredViewAsType(source, R.id.user_company, "field 'userCompany'", TextView.class);
    target.sendMessage = Utils.findRequiredViewAsType(source, R.id.send_message, "field 'sendMessage'", ImageView.class);
    target.callPhone = Utils.findRequiredViewAsType(source, R.id.call_phone, "field 'callPhone'", ImageView.class);
    target.beginCity = Utils.findRequiredViewAsType(source, R.id.begin_city, "field 'beginCity'", TextView.class);
    target.endCity = Utils.findRequiredViewAsType(source, R.id.end_city, "field 'endCity'", TextView.class);
    target.cargoInfo = Utils.findRequiredViewAsType(source, R.id.cargo_info, "field 'cargoInfo'", TextView.class);
    target.payList = Utils.findRequiredViewAsType(source, R.id.pay_list, "field 'payList'", UnScrollListView.class);
    target.haspayTotal = Utils.findRequiredViewAsType(source, R.id.haspay_total, "field 'haspayTotal'", TextView.class);
    target.waitPay = Utils.findRequiredViewAsType(source, R.id.wait_pay, "field 'waitPay'", TextView.class);
    target.waitPayTime = Utils.findRequiredViewAsType(source, R.id.wait_pay_time, "field 'waitPayTime'", TextView.class);
    // A view that is both a field and a click target is found once, cast, stored for unbind and
    // given a debouncing listener. That listener suppresses rapid repeat clicks before passing the
    // clicked view to onViewClicked.
    view = Utils.findRequiredView(source, R.id.show_voucher, "field 'showVoucher' and method 'onViewClicked'");
    target.showVoucher = Utils.castView(view, R.id.show_voucher, "field 'showVoucher'", TextView.class);
    view2131297517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'orderNo'", TextView.class);
    target.orderCreate = Utils.findRequiredViewAsType(source, R.id.order_create, "field 'orderCreate'", TextView.class);
    target.orderBtn1 = Utils.findRequiredViewAsType(source, R.id.order_btn1, "field 'orderBtn1'", Button.class);
    view = Utils.findRequiredView(source, R.id.order_btn2, "field 'orderBtn2' and method 'onViewClicked'");
    target.orderBtn2 = Utils.castView(view, R.id.order_btn2, "field 'orderBtn2'", Button.class);
    view2131297070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_btn3, "field 'orderBtn3' and method 'onViewClicked'");
    target.orderBtn3 = Utils.castView(view, R.id.order_btn3, "field 'orderBtn3'", Button.class);
    view2131297071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.slipRecyclerViewZx = Utils.findRequiredViewAsType(source, R.id.slip_recycler_view_zx, "field 'slipRecyclerViewZx'", SwipeMenuRecyclerView.class);
    // order_btn4 and show_goods_detail are click-only: their description names just the method,
    // and the view reference lives only here.
    view = Utils.findRequiredView(source, R.id.order_btn4, "method 'onViewClicked'");
    view2131297072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_goods_detail, "method 'onViewClicked'");
    view2131297515 = view;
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
    BossOrderDetailActivity target = this.target;
    // Nulling target before anything else makes a repeat call throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set back to null, so any use after unbind finds no view.
    target.toolbar = null;
    target.title = null;
    target.orderState = null;
    target.orderUpdate = null;
    target.userHeader = null;
    target.userName = null;
    target.userCompany = null;
    target.sendMessage = null;
    target.callPhone = null;
    target.beginCity = null;
    target.endCity = null;
    target.cargoInfo = null;
    target.payList = null;
    target.haspayTotal = null;
    target.waitPay = null;
    target.waitPayTime = null;
    target.showVoucher = null;
    target.orderNo = null;
    target.orderCreate = null;
    target.orderBtn1 = null;
    target.orderBtn2 = null;
    target.orderBtn3 = null;
    target.slipRecyclerViewZx = null;

    // Detaching the listeners from the stored views also drops the anonymous listeners' hold on
    // target.
    view2131297517.setOnClickListener(null);
    view2131297517 = null;
    view2131297070.setOnClickListener(null);
    view2131297070 = null;
    view2131297071.setOnClickListener(null);
    view2131297071 = null;
    view2131297072.setOnClickListener(null);
    view2131297072 = null;
    view2131297515.setOnClickListener(null);
    view2131297515 = null;
  }
}
