/*
 * Wires LosePassActivity's layout views into its fields and sends clicks on the get-code and
 * confirm buttons to its onViewClicked. The one-argument constructor searches the window's decor
 * view, so the activity's content view must already be set. Each lookup throws, naming the field,
 * if the view is missing or has the wrong type. unbind undoes the wiring and may be called only
 * once.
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

public class LosePassActivity_ViewBinding implements Unbinder {
  private LosePassActivity target;

  /**
   * Keeps the get-code button so unbind can detach its click listener; the field below does the
   * same for the confirm button.
   */
  private View view2131296967;

  private View view2131296966;

  @UiThread
  public LosePassActivity_ViewBinding(LosePassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LosePassActivity_ViewBinding(final LosePassActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.losepassMobile = Utils.findRequiredViewAsType(source, R.id.losepass_mobile, "field 'losepassMobile'", ClearableEditText.class);
    target.losepassToken = Utils.findRequiredViewAsType(source, R.id.losepass_token, "field 'losepassToken'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.losepass_get_code, "field 'losepassGetCode' and method 'onViewClicked'");
    target.losepassGetCode = Utils.castView(view, R.id.losepass_get_code, "field 'losepassGetCode'", Button.class);
    view2131296967 = view;
    // DebouncingOnClickListener ignores repeated clicks posted in quick succession, so a double
    // tap does not fire twice; both buttons share onViewClicked, which must tell them apart by the
    // view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.losepassPassword = Utils.findRequiredViewAsType(source, R.id.losepass_password, "field 'losepassPassword'", ClearableEditText.class);
    target.losepassPasswordAgain = Utils.findRequiredViewAsType(source, R.id.losepass_password_again, "field 'losepassPasswordAgain'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.losepass_confirm, "field 'losepassConfirm' and method 'onViewClicked'");
    target.losepassConfirm = Utils.castView(view, R.id.losepass_confirm, "field 'losepassConfirm'", Button.class);
    view2131296966 = view;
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
    LosePassActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.losepassMobile = null;
    target.losepassToken = null;
    target.losepassGetCode = null;
    target.losepassPassword = null;
    target.losepassPasswordAgain = null;
    target.losepassConfirm = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    view2131296967.setOnClickListener(null);
    view2131296967 = null;
    view2131296966.setOnClickListener(null);
    view2131296966 = null;
  }
}
