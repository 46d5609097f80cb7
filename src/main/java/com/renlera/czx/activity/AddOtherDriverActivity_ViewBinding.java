/*
 * Connects an AddOtherDriverActivity to its views. The constructor fills the toolbar, title,
 * recycler view, slip load layout and loading view fields from the window's view tree. unbind
 * clears those fields again, and no click listeners are set here.
 */
package com.renlera.czx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlera.czx.R;
import com.renlera.lib.slipload.widget.SlipLoadLayout;
import com.renlera.lib.widget.LoadingView;

public class AddOtherDriverActivity_ViewBinding implements Unbinder {
    private AddOtherDriverActivity target;

    @UiThread
    public AddOtherDriverActivity_ViewBinding(AddOtherDriverActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddOtherDriverActivity_ViewBinding(AddOtherDriverActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type, so a layout
        // lacking any of these views fails here and not later.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.slipRecyclerView = Utils.findRequiredViewAsType(source, R.id.slip_recycler_view, "field 'slipRecyclerView'", RecyclerView.class);
        target.slipLoadLayout = Utils.findRequiredViewAsType(source, R.id.slip_load_layout, "field 'slipLoadLayout'", SlipLoadLayout.class);
        target.slipLoadingView = Utils.findRequiredViewAsType(source, R.id.slip_loading_view, "field 'slipLoadingView'", LoadingView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddOtherDriverActivity target = this.target;
        // A second unbind is refused, so the fields are not cleared twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.title = null;
        target.slipRecyclerView = null;
        target.slipLoadLayout = null;
        target.slipLoadingView = null;
    }
}
