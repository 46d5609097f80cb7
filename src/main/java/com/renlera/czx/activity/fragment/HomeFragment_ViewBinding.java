/*
 * Binds HomeFragment's views by id and wires its clicks: the constructor looks up each required
 * view, casts it into the fragment's fields, and routes clicks on home_city and right_iv through
 * debouncing listeners to onViewClicked. The two clickable views are kept so unbind can detach
 * their listeners. unbind clears the fragment's view fields and may run only once per binding.
 */
package com.renlera.czx.activity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlera.czx.R;
import com.renlera.lib.widget.UnScrollGridView;
import com.lzx.autoverticallibrary.utils.AutoVerticalView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * The home_city and right_iv views, kept only so unbind can remove their click listeners.
   */
  private View view2131296839;

  private View view2131297437;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // A missing id in the layout makes the lookup fail; the message names the field and method
    // that need it.
    view = Utils.findRequiredView(source, R.id.home_city, "field 'homeCity' and method 'onViewClicked'");
    target.homeCity = Utils.castView(view, R.id.home_city, "field 'homeCity'", TextView.class);
    view2131296839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeGrid = Utils.findRequiredViewAsType(source, R.id.home_grid, "field 'homeGrid'", UnScrollGridView.class);
    target.homeMenu = Utils.findRequiredViewAsType(source, R.id.home_menu, "field 'homeMenu'", UnScrollGridView.class);
    target.homeNewsAuto = Utils.findRequiredViewAsType(source, R.id.home_news_auto, "field 'homeNewsAuto'", AutoVerticalView.class);
    view = Utils.findRequiredView(source, R.id.right_iv, "method 'onViewClicked'");
    view2131297437 = view;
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
    HomeFragment target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeCity = null;
    target.homeGrid = null;
    target.homeMenu = null;
    target.homeNewsAuto = null;

    view2131296839.setOnClickListener(null);
    view2131296839 = null;
    view2131297437.setOnClickListener(null);
    view2131297437 = null;
  }
}
