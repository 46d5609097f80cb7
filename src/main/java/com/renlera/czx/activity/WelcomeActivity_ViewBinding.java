/*
 * Connects a WelcomeActivity to its layout by finding the view pager, the dots container and the
 * highlighted dot image and storing them in the activity's fields. It also attaches debounced
 * click listeners to the register, login and skip buttons, and all three call the activity's
 * single onViewClicked method. unbind reverses this and may run only once, because a second call
 * throws. The three button views are kept in fields so that unbind can detach their listeners
 * later.
 */
package com.renlera.czx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlera.czx.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  private View view2131296392;

  private View view2131296391;

  private View view2131296393;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // Uses the window's decor view as the search root, so every lookup covers the whole activity
    // layout; the content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    target.welcomeViewPager = Utils.findRequiredViewAsType(source, R.id.welcome_viewpager, "field 'welcomeViewPager'", ViewPager.class);
    target.welcomeDots = Utils.findRequiredViewAsType(source, R.id.welcome_dots, "field 'welcomeDots'", LinearLayout.class);
    target.mLightDots = Utils.findRequiredViewAsType(source, R.id.iv_light_dots, "field 'mLightDots'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onViewClicked'");
    view2131296392 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through, which lets the one handler serve the register, login
        // and skip buttons.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    view2131296391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_skip, "method 'onViewClicked'");
    view2131296393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    WelcomeActivity target = this.target;
    // target is nulled just below, so a second unbind call ends up here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.welcomeViewPager = null;
    target.welcomeDots = null;
    target.mLightDots = null;

    // Each listener is removed before its reference is dropped, because the anonymous listeners
    // capture target and would otherwise keep the activity reachable through the button.
    view2131296392.setOnClickListener(null);
    view2131296392 = null;
    view2131296391.setOnClickListener(null);
    view2131296391 = null;
    view2131296393.setOnClickListener(null);
    view2131296393 = null;
  }
}
