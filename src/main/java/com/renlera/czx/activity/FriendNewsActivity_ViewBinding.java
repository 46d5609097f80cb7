/*
 * Fills FriendNewsActivity's annotated view fields from a view tree and sends clicks on the right
 * text view to its onViewClicked; unbind reverses both. The one-argument constructor searches the
 * activity's decor view, so it can only work after the content view has been set.
 */
package com.renlera.czx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlera.czx.R;

public class FriendNewsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it first, so a second unbind throws instead of running
   * twice.
   */
  private FriendNewsActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view it was attached to.
   */
  private View view2131297441;

  @UiThread
  public FriendNewsActivity_ViewBinding(FriendNewsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendNewsActivity_ViewBinding(final FriendNewsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, so a
    // layout change shows up here at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.friendTabs = Utils.findRequiredViewAsType(source, R.id.friend_tabs, "field 'friendTabs'", TabLayout.class);
    target.newsViewPager = Utils.findRequiredViewAsType(source, R.id.news_viewPager, "field 'newsViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.right_tv, "method 'onViewClicked'");
    view2131297441 = view;
    // The debouncing listener drops clicks that follow too quickly, so a fast double tap opens the
    // publishing screen once.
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
    FriendNewsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping references to its views after unbinding.
    target.toolbar = null;
    target.friendTabs = null;
    target.newsViewPager = null;

    view2131297441.setOnClickListener(null);
    view2131297441 = null;
  }
}
