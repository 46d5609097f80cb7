/*
 * Binds ten view fields of CompanyDetailActivity and routes clicks on four views (right_tv,
 * company_main, company_children and staff_manager) to the one onViewClicked, which must tell them
 * apart by view id. Only right_tv is also a field; the other three click views are held only in
 * the view2131297611 to view2131297613 fields, so that unbind can reach them. unbind nulls the
 * target's fields, then removes each listener and drops the held views. A second call throws.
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

/**
 * Binds the views and clicks of CompanyDetailActivity, in the form ButterKnife 8.8.1 generates.
 */
public class CompanyDetailActivity_ViewBinding implements Unbinder {
  private CompanyDetailActivity target;

  /**
   * Each field holds one click view until unbind detaches its listener.
   */
  private View view2131297441;
  private View view2131297611;
  private View view2131297612;
  private View view2131297613;

  @UiThread
  public CompanyDetailActivity_ViewBinding(final CompanyDetailActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The description names both the field and the method, so a missing right_tv is reported for
    // both uses.
    view = Utils.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onViewClicked'");
    target.rightTv = Utils.castView(view, R.id.right_tv, "field 'rightTv'", TextView.class);
    view2131297441 = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a double tap
    // opens at most one screen from onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
    target.companyDescription = Utils.findRequiredViewAsType(source, R.id.company_description, "field 'companyDescription'", TextView.class);
    target.contactName = Utils.findRequiredViewAsType(source, R.id.contact_name, "field 'contactName'", TextView.class);
    target.contactMobile = Utils.findRequiredViewAsType(source, R.id.contact_mobile, "field 'contactMobile'", TextViewPlus.class);
    target.companyNewsLabel = Utils.findRequiredViewAsType(source, R.id.company_news_label, "field 'companyNewsLabel'", TextView.class);
    target.companyNewsTime = Utils.findRequiredViewAsType(source, R.id.company_news_time, "field 'companyNewsTime'", TextViewPlus.class);
    target.companyAddress = Utils.findRequiredViewAsType(source, R.id.company_address, "field 'companyAddress'", TextView.class);
    // Only a View is needed here, with no cast, since company_main is not a field of the activity,
    // only a click source.
    view = Utils.findRequiredView(source, R.id.company_main, "method 'onViewClicked'");
    view2131297611 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.company_children, "method 'onViewClicked'");
    view2131297612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.staff_manager, "method 'onViewClicked'");
    view2131297613 = view;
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
    CompanyDetailActivity target = this.target;
    // target is cleared on the first call, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.rightTv = null;
    target.companyName = null;
    target.companyDescription = null;
    target.contactName = null;
    target.contactMobile = null;
    target.companyNewsLabel = null;
    target.companyNewsTime = null;
    target.companyAddress = null;

    // The held views are still reachable after the target's fields are nulled, so each listener
    // can be removed even for views the activity never kept.
    view2131297441.setOnClickListener(null);
    view2131297441 = null;
    view2131297611.setOnClickListener(null);
    view2131297611 = null;
    view2131297612.setOnClickListener(null);
    view2131297612 = null;
    view2131297613.setOnClickListener(null);
    view2131297613 = null;
  }
}
