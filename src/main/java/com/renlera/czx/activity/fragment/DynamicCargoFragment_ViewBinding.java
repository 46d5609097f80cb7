/*
 * Binds DynamicCargoFragment's recycler view, loading view and slip-load layout by id in the
 * constructor and clears them again in unbind; no click handlers are set.
 */
package com.renlera.czx.activity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlera.czx.R;
import com.renlera.lib.slipload.widget.SlipLoadLayout;
import com.renlera.lib.widget.LoadingView;

public class DynamicCargoFragment_ViewBinding implements Unbinder {
    private DynamicCargoFragment target;

    @UiThread
    public DynamicCargoFragment_ViewBinding(DynamicCargoFragment target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, when the id is missing from the layout or the view
        // has another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.slip_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.slip_loading_view, "field 'loadingView'", LoadingView.class);
        target.slipLoadLayout = Utils.findRequiredViewAsType(source, R.id.slip_load_layout, "field 'slipLoadLayout'", SlipLoadLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DynamicCargoFragment target = this.target;
        // Unbinding twice throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.loadingView = null;
        target.slipLoadLayout = null;
    }
}
