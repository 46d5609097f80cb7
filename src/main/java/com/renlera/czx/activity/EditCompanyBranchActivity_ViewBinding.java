/*
 * Looks up EditCompanyBranchActivity's six value labels, title, toolbar, save button and photo
 * grid in a given root view. It wires seven views to the activity's one onViewClicked: the save
 * button and six edit rows. Those seven views stay in this class so unbind() can take their
 * listeners off, and unbind() also nulls the activity's ten fields. The object serves one bind and
 * one unbind.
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
import com.renlera.lib.widget.TextViewPlus;
import com.renlera.lib.widget.UnScrollGridView;

/**
 * Binds the views and clicks of EditCompanyBranchActivity, in the form ButterKnife 8.8.1 generates.
 */
public class EditCompanyBranchActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null marks a released binding.
   */
  private EditCompanyBranchActivity target;

  /**
   * One field per view with a listener, so unbind() can reach all seven.
   */
  private View view2131297502;
  private View view2131297504;
  private View view2131297506;
  private View view2131297508;
  private View view2131297510;
  private View view2131297512;
  private View view2131297515;

  @UiThread
  public EditCompanyBranchActivity_ViewBinding(final EditCompanyBranchActivity target, View source) {
    this.target = target;

    View view;
    // The six value labels are display only; taps land on the edit_ rows bound further down, not
    // on them.
    target.branchName = Utils.findRequiredViewAsType(source, R.id.branch_name, "field 'branchName'", TextViewPlus.class);
    target.contactPerson = Utils.findRequiredViewAsType(source, R.id.contact_person, "field 'contactPerson'", TextViewPlus.class);
    target.companyMobile = Utils.findRequiredViewAsType(source, R.id.company_mobile, "field 'companyMobile'", TextViewPlus.class);
    target.companyTelephone = Utils.findRequiredViewAsType(source, R.id.company_telephone, "field 'companyTelephone'", TextViewPlus.class);
    target.companyCollectAddress = Utils.findRequiredViewAsType(source, R.id.company_collect_address, "field 'companyCollectAddress'", TextViewPlus.class);
    target.companyAddressDetail = Utils.findRequiredViewAsType(source, R.id.company_address_detail, "field 'companyAddressDetail'", TextViewPlus.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The save button is both a field and a click source, found once and cast.
    view = Utils.findRequiredView(source, R.id.save_confirm, "field 'saveConfirm' and method 'onViewClicked'");
    target.saveConfirm = Utils.castView(view, R.id.save_confirm, "field 'saveConfirm'", Button.class);
    view2131297515 = view;
    // Debounced: a tap arriving while another debounced tap is being handled is dropped, which
    // keeps a double tap on save from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The photo grid gets no click listener here.
    target.publishPhotos = Utils.findRequiredViewAsType(source, R.id.publish_photos, "field 'publishPhotos'", UnScrollGridView.class);
    // The edit rows have no activity field, so onViewClicked must tell the six rows and save apart
    // by id.
    view = Utils.findRequiredView(source, R.id.edit_branch_name, "method 'onViewClicked'");
    view2131297502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_contact_person, "method 'onViewClicked'");
    view2131297504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_company_mobile, "method 'onViewClicked'");
    view2131297506 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_company_telephone, "method 'onViewClicked'");
    view2131297508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_company_collect_address, "method 'onViewClicked'");
    view2131297510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_company_address_detail, "method 'onViewClicked'");
    view2131297512 = view;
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
    EditCompanyBranchActivity target = this.target;
    // A second unbind() throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.branchName = null;
    target.contactPerson = null;
    target.companyMobile = null;
    target.companyTelephone = null;
    target.companyCollectAddress = null;
    target.companyAddressDetail = null;
    target.title = null;
    target.toolbar = null;
    target.saveConfirm = null;
    target.publishPhotos = null;

    // Listeners are removed in the same way for all seven views, so the views stop referencing
    // target through the captured listeners.
    view2131297502.setOnClickListener(null);
    view2131297502 = null;
    view2131297504.setOnClickListener(null);
    view2131297504 = null;
    view2131297506.setOnClickListener(null);
    view2131297506 = null;
    view2131297508.setOnClickListener(null);
    view2131297508 = null;
    view2131297510.setOnClickListener(null);
    view2131297510 = null;
    view2131297512.setOnClickListener(null);
    view2131297512 = null;
    view2131297515.setOnClickListener(null);
    view2131297515 = null;
  }
}
