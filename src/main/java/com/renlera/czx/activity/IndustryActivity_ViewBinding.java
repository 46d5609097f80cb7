/*
 * Wires IndustryActivity to its layout. It finds the toolbar, title, grid, refresh layout and
 * loading view and assigns them to the activity. right_tv is both a bound field and a debounced
 * click source forwarding to onViewClicked. unbind nulls every field, detaches the listener and
 * throws if called again.
 */
package com.renlera.czx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlera.czx.R;
import com.renlera.lib.slipload.widget.SlipLoadLayout;
import com.renlera.lib.widget.LoadingView;

public class IndustryActivity_ViewBinding implements Unbinder {
    private IndustryActivity target;

    private View view2131297441;

    @UiThread
    public IndustryActivity_ViewBinding(IndustryActivity target) {
        // The single-argument form searches from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IndustryActivity_ViewBinding(final IndustryActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // right_tv serves as both a field and a click target. It is looked up once, then cast for
        // the field, so the field and the listener share one view.
        view = Utils.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onViewClicked'");
        target.rightTv = Utils.castView(view, R.id.right_tv, "field 'rightTv'", TextView.class);
        // Kept so unbind can clear the listener even after target.rightTv is nulled.
        view2131297441 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.slipRecyclerView = Utils.findRequiredViewAsType(source, R.id.slip_recycler_view, "field 'slipRecyclerView'", GridView.class);
        target.slipLoadLayout = Utils.findRequiredViewAsType(source, R.id.slip_load_layout, "field 'slipLoadLayout'", SlipLoadLayout.class);
        target.slipLoadingView = Utils.findRequiredViewAsType(source, R.id.slip_loading_view, "field 'slipLoadingView'", LoadingView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IndustryActivity target = this.target;
        // Clearing target first means any later unbind call fails here instead of touching fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.title = null;
        target.rightTv = null;
        target.slipRecyclerView = null;
        target.slipLoadLayout = null;
        target.slipLoadingView = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        view2131297441.setOnClickListener(null);
        view2131297441 = null;
    }
}
