/*
 * Binds the views of YbSearchLogisticsActivity to its fields and sends cancel_search clicks to
 * onViewClicked, and unbind reverses both steps. The one-argument constructor searches the
 * activity's decor view; the two-argument one takes any root.
 */
package com.renlera.czx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlera.czx.R;
import com.renlera.lib.slipload.widget.SlipLoadLayout;
import com.renlera.lib.widget.LoadingView;

public class YbSearchLogisticsActivity_ViewBinding implements Unbinder {

    private YbSearchLogisticsActivity target;

    /**
     * Kept so that unbind can detach the click listener it set.
     */
    private View view2131296402;

    @UiThread
    public YbSearchLogisticsActivity_ViewBinding(YbSearchLogisticsActivity target) {
        // Uses the window's decor view as the search root for every id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public YbSearchLogisticsActivity_ViewBinding(final YbSearchLogisticsActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails at once, naming the field, if the id is missing or the view has
        // another type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.switchcityInput = Utils.findRequiredViewAsType(source, R.id.switchcity_input, "field 'switchcityInput'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.slip_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.slip_loading_view, "field 'loadingView'", LoadingView.class);
        target.slipLoadLayout = Utils.findRequiredViewAsType(source, R.id.slip_load_layout, "field 'slipLoadLayout'", SlipLoadLayout.class);
        target.markTv = Utils.findRequiredViewAsType(source, R.id.mark_tv, "field 'markTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cancel_search, "method 'onViewClicked'");
        view2131296402 = view;
        // The debouncing listener ignores repeat clicks that arrive in quick succession before
        // passing a click on.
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
        YbSearchLogisticsActivity target = this.target;
        // Clearing target below makes a second unbind throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.switchcityInput = null;
        target.recyclerView = null;
        target.loadingView = null;
        target.slipLoadLayout = null;
        target.markTv = null;

        // Detaches the listener before dropping the reference, so the view no longer calls the
        // activity.
        view2131296402.setOnClickListener(null);
        view2131296402 = null;
    }
}
