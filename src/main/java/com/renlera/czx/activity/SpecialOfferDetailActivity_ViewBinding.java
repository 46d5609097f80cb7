/*
 * Connects SpecialOfferDetailActivity to its layout. The constructor looks up each listed view by
 * id under a root view, casts it and stores it in the matching activity field, then wires the
 * assign, message and share buttons to onViewClicked. unbind reverses all of this. Every lookup is
 * required, so a layout that lacks one of these ids, or has a view of the wrong type, fails at
 * bind time with a message naming the field or method.
 */
package com.renlera.czx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlera.czx.R;

public class SpecialOfferDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private SpecialOfferDetailActivity target;

    /**
     * Kept so unbind can detach the special_assign listener; the next two fields do the same for
     * special_message and special_share.
     */
    private View view2131297546;
    private View view2131297548;
    private View view2131297551;

    @UiThread
    public SpecialOfferDetailActivity_ViewBinding(SpecialOfferDetailActivity target) {
        // Searching from the decor view reaches every view in the window, toolbar included, but
        // the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SpecialOfferDetailActivity_ViewBinding(final SpecialOfferDetailActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.offerList = Utils.findRequiredViewAsType(source, R.id.offer_list, "field 'offerList'", ListView.class);
        target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
        target.checkboxRealname = Utils.findRequiredViewAsType(source, R.id.checkbox_realname, "field 'checkboxRealname'", CheckBox.class);
        target.flagRealname = Utils.findRequiredViewAsType(source, R.id.flag_realname, "field 'flagRealname'", TextView.class);
        target.checkboxCompany = Utils.findRequiredViewAsType(source, R.id.checkbox_company, "field 'checkboxCompany'", CheckBox.class);
        target.flagCompany = Utils.findRequiredViewAsType(source, R.id.flag_company, "field 'flagCompany'", TextView.class);
        target.checkboxAddress = Utils.findRequiredViewAsType(source, R.id.checkbox_address, "field 'checkboxAddress'", CheckBox.class);
        target.flagAddress = Utils.findRequiredViewAsType(source, R.id.flag_address, "field 'flagAddress'", TextView.class);
        target.checkboxOfficial = Utils.findRequiredViewAsType(source, R.id.checkbox_official, "field 'checkboxOfficial'", CheckBox.class);
        target.flagOfficial = Utils.findRequiredViewAsType(source, R.id.flag_official, "field 'flagOfficial'", TextView.class);
        target.beginCity = Utils.findRequiredViewAsType(source, R.id.begin_city, "field 'beginCity'", TextView.class);
        target.endCity = Utils.findRequiredViewAsType(source, R.id.end_city, "field 'endCity'", TextView.class);
        // The description string only appears in the error raised when the id is not found.
        view = Utils.findRequiredView(source, R.id.special_assign, "method 'onViewClicked'");
        view2131297546 = view;
        // The debouncing listener drops a second tap delivered before the first is handled, so a
        // double tap does not call onViewClicked twice. All three buttons forward to the same
        // method, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.special_message, "method 'onViewClicked'");
        view2131297548 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.special_share, "method 'onViewClicked'");
        view2131297551 = view;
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
        SpecialOfferDetailActivity target = this.target;
        // Calling unbind a second time throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any use of these fields in the activity fails with a NullPointerException
        // rather than touching views of a torn-down layout.
        target.toolbar = null;
        target.offerList = null;
        target.companyName = null;
        target.checkboxRealname = null;
        target.flagRealname = null;
        target.checkboxCompany = null;
        target.flagCompany = null;
        target.checkboxAddress = null;
        target.flagAddress = null;
        target.checkboxOfficial = null;
        target.flagOfficial = null;
        target.beginCity = null;
        target.endCity = null;

        // Each listener is detached before its reference is dropped, so a later click no longer
        // reaches the activity.
        view2131297546.setOnClickListener(null);
        view2131297546 = null;
        view2131297548.setOnClickListener(null);
        view2131297548 = null;
        view2131297551.setOnClickListener(null);
        view2131297551 = null;
    }
}
