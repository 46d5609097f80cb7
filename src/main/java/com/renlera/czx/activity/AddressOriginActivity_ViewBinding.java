/*
 * Wires AddressOriginActivity's views and clicks. The constructor looks up each required view by
 * id, assigns it to the activity's fields, and gives the confirm button and the two address rows
 * debounced listeners that all forward to onViewClicked. The three clickable views are kept in
 * fields only so that unbind can detach their listeners; unbind then sets the activity's view
 * fields to null and may run once.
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

public class AddressOriginActivity_ViewBinding implements Unbinder {
  private AddressOriginActivity target;

  private View rightTvView;

  private View addressDistView;

  private View addressDetailView;

  @UiThread
  public AddressOriginActivity_ViewBinding(AddressOriginActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressOriginActivity_ViewBinding(final AddressOriginActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // rightTv is both a field and a click source, so the view is found once, cast for the field
    // and kept for its listener.
    view = Utils.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onViewClicked'");
    target.rightTv = Utils.castView(view, R.id.right_tv, "field 'rightTv'", TextView.class);
    rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.distName = Utils.findRequiredViewAsType(source, R.id.dist_name, "field 'distName'", TextViewPlus.class);
    target.editDetail = Utils.findRequiredViewAsType(source, R.id.edit_detail, "field 'editDetail'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    // address_dist and address_detail have no field in the activity; they are kept here only so
    // their listeners can be removed later.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressOriginActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.rightTv = null;
    target.toolbar = null;
    target.distName = null;
    target.editDetail = null;
    target.recyclerView = null;

    rightTvView.setOnClickListener(null);
    rightTvView = null;
    addressDistView.setOnClickListener(null);
    addressDistView = null;
    addressDetailView.setOnClickListener(null);
    addressDetailView = null;
  }
}
