/*
 * Binds NewMobileActivity's toolbar, title, the two ClearableEditText fields and the two buttons
 * from its layout. Clicks on both buttons go to the single onViewClicked, which switches on the
 * view id. A missing view or a wrong type fails at construction. unbind clears every field and
 * both click listeners, and it throws if called twice. Both are marked to run on the UI thread.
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

public class NewMobileActivity_ViewBinding implements Unbinder {
  private NewMobileActivity target;

  /**
   * The button views are kept here so unbind can detach their listeners after the activity's
   * fields are nulled.
   */
  private View loginGetCodeView;

  private View loginCodeConfirmView;

  @UiThread
  public NewMobileActivity_ViewBinding(NewMobileActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewMobileActivity_ViewBinding(final NewMobileActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.loginCodeMobile = Utils.findRequiredViewAsType(source, R.id.login_code_mobile, "field 'loginCodeMobile'", ClearableEditText.class);
    target.loginCodeToken = Utils.findRequiredViewAsType(source, R.id.login_code_token, "field 'loginCodeToken'", ClearableEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.login_get_code, "field 'loginGetCode' and method 'onViewClicked'");
    target.loginGetCode = Utils.castView(view, R.id.login_get_code, "field 'loginGetCode'", Button.class);
    loginGetCodeView = view;
    // Debouncing ignores rapid repeat taps, each of which would otherwise send its own captcha
    // request through onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_confirm, "field 'loginCodeConfirm' and method 'onViewClicked'");
    target.loginCodeConfirm = Utils.castView(view, R.id.submit_confirm, "field 'loginCodeConfirm'", Button.class);
    loginCodeConfirmView = view;
    // Submit shares the same handler method; onViewClicked tells the two buttons apart by id.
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
    NewMobileActivity target = this.target;
    // target doubles as the bound flag: null means the bindings are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.loginCodeMobile = null;
    target.loginCodeToken = null;
    target.loginGetCode = null;
    target.loginCodeConfirm = null;

    loginGetCodeView.setOnClickListener(null);
    loginGetCodeView = null;
    loginCodeConfirmView.setOnClickListener(null);
    loginCodeConfirmView = null;
  }
}
