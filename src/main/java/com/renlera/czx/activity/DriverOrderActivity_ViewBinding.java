/*
 * Fills DriverOrderActivity's fields from a given root view: the title and toolbar, the two
 * section containers, the two return labels, the deliver and take entries, and eight count labels.
 * Ten views get click listeners: the two list entries, four waiting tiles and four boss tiles. All
 * ten call the activity's one onViewClicked, which must tell them apart by id. The ten are kept in
 * this class so unbind() can detach them later. A binding is used once and cannot be rebound.
 */
package com.renlera.czx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlera.czx.R;
import com.renlera.lib.widget.TextViewPlus;

/**
 * Binds the order dashboard's sections and counts, and sends a tap on any entry or tile to
 * onViewClicked; unbind() clears them.
 */
public class DriverOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); while it is null the binding counts as
   * released.
   */
  private DriverOrderActivity target;
  /**
   * These ten fields hold only the clickable views, so their listeners can be removed in unbind();
   * views that are also activity fields are held in both places.
   */
  private View bossCommentView;
  private View bossLoadingView;
  private View bossPayView;
  private View bossTansportView;
  private View myBossorderlistView;
  private View myOrderlistView;
  private View waitCommentView;
  private View waitLoadingView;
  private View waitPayView;
  private View waitUnloadingView;

  @UiThread
  public DriverOrderActivity_ViewBinding(final DriverOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is independent, so the order of these assignments has no effect.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.driverOrder = Utils.findRequiredViewAsType(source, R.id.driver_order, "field 'driverOrder'", LinearLayout.class);
    target.waitBack = Utils.findRequiredViewAsType(source, R.id.wait_back, "field 'waitBack'", TextViewPlus.class);
    target.doneBack = Utils.findRequiredViewAsType(source, R.id.done_back, "field 'doneBack'", TextViewPlus.class);
    target.bossOrder = Utils.findRequiredViewAsType(source, R.id.boss_order, "field 'bossOrder'", LinearLayout.class);
    // The my_bossorderlist view backs the deliverOrder field, and my_orderlist below backs
    // takeOrder; the names differ, so follow the id when changing the layout.
    view = Utils.findRequiredView(source, R.id.my_bossorderlist, "field 'deliverOrder' and method 'onViewClicked'");
    target.deliverOrder = Utils.castView(view, R.id.my_bossorderlist, "field 'deliverOrder'", TextView.class);
    myBossorderlistView = view;
    // The debouncing listener ignores a tap that arrives while another debounced tap is still
    // being handled, so a double tap is delivered once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_orderlist, "field 'takeOrder' and method 'onViewClicked'");
    target.takeOrder = Utils.castView(view, R.id.my_orderlist, "field 'takeOrder'", TextView.class);
    myOrderlistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The eight count labels are display only here and get no listener.
    target.wait_loading_number = Utils.findRequiredViewAsType(source, R.id.wait_loading_number, "field 'wait_loading_number'", TextView.class);
    target.wait_unloading_number = Utils.findRequiredViewAsType(source, R.id.wait_unloading_number, "field 'wait_unloading_number'", TextView.class);
    target.wait_pay_number = Utils.findRequiredViewAsType(source, R.id.wait_pay_number, "field 'wait_pay_number'", TextView.class);
    target.wait_comment_number = Utils.findRequiredViewAsType(source, R.id.wait_comment_number, "field 'wait_comment_number'", TextView.class);
    target.boss_loading_number = Utils.findRequiredViewAsType(source, R.id.boss_loading_number, "field 'boss_loading_number'", TextView.class);
    target.boss_tansport_number = Utils.findRequiredViewAsType(source, R.id.boss_tansport_number, "field 'boss_tansport_number'", TextView.class);
    target.boss_pay_number = Utils.findRequiredViewAsType(source, R.id.boss_pay_number, "field 'boss_pay_number'", TextView.class);
    target.boss_comment_number = Utils.findRequiredViewAsType(source, R.id.boss_comment_number, "field 'boss_comment_number'", TextView.class);
    // These eight tiles have no field in the activity; they are bound only for their clicks, so
    // the activity sees them only as the view passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.boss_comment, "method 'onViewClicked'");
    bossCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.boss_loading, "method 'onViewClicked'");
    bossLoadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.boss_pay, "method 'onViewClicked'");
    bossPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.boss_tansport, "method 'onViewClicked'");
    bossTansportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wait_comment, "method 'onViewClicked'");
    waitCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wait_loading, "method 'onViewClicked'");
    waitLoadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wait_pay, "method 'onViewClicked'");
    waitPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wait_unloading, "method 'onViewClicked'");
    waitUnloadingView = view;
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
    DriverOrderActivity target = this.target;
    // A second call fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else; the local copy is used for the rest of the method.
    this.target = null;

    // Only the fields the constructor set are cleared; the activity's views must not be touched
    // through these fields after this.
    target.title = null;
    target.toolbar = null;
    target.driverOrder = null;
    target.waitBack = null;
    target.doneBack = null;
    target.bossOrder = null;
    target.deliverOrder = null;
    target.takeOrder = null;
    target.wait_loading_number = null;
    target.wait_unloading_number = null;
    target.wait_pay_number = null;
    target.wait_comment_number = null;
    target.boss_loading_number = null;
    target.boss_tansport_number = null;
    target.boss_pay_number = null;
    target.boss_comment_number = null;

    // Each listener is removed before its field is dropped; the anonymous listener captured
    // target, so leaving it would keep the activity reachable from the view.
    bossCommentView.setOnClickListener(null);
    bossCommentView = null;
    bossLoadingView.setOnClickListener(null);
    bossLoadingView = null;
    bossPayView.setOnClickListener(null);
    bossPayView = null;
    bossTansportView.setOnClickListener(null);
    bossTansportView = null;
    myBossorderlistView.setOnClickListener(null);
    myBossorderlistView = null;
    myOrderlistView.setOnClickListener(null);
    myOrderlistView = null;
    waitCommentView.setOnClickListener(null);
    waitCommentView = null;
    waitLoadingView.setOnClickListener(null);
    waitLoadingView = null;
    waitPayView.setOnClickListener(null);
    waitPayView = null;
    waitUnloadingView.setOnClickListener(null);
    waitUnloadingView = null;
  }
}
