/*
 * Connects AddressTargetActivity's annotated fields and click handler to views in its layout, and
 * undoes that on unbind. The one-argument constructor searches the window's decor view. The
 * two-argument constructor looks up each required view and assigns it to the activity. For the
 * four clickable ids it also installs a DebouncingOnClickListener that forwards to onViewClicked.
 * The clickable views are kept here so unbind can remove their listeners afterwards.
 */
package com.renlera.czx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlera.czx.R;
import com.renlera.lib.widget.TextViewPlus;

public class AddressTargetActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. Unbind sets it to null, so a second unbind throws.
   */
  private AddressTargetActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View rightTvView;
  private View addressDistView;
  private View addressDetailView;
  private View addressContactView;

  @UiThread
  public AddressTargetActivity_ViewBinding(AddressTargetActivity target) {
    // Uses the whole window as the search root, so the content view must already be set when
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressTargetActivity_ViewBinding(final AddressTargetActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // right_tv is both a field and a click target, so it is found once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onViewClicked'");
    target.rightTv = Utils.castView(view, R.id.right_tv, "field 'rightTv'", TextView.class);
    rightTvView = view;
    // Butter Knife's debouncing listener ignores another click that arrives before the main thread
    // has run the re-enable posted by the previous click. A fast double tap therefore runs
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.takeContact = Utils.findRequiredViewAsType(source, R.id.take_contact, "field 'takeContact'", TextViewPlus.class);
    target.distName = Utils.findRequiredViewAsType(source, R.id.dist_name, "field 'distName'", TextViewPlus.class);
    target.editDetail = Utils.findRequiredViewAsType(source, R.id.edit_detail, "field 'editDetail'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.receiptName = Utils.findRequiredViewAsType(source, R.id.receipt_name, "field 'receiptName'", EditText.class);
    target.receiptPhone = Utils.findRequiredViewAsType(source, R.id.receipt_phone, "field 'receiptPhone'", EditText.class);
    // address_dist, address_detail and address_contact are click targets only, with no field on
    // the activity.
    view = Utils.findRequiredView(source, R.id.address_dist, "method 'onViewClicked'");
    addressDistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_detail, "method 'onViewClicked'");
    addressDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_contact, "method 'onViewClicked'");
    addressContactView = view;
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
    // The target is copied and nulled first, so the bindings can be cleared only once.
    AddressTargetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.rightTv = null;
    target.toolbar = null;
    target.takeContact = null;
    target.distName = null;
    target.editDetail = null;
    target.recyclerView = null;
    target.receiptName = null;
    target.receiptPhone = null;

    // Removing the listeners stops the views from holding these anonymous listeners and, through
    // them, the activity.
    rightTvView.setOnClickListener(null);
    rightTvView = null;
    addressDistView.setOnClickListener(null);
    addressDistView = null;
    addressDetailView.setOnClickListener(null);
    addressDetailView = null;
    addressContactView.setOnClickListener(null);
    addressContactView = null;
  }
}
