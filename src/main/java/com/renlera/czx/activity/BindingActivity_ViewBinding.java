/*
 * Connects BindingActivity's annotated fields to views found in the activity window and routes
 * clicks on get-code, confirm and the agreement link to onViewClicked. Each lookup fails at bind
 * time if the id is absent or the view has the wrong type. The three clickable views are kept so
 * that unbind can detach their listeners and clear every field.
 */
package com.renlera.czx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlera.czx.R;
import com.renlera.lib.widget.ClearableEditText;

public class BindingActivity_ViewBinding implements Unbinder {
  private BindingActivity target;

  private View registerGetCodeView;
  private View registerConfirmView;
  private View registerAgreementView;

  @UiThread
  public BindingActivity_ViewBinding(BindingActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingActivity_ViewBinding(final BindingActivity target, View source) {
    this.target = target;

    View view;
    // The description strings are used only in the exception message raised when a view is missing
    // or has the wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.registerMobile = Utils.findRequiredViewAsType(source, R.id.register_mobile, "field 'registerMobile'", ClearableEditText.class);
    target.registerCheck = Utils.findRequiredViewAsType(source, R.id.register_check, "field 'registerCheck'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.register_get_code, "field 'registerGetCode' and method 'onViewClicked'");
    target.registerGetCode = Utils.castView(view, R.id.register_get_code, "field 'registerGetCode'", Button.class);
    registerGetCodeView = view;
    // DebouncingOnClickListener lets one click through and ignores further clicks on any bound
    // view until the next frame; onViewClicked adds its own antiShake check on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_confirm, "field 'registerConfirm' and method 'onViewClicked'");
    target.registerConfirm = Utils.castView(view, R.id.register_confirm, "field 'registerConfirm'", Button.class);
    registerConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The agreement link has no field, only a click handler, so only its view reference is kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.register_agreement, "method 'onViewClicked'");
    registerAgreementView = view;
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
    BindingActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.registerMobile = null;
    target.registerCheck = null;
    target.registerGetCode = null;
    target.registerConfirm = null;

    // Removing the listeners drops the anonymous handlers that capture target, so the activity can
    // no longer be reached through these views.
    registerGetCodeView.setOnClickListener(null);
    registerGetCodeView = null;
    registerConfirmView.setOnClickListener(null);
    registerConfirmView = null;
    registerAgreementView.setOnClickListener(null);
    registerAgreementView = null;
  }
}
