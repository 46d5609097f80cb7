/*
 * Looks up the views of CreateBCardActivity in a given root view and stores them in the activity's
 * fields. Taps on the card header, the address row and the submit button all go to the activity's
 * single onViewClicked, which has to tell them apart by view id. The three tapped views are also
 * kept here so unbind() can take their listeners off. unbind() may be called once, after which the
 * instance is spent.
 */
package com.renlera.czx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlera.czx.R;

public class CreateBCardActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind() sets it to null and uses that to reject a second call.
   */
  private CreateBCardActivity target;

  /**
   * Held only so unbind() can remove the header's click listener; the address row and submit
   * button below are held the same way.
   */
  private View view2131297655;

  private View view2131297525;

  private View view2131297569;

  @UiThread
  public CreateBCardActivity_ViewBinding(final CreateBCardActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // One lookup serves both the cardHeader field and its click handler.
    view = Utils.findRequiredView(source, R.id.card_header, "field 'cardHeader' and method 'onViewClicked'");
    target.cardHeader = Utils.castView(view, R.id.card_header, "field 'cardHeader'", ImageView.class);
    view2131297655 = view;
    // The debouncing listener drops further taps on any debounced view until the current tap has
    // been handled, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cardName = Utils.findRequiredViewAsType(source, R.id.card_name, "field 'cardName'", EditText.class);
    target.cardCompany = Utils.findRequiredViewAsType(source, R.id.card_company, "field 'cardCompany'", EditText.class);
    target.cardPosition = Utils.findRequiredViewAsType(source, R.id.card_position, "field 'cardPosition'", EditText.class);
    target.cardMobile = Utils.findRequiredViewAsType(source, R.id.card_mobile, "field 'cardMobile'", EditText.class);
    target.cardEmail = Utils.findRequiredViewAsType(source, R.id.card_email, "field 'cardEmail'", EditText.class);
    target.cardCity = Utils.findRequiredViewAsType(source, R.id.card_city, "field 'cardCity'", EditText.class);
    target.editDetail = Utils.findRequiredViewAsType(source, R.id.edit_detail, "field 'editDetail'", EditText.class);
    // The address row is bound for its click only; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.address_detail, "method 'onViewClicked'");
    view2131297525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_confirm, "method 'onViewClicked'");
    view2131297569 = view;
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
    CreateBCardActivity target = this.target;
    // A second call to unbind() fails here rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.cardHeader = null;
    target.cardName = null;
    target.cardCompany = null;
    target.cardPosition = null;
    target.cardMobile = null;
    target.cardEmail = null;
    target.cardCity = null;
    target.editDetail = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer hold the activity.
    view2131297655.setOnClickListener(null);
    view2131297655 = null;
    view2131297525.setOnClickListener(null);
    view2131297525 = null;
    view2131297569.setOnClickListener(null);
    view2131297569 = null;
  }
}
