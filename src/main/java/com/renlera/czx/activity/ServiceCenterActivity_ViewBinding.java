/*
 * Binds the service-center screen's toolbar and title into its activity and sends clicks on five
 * entry views to the single onViewClicked, which tells them apart by id. Every lookup fails at
 * bind time if its id is missing from the layout. Each clickable view is kept in its own field so
 * that unbind can detach its listener. unbind clears the two bound fields and the five views, and
 * throws if it is called again.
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

public class ServiceCenterActivity_ViewBinding implements Unbinder {
  private ServiceCenterActivity target;

  private View gdtsView;

  private View kfqqView;

  private View wxgzhView;

  private View kfrxView;

  private View znkfView;

  @UiThread
  public ServiceCenterActivity_ViewBinding(ServiceCenterActivity target) {
    // Searches the activity window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceCenterActivity_ViewBinding(final ServiceCenterActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The five entries are bound only for clicks and have no matching fields in the activity.
    view = Utils.findRequiredView(source, R.id.gdts_tv, "method 'onViewClicked'");
    gdtsView = view;
    // The debouncing listener ignores repeat taps until the main thread has worked through its
    // queue, so one burst opens the dialer or copies once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.kfqq_tv, "method 'onViewClicked'");
    kfqqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.wxgzh_tv, "method 'onViewClicked'");
    wxgzhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.kfrx_tv, "method 'onViewClicked'");
    kfrxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.znkf_tv, "method 'onViewClicked'");
    znkfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceCenterActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;

    gdtsView.setOnClickListener(null);
    gdtsView = null;
    kfqqView.setOnClickListener(null);
    kfqqView = null;
    wxgzhView.setOnClickListener(null);
    wxgzhView = null;
    kfrxView.setOnClickListener(null);
    kfrxView = null;
    znkfView.setOnClickListener(null);
    znkfView = null;
  }
}
