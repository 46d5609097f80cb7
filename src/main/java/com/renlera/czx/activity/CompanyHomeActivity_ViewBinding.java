/*
 * Connects CompanyHomeActivity's fields to the views in its layout and routes clicks on the share
 * and both favorite views to onViewClicked. The constructor finds each required view and attaches
 * a debouncing click listener. unbind reverses this by clearing the fields and detaching the
 * listeners, and it can run only once.
 */
package com.renlera.czx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlera.czx.R;
import com.renlera.lib.widget.TextViewPlus;

public class CompanyHomeActivity_ViewBinding implements Unbinder {
  private CompanyHomeActivity target;

  /**
   * Kept only so unbind can remove the click listeners from these views again.
   */
  private View view2131296852;

  private View view2131296851;

  private View view2131296849;

  @UiThread
  public CompanyHomeActivity_ViewBinding(CompanyHomeActivity target) {
    // Uses the window's decor view as the search root, so this must run after setContentView has
    // set the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyHomeActivity_ViewBinding(final CompanyHomeActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // findRequiredView throws an IllegalStateException naming the field and method when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.home_unstore, "field 'homeUnstore' and method 'onViewClicked'");
    target.homeUnstore = Utils.castView(view, R.id.home_unstore, "field 'homeUnstore'", TextViewPlus.class);
    view2131296852 = view;
    // The debouncing listener drops rapid repeated taps, so a double tap does not send two
    // favorite requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_store, "field 'homeStore' and method 'onViewClicked'");
    target.homeStore = Utils.castView(view, R.id.home_store, "field 'homeStore'", TextViewPlus.class);
    view2131296851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.companyWeb = Utils.findRequiredViewAsType(source, R.id.company_web, "field 'companyWeb'", WebView.class);
    // The share view gets a listener but no field, because the activity only handles its clicks.
    view = Utils.findRequiredView(source, R.id.home_share, "method 'onViewClicked'");
    view2131296849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyHomeActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.homeUnstore = null;
    target.homeStore = null;
    target.companyWeb = null;

    // Removing the listeners stops the views from holding on to the activity after unbinding.
    view2131296852.setOnClickListener(null);
    view2131296852 = null;
    view2131296851.setOnClickListener(null);
    view2131296851 = null;
    view2131296849.setOnClickListener(null);
    view2131296849 = null;
  }
}
