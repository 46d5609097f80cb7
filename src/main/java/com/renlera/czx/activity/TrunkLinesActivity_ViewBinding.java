/*
 * Connects TrunkLinesActivity to its layout: the constructor looks up six views by id into the
 * activity's fields and gives five clickable views listeners that forward to onViewClicked, and
 * unbind reverses both. The clickable views are kept in fields only so unbind can detach their
 * listeners. Binding must happen after the layout is set, because every lookup is required and
 * fails on a missing view.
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

public class TrunkLinesActivity_ViewBinding implements Unbinder {
  private TrunkLinesActivity target;

  private View saveConfirmView;
  private View editBeginAddressView;
  private View editAddressDetailView;
  private View editLinesDirView;
  private View editLinesSecView;

  @UiThread
  public TrunkLinesActivity_ViewBinding(TrunkLinesActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrunkLinesActivity_ViewBinding(final TrunkLinesActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type; the
    // description string names the field in that message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.companyBeginAddress = Utils.findRequiredViewAsType(source, R.id.company_begin_address, "field 'companyBeginAddress'", TextViewPlus.class);
    target.companyAddressDetail = Utils.findRequiredViewAsType(source, R.id.company_address_detail, "field 'companyAddressDetail'", TextViewPlus.class);
    target.companyLinesDir = Utils.findRequiredViewAsType(source, R.id.company_lines_dir, "field 'companyLinesDir'", TextViewPlus.class);
    target.companyLinesSec = Utils.findRequiredViewAsType(source, R.id.company_lines_sec, "field 'companyLinesSec'", TextViewPlus.class);
    View view;
    view = Utils.findRequiredView(source, R.id.save_confirm, "method 'onViewClicked'");
    saveConfirmView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // double tap can't start two saves or open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_company_begin_address, "method 'onViewClicked'");
    editBeginAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_company_address_detail, "method 'onViewClicked'");
    editAddressDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_company_lines_dir, "method 'onViewClicked'");
    editLinesDirView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_company_lines_sec, "method 'onViewClicked'");
    editLinesSecView = view;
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
    TrunkLinesActivity target = this.target;
    // A second unbind fails loudly instead of acting on an activity whose bindings were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.companyBeginAddress = null;
    target.companyAddressDetail = null;
    target.companyLinesDir = null;
    target.companyLinesSec = null;

    // Removing the listeners drops the anonymous classes' references to the activity, so views
    // that outlive it don't keep it reachable.
    saveConfirmView.setOnClickListener(null);
    saveConfirmView = null;
    editBeginAddressView.setOnClickListener(null);
    editBeginAddressView = null;
    editAddressDetailView.setOnClickListener(null);
    editAddressDetailView = null;
    editLinesDirView.setOnClickListener(null);
    editLinesDirView = null;
    editLinesSecView.setOnClickListener(null);
    editLinesSecView = null;
  }
}
