/*
 * Binds a BusinessCardActivity to its layout. The constructor fetches six views into the
 * activity's fields and hooks three clickable views to the activity's single onViewClicked
 * handler. It keeps those three views in its own fields so unbind can detach their listeners
 * before clearing everything.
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

public class BusinessCardActivity_ViewBinding implements Unbinder {
  private BusinessCardActivity target;

  private View view2131297496;

  private View view2131296714;

  private View view2131296411;

  @UiThread
  public BusinessCardActivity_ViewBinding(BusinessCardActivity target) {
    // Uses the window decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessCardActivity_ViewBinding(final BusinessCardActivity target, View source) {
    this.target = target;

    View view;
    // Any missing id or wrong view type makes the lookup throw, which stops the bind.
    target.toolbar =
        Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.cardPhoto =
        Utils.findRequiredViewAsType(source, R.id.card_photo, "field 'cardPhoto'", ImageView.class);
    target.cardName =
        Utils.findRequiredViewAsType(source, R.id.card_name, "field 'cardName'", TextView.class);
    target.cardCompany =
        Utils.findRequiredViewAsType(source, R.id.card_company, "field 'cardCompany'", TextView.class);
    target.cardPosition =
        Utils.findRequiredViewAsType(source, R.id.card_position, "field 'cardPosition'", TextView.class);
    // Each listener is a debouncing wrapper that passes the tapped view through, so onViewClicked
    // tells the three targets apart by id.
    view = Utils.findRequiredView(source, R.id.send_message, "method 'onViewClicked'");
    view2131297496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.friend_news, "method 'onViewClicked'");
    view2131296714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_info, "method 'onViewClicked'");
    view2131296411 = view;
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
    BusinessCardActivity target = this.target;
    // Calling unbind twice throws; the first call nulls target, so this check catches the second.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.cardPhoto = null;
    target.cardName = null;
    target.cardCompany = null;
    target.cardPosition = null;

    // Clearing the listeners stops these views from holding the activity through the anonymous
    // listeners that capture target.
    view2131297496.setOnClickListener(null);
    view2131297496 = null;
    view2131296714.setOnClickListener(null);
    view2131296714 = null;
    view2131296411.setOnClickListener(null);
    view2131296411 = null;
  }
}
