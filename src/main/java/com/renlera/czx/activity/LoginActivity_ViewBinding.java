/*
 * Connects LoginActivity's annotated view fields and its single onViewClicked handler to the
 * inflated layout. The constructor looks up each id, assigns typed views to the activity's fields,
 * and attaches a debouncing click listener to each of the seven click targets. It keeps those
 * views so that unbind can null the fields, detach the listeners and drop its own references,
 * which may happen only once.
 */
package com.renlera.czx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlera.czx.R;
import com.renlera.lib.widget.ClearableEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Held only for unbind, which clears each listener and drops the reference.
   */
  private View viewLoginConfirm;

  private View viewLoginGetCode;

  private View viewLoginSwitch;

  private View viewLoginLosePass;

  private View viewLoginRegister;

  private View viewLoginWechat;

  private View viewLoginQq;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.loginMobile = Utils.findRequiredViewAsType(source, R.id.login_mobile, "field 'loginMobile'", ClearableEditText.class);
    target.loginPassword = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'loginPassword'", ClearableEditText.class);
    target.loginCodeLayout = Utils.findRequiredViewAsType(source, R.id.login_code_layout, "field 'loginCodeLayout'", LinearLayout.class);
    target.loginCodeToken = Utils.findRequiredViewAsType(source, R.id.login_code_token, "field 'loginCodeToken'", ClearableEditText.class);
    // For views that are both a field and a click target, one lookup feeds both castView and the
    // listener, so they are the same object.
    view = Utils.findRequiredView(source, R.id.login_get_code, "field 'loginGetCode' and method 'onViewClicked'");
    target.loginGetCode = Utils.castView(view, R.id.login_get_code, "field 'loginGetCode'", Button.class);
    viewLoginGetCode = view;
    // Every click target routes to onViewClicked, which switches on the view id. The debouncing
    // listener ignores further taps until the main thread has run again, so a quick double tap on
    // confirm is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_confirm, "field 'loginConfirm' and method 'onViewClicked'");
    target.loginConfirm = Utils.castView(view, R.id.login_confirm, "field 'loginConfirm'", Button.class);
    viewLoginConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_switch, "field 'loginSwitch' and method 'onViewClicked'");
    target.loginSwitch = Utils.castView(view, R.id.login_switch, "field 'loginSwitch'", TextView.class);
    viewLoginSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views have no field in the activity; only the listener is bound.
    view = Utils.findRequiredView(source, R.id.login_lose_pass, "method 'onViewClicked'");
    viewLoginLosePass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_register, "method 'onViewClicked'");
    viewLoginRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_wechat, "method 'onViewClicked'");
    viewLoginWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_qq, "method 'onViewClicked'");
    viewLoginQq = view;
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
    LoginActivity target = this.target;
    // A second unbind throws IllegalStateException because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any access to these fields from the activity gets null.
    target.toolbar = null;
    target.title = null;
    target.loginMobile = null;
    target.loginPassword = null;
    target.loginCodeLayout = null;
    target.loginCodeToken = null;
    target.loginGetCode = null;
    target.loginConfirm = null;
    target.loginSwitch = null;

    viewLoginConfirm.setOnClickListener(null);
    viewLoginConfirm = null;
    viewLoginGetCode.setOnClickListener(null);
    viewLoginGetCode = null;
    viewLoginSwitch.setOnClickListener(null);
    viewLoginSwitch = null;
    viewLoginLosePass.setOnClickListener(null);
    viewLoginLosePass = null;
    viewLoginRegister.setOnClickListener(null);
    viewLoginRegister = null;
    viewLoginWechat.setOnClickListener(null);
    viewLoginWechat = null;
    viewLoginQq.setOnClickListener(null);
    viewLoginQq = null;
  }
}
