/*
 * Connects an AddCompanyBranchActivity to its layout with ButterKnife. The constructor looks up
 * nine views into the activity's fields and attaches a debounced click listener to seven more
 * views. Each of those listeners passes the clicked view to target.onViewClicked, which tells them
 * apart by id. The activity holds no reference to the seven clickable views, so this object keeps
 * them in its own fields for unbind, which detaches their listeners and clears everything once.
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
import com.renlera.lib.widget.TextViewPlus;
import com.renlera.lib.widget.UnScrollGridView;

public class AddCompanyBranchActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; that null is what makes a second unbind call fail.
   */
  private AddCompanyBranchActivity target;

  /**
   * This and the next six View fields exist only so unbind can remove the listener set on each
   * clickable view.
   */
  private View view2131296629;

  private View view2131296642;

  private View view2131296636;

  private View view2131296639;

  private View view2131296633;

  private View view2131296631;

  private View view2131297465;

  @UiThread
  public AddCompanyBranchActivity_ViewBinding(AddCompanyBranchActivity target) {
    // Searching from the window's decor view covers the whole activity layout, so the ids are
    // found wherever they sit in the content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCompanyBranchActivity_ViewBinding(final AddCompanyBranchActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view is not of the given
    // class; the quoted text names the field in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.branchName = Utils.findRequiredViewAsType(source, R.id.branch_name, "field 'branchName'", TextViewPlus.class);
    target.contactPerson = Utils.findRequiredViewAsType(source, R.id.contact_person, "field 'contactPerson'", TextViewPlus.class);
    target.companyMobile = Utils.findRequiredViewAsType(source, R.id.company_mobile, "field 'companyMobile'", TextViewPlus.class);
    target.companyTelephone = Utils.findRequiredViewAsType(source, R.id.company_telephone, "field 'companyTelephone'", TextViewPlus.class);
    target.companyCollectAddress = Utils.findRequiredViewAsType(source, R.id.company_collect_address, "field 'companyCollectAddress'", TextViewPlus.class);
    target.companyAddressDetail = Utils.findRequiredViewAsType(source, R.id.company_address_detail, "field 'companyAddressDetail'", TextViewPlus.class);
    target.publishPhotos = Utils.findRequiredViewAsType(source, R.id.publish_photos, "field 'publishPhotos'", UnScrollGridView.class);
    // The local view is reused for each clickable id, so every one is stored in its own field
    // before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.edit_branch_name, "method 'onViewClicked'");
    view2131296629 = view;
    // DebouncingOnClickListener ignores a click that follows too quickly on the previous one, so a
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_contact_person, "method 'onViewClicked'");
    view2131296642 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_company_mobile, "method 'onViewClicked'");
    view2131296636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_company_telephone, "method 'onViewClicked'");
    view2131296639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_company_collect_address, "method 'onViewClicked'");
    view2131296633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_company_address_detail, "method 'onViewClicked'");
    view2131296631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_confirm, "method 'onViewClicked'");
    view2131297465 = view;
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
    AddCompanyBranchActivity target = this.target;
    // A second call finds target null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the view tree be collected while the activity object
    // lives on.
    target.toolbar = null;
    target.title = null;
    target.branchName = null;
    target.contactPerson = null;
    target.companyMobile = null;
    target.companyTelephone = null;
    target.companyCollectAddress = null;
    target.companyAddressDetail = null;
    target.publishPhotos = null;

    // Removing each listener drops the anonymous listener's reference to target, which would
    // otherwise keep the activity reachable through the views.
    view2131296629.setOnClickListener(null);
    view2131296629 = null;
    view2131296642.setOnClickListener(null);
    view2131296642 = null;
    view2131296636.setOnClickListener(null);
    view2131296636 = null;
    view2131296639.setOnClickListener(null);
    view2131296639 = null;
    view2131296633.setOnClickListener(null);
    view2131296633 = null;
    view2131296631.setOnClickListener(null);
    view2131296631 = null;
    view2131297465.setOnClickListener(null);
    view2131297465 = null;
  }
}
