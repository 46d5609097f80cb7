/*
 * Connects TrunkTypeModelActivity's annotated fields to views found under a root view and routes
 * clicks on the edit, hide, save and submit views to its onViewClicked. Each required lookup fails
 * with the quoted field or method description if the view is missing or has the wrong type. unbind
 * clears those fields and listeners and rejects a second call.
 */
package com.renlera.czx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlera.czx.R;
import com.renlera.lib.widget.UnScrollGridView;

/**
 * 车长车型
 */
public class TrunkTypeModelActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind; that null is how a repeated unbind is detected.
     */
    private TrunkTypeModelActivity target;

    /**
     * These five fields keep the clicked views so unbind can detach their listeners; each is set
     * once in the constructor.
     */
    private View view2131296379;
    private View view2131296380;
    private View view2131296894;
    private View view2131297746;
    private View view2131297571;

    @UiThread
    public TrunkTypeModelActivity_ViewBinding(TrunkTypeModelActivity target) {
        // Binds against the activity window's decor view, so the activity's content view has to be
        // set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TrunkTypeModelActivity_ViewBinding(final TrunkTypeModelActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.useTrunkTypes = Utils.findRequiredViewAsType(source, R.id.use_trunk_types, "field 'useTrunkTypes'", UnScrollGridView.class);
        target.trunkLength = Utils.findRequiredViewAsType(source, R.id.trunk_length, "field 'trunkLength'", UnScrollGridView.class);
        target.trunkType = Utils.findRequiredViewAsType(source, R.id.trunk_type, "field 'trunkType'", UnScrollGridView.class);
        target.otherLayout = Utils.findRequiredViewAsType(source, R.id.other_layout, "field 'otherLayout'", RelativeLayout.class);
        target.valueInput = Utils.findRequiredViewAsType(source, R.id.value_input, "field 'valueInput'", EditText.class);
        // btnEditLength both fills a field and gets a click listener, so it is found once as a
        // plain View and then cast to TextView.
        view = Utils.findRequiredView(source, R.id.btnEditLength, "field 'mBtnEditLength' and method 'onViewClicked'");
        target.mBtnEditLength = Utils.castView(view, R.id.btnEditLength, "field 'mBtnEditLength'", TextView.class);
        view2131296379 = view;
        // ButterKnife's DebouncingOnClickListener drops a click that arrives right after another,
        // then hands the view to onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnEditType, "field 'mBtnEditType' and method 'onViewClicked'");
        target.mBtnEditType = Utils.castView(view, R.id.btnEditType, "field 'mBtnEditType'", TextView.class);
        view2131296380 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.useTrunkTypesLl = Utils.findRequiredViewAsType(source, R.id.use_trunk_types_ll, "field 'useTrunkTypesLl'", LinearLayout.class);
        target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
        target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
        // input_hide, value_save and submit_confirm fill no field; only their click listener and
        // the stored view are kept.
        view = Utils.findRequiredView(source, R.id.input_hide, "method 'onViewClicked'");
        view2131296894 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.value_save, "method 'onViewClicked'");
        view2131297746 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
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
        TrunkTypeModelActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.title = null;
        target.useTrunkTypes = null;
        target.trunkLength = null;
        target.trunkType = null;
        target.otherLayout = null;
        target.valueInput = null;
        target.mBtnEditLength = null;
        target.mBtnEditType = null;
        target.useTrunkTypesLl = null;
        target.text1 = null;
        target.text2 = null;

        // Listeners are removed before the stored references are dropped, because afterward
        // nothing else holds those views here.
        view2131296379.setOnClickListener(null);
        view2131296379 = null;
        view2131296380.setOnClickListener(null);
        view2131296380 = null;
        view2131296894.setOnClickListener(null);
        view2131296894 = null;
        view2131297746.setOnClickListener(null);
        view2131297746 = null;
        view2131297571.setOnClickListener(null);
        view2131297571 = null;
    }
}
