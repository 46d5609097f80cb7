/*
 * Looks up the activity's views inside source, stores them in the activity's fields, and sends
 * clicks on eight image views and on the submit view to the activity's single onViewClicked
 * method. The constructor stores the activity, then binds each view and listener in turn. unbind
 * reverses this: it nulls the activity's fields, removes each listener and clears the remembered
 * views. The constructor runs once per activity, and unbind may run only once after it.
 */
package com.renlera.czx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.renlera.czx.R;

/**
 * Binds the views and clicks of CompanyIdentifyUpdateActivity, in the form ButterKnife 8.8.1 generates.
 */
public class CompanyIdentifyUpdateActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null and uses that null to reject a second call.
   */
  private CompanyIdentifyUpdateActivity target;

  /**
   * Each of these fields remembers one clicked view so that unbind can remove its listener.
   * view2131297569 holds the submit view, which has no activity field of its own.
   */
  private View view2131297569;
  private View view2131297623;
  private View view2131297625;
  private View view2131297624;
  private View view2131297626;
  private View view2131297629;
  private View view2131297627;
  private View view2131297630;
  private View view2131297628;

  @UiThread
  public CompanyIdentifyUpdateActivity_ViewBinding(final CompanyIdentifyUpdateActivity target, View source) {
    this.target = target;

    // Reused for every clickable view. Each one is found once, cast into the activity's field,
    // remembered in its own field, and then given a listener.
    View view;
    // findRequiredViewAsType throws if source has no view with this id or the view is not of the
    // given class. The quoted text names the field in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // findRequiredView checks only that the view exists. The castView call after it checks that it
    // is an ImageView, so both lookup and cast can fail separately.
    view = Utils.findRequiredView(source, R.id.company_running_card, "field 'companyRunningCard' and method 'onViewClicked'");
    target.companyRunningCard = Utils.castView(view, R.id.company_running_card, "field 'companyRunningCard'", ImageView.class);
    view2131297623 = view;
    // All nine listeners call the same onViewClicked, so that method has to tell the clicks apart
    // by the view it receives. The debouncing listener turns rapid repeated taps into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.road_transform_cardiv, "field 'roadTransformCardiv' and method 'onViewClicked'");
    target.roadTransformCardiv = Utils.castView(view, R.id.road_transform_cardiv, "field 'roadTransformCardiv'", ImageView.class);
    view2131297625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.example_company_running_card, "field 'example_company_running_card' and method 'onViewClicked'");
    target.example_company_running_card = Utils.castView(view, R.id.example_company_running_card, "field 'example_company_running_card'", ImageView.class);
    view2131297624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.example_road_transform_card, "field 'example_road_transform_card' and method 'onViewClicked'");
    target.example_road_transform_card = Utils.castView(view, R.id.example_road_transform_card, "field 'example_road_transform_card'", ImageView.class);
    view2131297626 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.example_company_logo, "field 'example_company_logo' and method 'onViewClicked'");
    target.example_company_logo = Utils.castView(view, R.id.example_company_logo, "field 'example_company_logo'", ImageView.class);
    view2131297628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.example_company_door_img, "field 'example_company_door_img' and method 'onViewClicked'");
    target.example_company_door_img = Utils.castView(view, R.id.example_company_door_img, "field 'example_company_door_img'", ImageView.class);
    view2131297630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // companyLogo and companyDoorImg are bound the same way as the example images above. All eight
    // image views are both stored and clickable.
    view = Utils.findRequiredView(source, R.id.company_logo, "field 'companyLogo' and method 'onViewClicked'");
    target.companyLogo = Utils.castView(view, R.id.company_logo, "field 'companyLogo'", ImageView.class);
    view2131297627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.company_door_img, "field 'companyDoorImg' and method 'onViewClicked'");
    target.companyDoorImg = Utils.castView(view, R.id.company_door_img, "field 'companyDoorImg'", ImageView.class);
    view2131297629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The six EditTexts and the TableRow are only stored. They get no listener, so unbind only
    // nulls them.
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", EditText.class);
    target.companyCreditCode = Utils.findRequiredViewAsType(source, R.id.company_credit_code, "field 'companyCreditCode'", EditText.class);
    target.companyAddress = Utils.findRequiredViewAsType(source, R.id.company_address, "field 'companyAddress'", EditText.class);
    target.roadTransformCard = Utils.findRequiredViewAsType(source, R.id.road_transform_card, "field 'roadTransformCard'", EditText.class);
    target.openBankName = Utils.findRequiredViewAsType(source, R.id.open_bank_name, "field 'openBankName'", EditText.class);
    target.openBankAccount = Utils.findRequiredViewAsType(source, R.id.open_bank_account, "field 'openBankAccount'", EditText.class);
    target.dlyszTr = Utils.findRequiredViewAsType(source, R.id.dlysz_tr, "field 'dlyszTr'", TableRow.class);
    // The submit view is looked up only to attach its listener. The activity gets no field for it,
    // and the quoted text therefore mentions only the method.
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
    CompanyIdentifyUpdateActivity target = this.target;
    // A second unbind finds target already null and throws here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first, so any later call fails at the check above.
    this.target = null;

    // Nulls all seventeen view fields that the constructor filled, so the activity no longer
    // references views from this source.
    target.toolbar = null;
    target.title = null;
    target.companyRunningCard = null;
    target.roadTransformCardiv = null;
    target.example_company_running_card = null;
    target.example_road_transform_card = null;
    target.example_company_logo = null;
    target.example_company_door_img = null;
    target.companyLogo = null;
    target.companyDoorImg = null;
    target.companyName = null;
    target.companyCreditCode = null;
    target.companyAddress = null;
    target.roadTransformCard = null;
    target.openBankName = null;
    target.openBankAccount = null;
    target.dlyszTr = null;

    // Every clickable view loses its listener, which holds target, and then its field is cleared.
    // All nine remembered views are handled, though not in the order they were bound.
    view2131297569.setOnClickListener(null);
    view2131297569 = null;
    view2131297623.setOnClickListener(null);
    view2131297623 = null;
    view2131297625.setOnClickListener(null);
    view2131297625 = null;
    view2131297624.setOnClickListener(null);
    view2131297624 = null;
    view2131297626.setOnClickListener(null);
    view2131297626 = null;
    view2131297629.setOnClickListener(null);
    view2131297629 = null;
    view2131297627.setOnClickListener(null);
    view2131297627 = null;
    view2131297630.setOnClickListener(null);
    view2131297630 = null;
    view2131297628.setOnClickListener(null);
    view2131297628 = null;
  }
}
