/*
 * Binds a FriendApplyActivity's toolbar, title, recycler view, slip load layout and loading view
 * to its fields, and routes right_tv clicks to onViewClicked. unbind, allowed once, clears each
 * field, the listener and the kept view.
 */
package com.renlera.czx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlera.czx.R;
import com.renlera.lib.slipload.widget.SlipLoadLayout;
import com.renlera.lib.widget.LoadingView;

public class FriendApplyActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; a null value means the binding is spent.
     */
    private FriendApplyActivity target;

    /**
     * right_tv, kept so unbind can detach its listener.
     */
    private View view2131297441;

    @UiThread
    public FriendApplyActivity_ViewBinding(FriendApplyActivity target) {
        // Searches under the decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FriendApplyActivity_ViewBinding(final FriendApplyActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // Every lookup is required: a missing id or a wrong type fails with a message naming the
        // field.
        target.slipRecyclerView = Utils.findRequiredViewAsType(source, R.id.slip_recycler_view, "field 'slipRecyclerView'", RecyclerView.class);
        target.slipLoadLayout = Utils.findRequiredViewAsType(source, R.id.slip_load_layout, "field 'slipLoadLayout'", SlipLoadLayout.class);
        target.slipLoadingView = Utils.findRequiredViewAsType(source, R.id.slip_loading_view, "field 'slipLoadingView'", LoadingView.class);
        view = Utils.findRequiredView(source, R.id.right_tv, "method 'onViewClicked'");
        view2131297441 = view;
        // Clicks are debounced before they reach onViewClicked, so quick repeats are ignored.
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
        FriendApplyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.title = null;
        target.slipRecyclerView = null;
        target.slipLoadLayout = null;
        target.slipLoadingView = null;

        // Taking off the listener ends its hold on the activity.
        view2131297441.setOnClickListener(null);
        view2131297441 = null;
    }
}
