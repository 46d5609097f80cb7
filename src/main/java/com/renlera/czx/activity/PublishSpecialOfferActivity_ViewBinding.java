/*
 * Connects PublishSpecialOfferActivity's annotated fields and click handler to its views, and
 * disconnects them again. The constructor looks up each field's view by id and type and fails if
 * one is missing. It then attaches debounced listeners to four views, all forwarding to
 * onViewClicked, which tells them apart by view id. unbind undoes this: it clears the target's
 * fields, detaches the listeners and drops the stored view references, and it can run only once.
 */
package com.renlera.czx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlera.czx.R;
import com.renlera.lib.widget.TextViewPlus;

/**
 * Keeps the target and the four clickable views so that unbind can undo exactly what the
 * constructor set up.
 */
public class PublishSpecialOfferActivity_ViewBinding implements Unbinder {
    private PublishSpecialOfferActivity target;

    private View view2131297142;
    private View view2131297146;
    private View view2131296513;
    private View view2131297553;

    @UiThread
    public PublishSpecialOfferActivity_ViewBinding(PublishSpecialOfferActivity target) {
        // Binds against the activity's window decor view, so the layout must already be set for
        // the lookups to find anything.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublishSpecialOfferActivity_ViewBinding(final PublishSpecialOfferActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if source has no view with the id or the view is of another type; the
        // string only names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.specialOfferBegin = Utils.findRequiredViewAsType(source, R.id.special_offer_begin, "field 'specialOfferBegin'", TextViewPlus.class);
        target.specialOfferEnd = Utils.findRequiredViewAsType(source, R.id.special_offer_end, "field 'specialOfferEnd'", TextViewPlus.class);
        target.paoGoods = Utils.findRequiredViewAsType(source, R.id.pao_goods, "field 'paoGoods'", EditText.class);
        target.heavyGoods = Utils.findRequiredViewAsType(source, R.id.heavy_goods, "field 'heavyGoods'", EditText.class);
        target.residueParking = Utils.findRequiredViewAsType(source, R.id.residue_parking, "field 'residueParking'", EditText.class);
        target.residueTrucks = Utils.findRequiredViewAsType(source, R.id.residue_trucks, "field 'residueTrucks'", EditText.class);
        target.specialTime = Utils.findRequiredViewAsType(source, R.id.special_time, "field 'specialTime'", TextViewPlus.class);
        target.freightDiscount = Utils.findRequiredViewAsType(source, R.id.freight_discount, "field 'freightDiscount'", EditText.class);
        target.noInFee = Utils.findRequiredViewAsType(source, R.id.no_in_fee, "field 'noInFee'", CheckBox.class);
        target.noLoadFee = Utils.findRequiredViewAsType(source, R.id.no_load_fee, "field 'noLoadFee'", CheckBox.class);
        target.noDeliverFee = Utils.findRequiredViewAsType(source, R.id.no_deliver_fee, "field 'noDeliverFee'", CheckBox.class);
        target.canMonthBalance = Utils.findRequiredViewAsType(source, R.id.can_month_balance, "field 'canMonthBalance'", CheckBox.class);
        // The clickable views are kept only so their listeners can be removed later; they are not
        // assigned to any activity field.
        view = Utils.findRequiredView(source, R.id.publish_begin_city, "method 'onViewClicked'");
        view2131297142 = view;
        // DebouncingOnClickListener ignores a click that comes right after another, so a quick
        // double tap on publish runs onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.publish_end_city, "method 'onViewClicked'");
        view2131297146 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm_publish, "method 'onViewClicked'");
        view2131296513 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.special_time_drop, "method 'onViewClicked'");
        view2131297553 = view;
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
        PublishSpecialOfferActivity target = this.target;
        // A second unbind finds target already null and throws instead of repeating the teardown.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest of the teardown so that the check above catches any later call.
        this.target = null;

        // Nulling the fields lets the views be released even while the activity object is still
        // alive.
        target.toolbar = null;
        target.title = null;
        target.specialOfferBegin = null;
        target.specialOfferEnd = null;
        target.paoGoods = null;
        target.heavyGoods = null;
        target.residueParking = null;
        target.residueTrucks = null;
        target.specialTime = null;
        target.freightDiscount = null;
        target.noInFee = null;
        target.noLoadFee = null;
        target.noDeliverFee = null;
        target.canMonthBalance = null;

        // Each listener is removed before its reference is dropped, so the view no longer calls
        // into the activity.
        view2131297142.setOnClickListener(null);
        view2131297142 = null;
        view2131297146.setOnClickListener(null);
        view2131297146 = null;
        view2131296513.setOnClickListener(null);
        view2131296513 = null;
        view2131297553.setOnClickListener(null);
        view2131297553 = null;
    }
}
