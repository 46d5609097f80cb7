/*
 * Binds a BuyCardActivity to its toolbar, title and mask view, and routes taps on the submit
 * button to onViewClicked through a debouncing listener. unbind clears those fields, detaches the
 * listener, and throws if it is called a second time.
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

public class BuyCardActivity_ViewBinding implements Unbinder {
  private BuyCardActivity target;

  private View view2131297571;

  @UiThread
  public BuyCardActivity_ViewBinding(BuyCardActivity target) {
    // Searches the window decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyCardActivity_ViewBinding(final BuyCardActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar =
        Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The mask is bound as a plain View; only its presence is checked, not its type.
    target.maskView = Utils.findRequiredView(source, R.id.mask_view, "field 'maskView'");
    view = Utils.findRequiredView(source, R.id.submit_confirm, "method 'onViewClicked'");
    view2131297571 = view;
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
    BuyCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.maskView = null;

    // Removing the listener drops the button's hold on the activity.
    view2131297571.setOnClickListener(null);
    view2131297571 = null;
  }
}
