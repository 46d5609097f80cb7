/*
 * Binds six views of YbbMyPublishCargoActivity to its fields by id, and unbind sets them back to
 * null. The one-argument constructor searches the activity's decor view. No click listeners are
 * set, so unbind has nothing to detach.
 */
package com.renlera.czx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlera.czx.R;
import com.renlera.lib.slipload.widget.SlipLoadLayout;
import com.renlera.lib.widget.LoadingView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class YbbMyPublishCargoActivity_ViewBinding implements Unbinder {

    private YbbMyPublishCargoActivity target;

    @UiThread
    public YbbMyPublishCargoActivity_ViewBinding(YbbMyPublishCargoActivity target) {
        // The window's decor view is the root searched for every id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public YbbMyPublishCargoActivity_ViewBinding(YbbMyPublishCargoActivity target, View source) {
        this.target = target;

        // Each lookup fails at once, naming the field, if the id is missing or the view has
        // another type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
        target.slipRecyclerView = Utils.findRequiredViewAsType(source, R.id.slip_recycler_view, "field 'slipRecyclerView'", SwipeMenuRecyclerView.class);
        target.slipLoadLayout = Utils.findRequiredViewAsType(source, R.id.slip_load_layout, "field 'slipLoadLayout'", SlipLoadLayout.class);
        target.slipLoadingView = Utils.findRequiredViewAsType(source, R.id.slip_loading_view, "field 'slipLoadingView'", LoadingView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        YbbMyPublishCargoActivity target = this.target;
        // target is cleared below, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.title = null;
        target.rightTv = null;
        target.slipRecyclerView = null;
        target.slipLoadLayout = null;
        target.slipLoadingView = null;
    }
}
