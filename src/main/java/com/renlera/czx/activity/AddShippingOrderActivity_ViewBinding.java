/*
 * Connects an AddShippingOrderActivity to its views. The constructor fills the toolbar, title,
 * right text view, swipe recycler view, slip load layout and loading view fields, and sends clicks
 * on the right text view to onViewClicked. unbind clears the same fields and removes that
 * listener, and it may be called only once.
 */
package com.renlera.czx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlera.czx.R;
import com.renlera.lib.slipload.widget.SlipLoadLayout;
import com.renlera.lib.widget.LoadingView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class AddShippingOrderActivity_ViewBinding implements Unbinder {
    private AddShippingOrderActivity target;
    private View view2131297441;

    @UiThread
    public AddShippingOrderActivity_ViewBinding(AddShippingOrderActivity target) {
        // Binds against the decor view, so ids are looked up across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddShippingOrderActivity_ViewBinding(final AddShippingOrderActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // The right text view is both a field and the click source. The lookup throws if it is
        // absent, and castView throws if it is not a TextView.
        view = Utils.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onViewClicked'");
        target.rightTv = Utils.castView(view, R.id.right_tv, "field 'rightTv'", TextView.class);
        // Kept so unbind can detach the listener from this exact view.
        view2131297441 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view on, and onViewClicked checks its id before acting.
                target.onViewClicked(p0);
            }
        });
        // Expects the swipe-menu recycler type, so a plain RecyclerView under this id fails the
        // type check here.
        target.slipRecyclerView = Utils.findRequiredViewAsType(source, R.id.slip_recycler_view, "field 'slipRecyclerView'", SwipeMenuRecyclerView.class);
        target.slipLoadLayout = Utils.findRequiredViewAsType(source, R.id.slip_load_layout, "field 'slipLoadLayout'", SlipLoadLayout.class);
        target.slipLoadingView = Utils.findRequiredViewAsType(source, R.id.slip_loading_view, "field 'slipLoadingView'", LoadingView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddShippingOrderActivity target = this.target;
        // Clearing twice is refused with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.title = null;
        target.rightTv = null;
        target.slipRecyclerView = null;
        target.slipLoadLayout = null;
        target.slipLoadingView = null;

        // Detaching the listener drops the anonymous class's reference to the activity, so the
        // view no longer keeps it reachable.
        view2131297441.setOnClickListener(null);
        view2131297441 = null;
    }
}
