/*
 * Wires a MineWalletActivity to its layout: eight views go into fields, and seven clickable views,
 * including the bill label that is also a field, get listeners that forward to onViewClicked. Each
 * clickable view is kept in its own field so unbind can remove its listener. unbind clears fields
 * and listeners once and throws if called again.
 */
package com.renlera.czx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlera.czx.R;
import com.renlera.lib.widget.TextViewPlus;

public class MineWalletActivity_ViewBinding implements Unbinder {
  private MineWalletActivity target;

  /**
   * view2131297441 keeps the right_tv view; it and the next six fields each hold one clickable
   * view only so unbind can detach its listener.
   */
  private View view2131297441;

  private View view2131297766;

  private View view2131297767;

  private View view2131297768;

  private View view2131297769;

  private View view2131297770;

  private View view2131297765;

  @UiThread
  public MineWalletActivity_ViewBinding(MineWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineWalletActivity_ViewBinding(final MineWalletActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable lookup.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // right_tv is both a field and a click source, so it is found once, cast for the field, stored
    // for unbind and given a listener. A failed cast reports field 'rightTv'.
    view = Utils.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onViewClicked'");
    target.rightTv = Utils.castView(view, R.id.right_tv, "field 'rightTv'", TextView.class);
    view2131297441 = view;
    // DebouncingOnClickListener ignores taps that arrive before the previous one has been handled.
    // Each accepted tap calls onViewClicked with the tapped view, whose id picks the case there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    target.specialBalance = Utils.findRequiredViewAsType(source, R.id.specialBalance, "field 'specialBalance'", TextView.class);
    target.frozen = Utils.findRequiredViewAsType(source, R.id.frozen, "field 'frozen'", TextView.class);
    target.account_safe_wx = Utils.findRequiredViewAsType(source, R.id.account_safe_wx, "field 'account_safe_wx'", TextViewPlus.class);
    target.account_safe_alipay = Utils.findRequiredViewAsType(source, R.id.account_safe_alipay, "field 'account_safe_alipay'", TextViewPlus.class);
    // The wallet_* views are looked up only as click sources, with no activity field for them;
    // each must still exist in the layout or binding fails.
    view = Utils.findRequiredView(source, R.id.wallet_value_in, "method 'onViewClicked'");
    view2131297768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_value_out, "method 'onViewClicked'");
    view2131297769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_borrow, "method 'onViewClicked'");
    view2131297767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_bankcard, "method 'onViewClicked'");
    view2131297766 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_wechat, "method 'onViewClicked'");
    view2131297770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_alipay, "method 'onViewClicked'");
    view2131297765 = view;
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
    MineWalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first so a repeat call hits the check above.
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.rightTv = null;
    target.balance = null;
    target.specialBalance = null;
    target.frozen = null;
    target.account_safe_wx = null;
    target.account_safe_alipay = null;

    // Removing each listener drops the anonymous listener's hold on the activity through target,
    // and nulling the field releases the view.
    view2131297441.setOnClickListener(null);
    view2131297441 = null;
    view2131297768.setOnClickListener(null);
    view2131297768 = null;
    view2131297769.setOnClickListener(null);
    view2131297769 = null;
    view2131297767.setOnClickListener(null);
    view2131297767 = null;
    view2131297766.setOnClickListener(null);
    view2131297766 = null;
    view2131297770.setOnClickListener(null);
    view2131297770 = null;
    view2131297765.setOnClickListener(null);
    view2131297765 = null;
  }
}
