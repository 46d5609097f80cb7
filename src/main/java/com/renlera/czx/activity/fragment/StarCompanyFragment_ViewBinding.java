/*
 * Binds three views from an inflated layout onto a fragment's fields and later clears them. The
 * constructor looks each one up by id, and unbind() drops the fragment reference and nulls those
 * same fields, so unbind() must follow construction and may run only once.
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

public class StarCompanyFragment_ViewBinding implements Unbinder {
    private StarCompanyFragment target;

    @UiThread
    public StarCompanyFragment_ViewBinding(StarCompanyFragment target, View source) {
        this.target = target;

        // A required lookup fails with an exception when the id is absent or the view is not of
        // the given class; the quoted field name is used in that error message.
        target.slipRecyclerView = Utils.findRequiredViewAsType(source, R.id.slip_recycler_view, "field 'slipRecyclerView'", RecyclerView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.slip_loading_view, "field 'loadingView'", LoadingView.class);
        target.slipLoadLayout = Utils.findRequiredViewAsType(source, R.id.slip_load_layout, "field 'slipLoadLayout'", SlipLoadLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StarCompanyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so a second unbind() finds null at the check
        // above and throws instead of clearing again.
        this.target = null;

        target.slipRecyclerView = null;
        target.loadingView = null;
        target.slipLoadLayout = null;
    }
}
