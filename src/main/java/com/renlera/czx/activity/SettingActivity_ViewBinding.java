/*
 * Attaches SettingActivity to its layout. The toolbar and title go into the activity's fields, and
 * the four setting rows get debounced listeners that call onViewClicked with the clicked view.
 * unbind may run once; it clears the two fields, removes all four listeners and forgets the rows.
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

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind; a second call finds it null and throws.
   */
  private SettingActivity target;

  /**
   * Held only so unbind can remove the listeners; the activity has no fields for the four rows.
   */
  private View viewSettingAccountSafe;

  private View viewSettingFaq;

  private View viewSettingAbout;

  private View viewSettingLogout;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // A row missing from the layout makes this throw when the screen is bound, with a message that
    // names onViewClicked.
    view = Utils.findRequiredView(source, R.id.setting_account_safe, "method 'onViewClicked'");
    viewSettingAccountSafe = view;
    // Debounced: extra taps arriving before the main thread re-enables clicks are dropped, so a
    // quick double tap on logout calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_faq, "method 'onViewClicked'");
    viewSettingFaq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_about, "method 'onViewClicked'");
    viewSettingAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_logout, "method 'onViewClicked'");
    viewSettingLogout = view;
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
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;

    // Each row loses its listener before its reference is dropped, since the listener captures the
    // activity.
    viewSettingAccountSafe.setOnClickListener(null);
    viewSettingAccountSafe = null;
    viewSettingFaq.setOnClickListener(null);
    viewSettingFaq = null;
    viewSettingAbout.setOnClickListener(null);
    viewSettingAbout = null;
    viewSettingLogout.setOnClickListener(null);
    viewSettingLogout = null;
  }
}
