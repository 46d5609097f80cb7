// Generated code from Butter Knife. Do not modify!
package com.renlera.czx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.renlera.czx.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binding for PublishGoodsActivity. The constructor finds the toolbar, title, right
 * text, tabs and pager in source and assigns them to the target's fields. unbind later clears
 * them. Each findRequired call throws if its view is missing or of another type, and names the
 * field in the message.
 */
public class PublishGoodsActivity_ViewBinding implements Unbinder {
  private PublishGoodsActivity target;

  /**
   * Holds right_tv so that unbind can detach its click listener.
   */
  private View view2131297441;

  @UiThread
  public PublishGoodsActivity_ViewBinding(final PublishGoodsActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onViewClicked'");
    target.rightTv = Utils.castView(view, R.id.right_tv, "field 'rightTv'", TextView.class);
    view2131297441 = view;
    // Butter Knife's debouncing listener forwards a tap to onViewClicked and drops repeat taps
    // that arrive before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.publishTabs = Utils.findRequiredViewAsType(source, R.id.publish_tabs, "field 'publishTabs'", TabLayout.class);
    target.publishContent = Utils.findRequiredViewAsType(source, R.id.publish_content, "field 'publishContent'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishGoodsActivity target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.rightTv = null;
    target.publishTabs = null;
    target.publishContent = null;

    view2131297441.setOnClickListener(null);
    view2131297441 = null;
  }
}
