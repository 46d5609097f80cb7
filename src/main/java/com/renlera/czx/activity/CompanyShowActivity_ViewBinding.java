/*
 * Looks up the activity's views inside source and stores twenty-one of them in the activity's
 * fields. Thirteen views get a listener that sends their clicks to the activity's single
 * onViewClicked method. Only two views, the RelativeLayouts editCompanyLinesDir and
 * editCompanyLinesSec, are both stored and clickable; the other eleven clickable views are found
 * only to attach a listener. unbind reverses the constructor: it nulls the fields, detaches the
 * listeners and forgets the views. It may be called only once.
 */
package com.renlera.czx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.renlera.czx.R;
import com.renlera.lib.widget.TextViewPlus;
import com.renlera.lib.widget.UnScrollGridView;

/**
 * Binds the views and clicks of CompanyShowActivity, in the form ButterKnife 8.8.1 generates.
 */
public class CompanyShowActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null and uses that null to reject a second call.
   */
  private CompanyShowActivity target;

  /**
   * These thirteen fields each remember one clicked view, for unbind's use. Eleven of them hold
   * views that have no activity field.
   */
  private View view2131297632;
  private View view2131297504;
  private View view2131297506;
  private View view2131297508;
  private View view2131297637;
  private View view2131297639;
  private View view2131297641;
  private View view2131297512;
  private View view2131297643;
  private View view2131297645;
  private View view2131297647;
  private View view2131297635;
  private View view2131297515;

  @UiThread
  public CompanyShowActivity_ViewBinding(final CompanyShowActivity target, View source) {
    this.target = target;

    // Reused for every clickable view, which is found, optionally cast into an activity field,
    // remembered and then given a listener.
    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class. The quoted text names the field in that error message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.linesNameLabel = Utils.findRequiredViewAsType(source, R.id.lines_name_label, "field 'linesNameLabel'", TextView.class);
    // The display rows are typed as TextViewPlus, so the layout must use that class for each of
    // these ids or binding fails here.
    target.linesName = Utils.findRequiredViewAsType(source, R.id.lines_name, "field 'linesName'", TextViewPlus.class);
    target.contactPerson = Utils.findRequiredViewAsType(source, R.id.contact_person, "field 'contactPerson'", TextViewPlus.class);
    target.companyMobile = Utils.findRequiredViewAsType(source, R.id.company_mobile, "field 'companyMobile'", TextViewPlus.class);
    target.companySparePhone = Utils.findRequiredViewAsType(source, R.id.company_spare_phone, "field 'companySparePhone'", TextViewPlus.class);
    target.companyTelephone = Utils.findRequiredViewAsType(source, R.id.company_telephone, "field 'companyTelephone'", TextViewPlus.class);
    target.companyWebsite = Utils.findRequiredViewAsType(source, R.id.company_website, "field 'companyWebsite'", TextViewPlus.class);
    target.companyWechat = Utils.findRequiredViewAsType(source, R.id.company_wechat, "field 'companyWechat'", TextViewPlus.class);
    target.companyBeginAddress = Utils.findRequiredViewAsType(source, R.id.company_begin_address, "field 'companyBeginAddress'", TextViewPlus.class);
    target.companyAddressDetail = Utils.findRequiredViewAsType(source, R.id.company_address_detail, "field 'companyAddressDetail'", TextViewPlus.class);
    // companyDescription is the only EditText bound in this class. It is only stored, with no
    // listener.
    target.companyDescription = Utils.findRequiredViewAsType(source, R.id.company_description, "field 'companyDescription'", EditText.class);
    target.companyLinesDir = Utils.findRequiredViewAsType(source, R.id.company_lines_dir, "field 'companyLinesDir'", TextViewPlus.class);
    target.companyLinesSec = Utils.findRequiredViewAsType(source, R.id.company_lines_sec, "field 'companyLinesSec'", TextViewPlus.class);
    target.companyProfession = Utils.findRequiredViewAsType(source, R.id.company_profession, "field 'companyProfession'", TextViewPlus.class);
    // Here the running-card image is only stored. In CompanyIdentifyUpdateActivity the same id is
    // also made clickable.
    target.companyRunningCard = Utils.findRequiredViewAsType(source, R.id.company_running_card, "field 'companyRunningCard'", ImageView.class);
    // publishPhotos is typed as UnScrollGridView and is only stored.
    target.publishPhotos = Utils.findRequiredViewAsType(source, R.id.publish_photos, "field 'publishPhotos'", UnScrollGridView.class);
    // findRequiredView checks that the view exists, and castView then checks that it is a
    // RelativeLayout. The row becomes both a field and a click source.
    view = Utils.findRequiredView(source, R.id.edit_company_lines_dir, "field 'editCompanyLinesDir' and method 'onViewClicked'");
    target.editCompanyLinesDir = Utils.castView(view, R.id.edit_company_lines_dir, "field 'editCompanyLinesDir'", RelativeLayout.class);
    view2131297643 = view;
    // The debouncing listener turns rapid repeated taps into one call. As with every listener
    // here, it forwards the tapped view to onViewClicked, which has to tell the rows apart by that
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_company_lines_sec, "field 'editCompanyLinesSec' and method 'onViewClicked'");
    target.editCompanyLinesSec = Utils.castView(view, R.id.edit_company_lines_sec, "field 'editCompanyLinesSec'", RelativeLayout.class);
    view2131297645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mainProduct is only stored. Each lookup stands alone, so its place among the click bindings
    // does not matter.
    target.mainProduct = Utils.findRequiredViewAsType(source, R.id.main_product, "field 'mainProduct'", LinearLayout.class);
    // From here on, each edit row and the save view are looked up only to attach a listener. The
    // quoted text therefore names just the method.
    view = Utils.findRequiredView(source, R.id.edit_lines_name, "method 'onViewClicked'");
    view2131297632 = view;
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
    view = Utils.findRequiredView(source, R.id.edit_company_website, "method 'onViewClicked'");
    view2131297637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_company_wechat, "method 'onViewClicked'");
    view2131297639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_company_begin_address, "method 'onViewClicked'");
    view2131297641 = view;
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
    // The profession row is bound after the address row, even though companyProfession is looked
    // up earlier among the display fields. Binding order has no effect on the result.
    view = Utils.findRequiredView(source, R.id.edit_company_profession, "method 'onViewClicked'");
    view2131297647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_company_spare_phone, "method 'onViewClicked'");
    view2131297635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The save view is the last binding. It also calls onViewClicked, so saving goes through the
    // same handler as the edit rows.
    view = Utils.findRequiredView(source, R.id.save_confirm, "method 'onViewClicked'");
    view2131297515 = view;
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
    CompanyShowActivity target = this.target;
    // A second unbind finds target already null and throws here before changing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any other field, so a later call cannot pass the check above.
    this.target = null;

    // Nulls all twenty-one view fields that the constructor filled, including the two clickable
    // RelativeLayouts.
    target.title = null;
    target.toolbar = null;
    target.linesNameLabel = null;
    target.linesName = null;
    target.contactPerson = null;
    target.companyMobile = null;
    target.companySparePhone = null;
    target.companyTelephone = null;
    target.companyWebsite = null;
    target.companyWechat = null;
    target.companyBeginAddress = null;
    target.companyAddressDetail = null;
    target.companyDescription = null;
    target.companyLinesDir = null;
    target.companyLinesSec = null;
    target.companyProfession = null;
    target.companyRunningCard = null;
    target.publishPhotos = null;
    target.editCompanyLinesDir = null;
    target.editCompanyLinesSec = null;
    target.mainProduct = null;

    // Each remembered view loses its listener, which holds target, and is then forgotten. All
    // thirteen are handled, though in a different order from the constructor.
    view2131297632.setOnClickListener(null);
    view2131297632 = null;
    view2131297504.setOnClickListener(null);
    view2131297504 = null;
    view2131297506.setOnClickListener(null);
    view2131297506 = null;
    view2131297508.setOnClickListener(null);
    view2131297508 = null;
    view2131297637.setOnClickListener(null);
    view2131297637 = null;
    view2131297639.setOnClickListener(null);
    view2131297639 = null;
    view2131297641.setOnClickListener(null);
    view2131297641 = null;
    view2131297512.setOnClickListener(null);
    view2131297512 = null;
    view2131297643.setOnClickListener(null);
    view2131297643 = null;
    view2131297645.setOnClickListener(null);
    view2131297645 = null;
    view2131297647.setOnClickListener(null);
    view2131297647 = null;
    view2131297635.setOnClickListener(null);
    view2131297635 = null;
    view2131297515.setOnClickListener(null);
    view2131297515 = null;
  }
}
