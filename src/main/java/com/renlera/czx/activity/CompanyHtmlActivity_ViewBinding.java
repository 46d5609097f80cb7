/*
 * Connects CompanyHtmlActivity's fields to the views in its layout and clears them again in
 * unbind. No click listeners are attached, so unbind only nulls the fields. It can run once per
 * binding.
 */
package com.renlera.czx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlera.czx.R;
import com.renlera.lib.widget.TextViewPlus;
import com.renlera.lib.widget.UnScrollListView;

public class CompanyHtmlActivity_ViewBinding implements Unbinder {
  private CompanyHtmlActivity target;

  @UiThread
  public CompanyHtmlActivity_ViewBinding(CompanyHtmlActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyHtmlActivity_ViewBinding(CompanyHtmlActivity target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the id is missing or the
    // view has the wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
    target.companyDescription = Utils.findRequiredViewAsType(source, R.id.company_description, "field 'companyDescription'", TextView.class);
    target.contactName = Utils.findRequiredViewAsType(source, R.id.contact_name, "field 'contactName'", TextView.class);
    target.contactMobile = Utils.findRequiredViewAsType(source, R.id.contact_mobile, "field 'contactMobile'", TextViewPlus.class);
    target.companyAddress = Utils.findRequiredViewAsType(source, R.id.company_address, "field 'companyAddress'", TextView.class);
    target.companyNewsLabel = Utils.findRequiredViewAsType(source, R.id.company_news_label, "field 'companyNewsLabel'", TextView.class);
    target.companyNewsTime = Utils.findRequiredViewAsType(source, R.id.company_news_time, "field 'companyNewsTime'", TextViewPlus.class);
    // The field branchList is bound to the company_children id.
    target.branchList = Utils.findRequiredViewAsType(source, R.id.company_children, "field 'branchList'", UnScrollListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyHtmlActivity target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released; touching any of these fields after unbind
    // gives null.
    target.toolbar = null;
    target.companyName = null;
    target.companyDescription = null;
    target.contactName = null;
    target.contactMobile = null;
    target.companyAddress = null;
    target.companyNewsLabel = null;
    target.companyNewsTime = null;
    target.branchList = null;
  }
}
