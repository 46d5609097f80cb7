/*
 * Finds the activity's toolbar, title, notice, avatar and nickname views in the given root and
 * assigns them to its fields. It also attaches click listeners to the two binding-choice buttons,
 * which both forward to onViewClicked with the clicked view. The button views are kept in fields
 * only so that unbind can detach their listeners. unbind also clears the view fields and throws if
 * called again.
 */
package com.renlera.czx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlera.czx.R;

public class ThirdBindingActivity_ViewBinding implements Unbinder {
  private ThirdBindingActivity target;

  /**
   * Holds the binding_no_account button for unbind; the field after it holds binding_has_account.
   */
  private View view2131296353;

  private View view2131296352;

  @UiThread
  public ThirdBindingActivity_ViewBinding(ThirdBindingActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThirdBindingActivity_ViewBinding(final ThirdBindingActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.thirdBindingNotice = Utils.findRequiredViewAsType(source, R.id.third_binding_notice, "field 'thirdBindingNotice'", TextView.class);
    target.thirdHeader = Utils.findRequiredViewAsType(source, R.id.third_header, "field 'thirdHeader'", ImageView.class);
    target.userNickname = Utils.findRequiredViewAsType(source, R.id.user_nickname, "field 'userNickname'", TextView.class);
    // Not stored in any activity field; only its click is bound, and onViewClicked tells the two
    // buttons apart by id.
    view = Utils.findRequiredView(source, R.id.binding_has_account, "method 'onViewClicked'");
    view2131296352 = view;
    // The debouncing listener ignores a repeat click that arrives before its posted reset runs, so
    // a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.binding_no_account, "method 'onViewClicked'");
    view2131296353 = view;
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
    ThirdBindingActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.thirdBindingNotice = null;
    target.thirdHeader = null;
    target.userNickname = null;

    // Detaching the listeners drops each one's captured reference to the activity.
    view2131296352.setOnClickListener(null);
    view2131296352 = null;
    view2131296353.setOnClickListener(null);
    view2131296353 = null;
  }
}
