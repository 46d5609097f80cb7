/*
 * Connects DynamicAlbumFragment to its inflated layout: the constructor looks up five views by id
 * and stores them in the fragment's fields, then routes clicks on the hide and submit buttons to
 * onViewClicked. unbind reverses both steps, clearing the fields and removing the button
 * listeners.
 */
package com.renlera.czx.activity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlera.czx.R;
import com.renlera.lib.slipload.widget.SlipLoadLayout;
import com.renlera.lib.widget.LoadingView;

public class DynamicAlbumFragment_ViewBinding implements Unbinder {
    private DynamicAlbumFragment target;

    /**
     * Kept so unbind can remove the click listeners set on the hide and submit buttons.
     */
    private View view7f0900d3;
    private View view7f0900da;

    @UiThread
    public DynamicAlbumFragment_ViewBinding(final DynamicAlbumFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup fails at once, naming the quoted field, if the layout lacks the id or the
        // view has another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.slip_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.slip_loading_view, "field 'loadingView'", LoadingView.class);
        target.slipLoadLayout = Utils.findRequiredViewAsType(source, R.id.slip_load_layout, "field 'slipLoadLayout'", SlipLoadLayout.class);
        target.commentInput = Utils.findRequiredViewAsType(source, R.id.comment_input, "field 'commentInput'", EditText.class);
        target.commentLayout = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'commentLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.comment_hide, "method 'onViewClicked'");
        view7f0900d3 = view;
        // The debouncing listener drops a repeat click that comes before the previous one is
        // handled, and passes the clicked view so onViewClicked can tell the buttons apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.comment_submit, "method 'onViewClicked'");
        view7f0900da = view;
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
        DynamicAlbumFragment target = this.target;
        // A second unbind call throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.loadingView = null;
        target.slipLoadLayout = null;
        target.commentInput = null;
        target.commentLayout = null;

        // Removing the listeners stops the buttons keeping the fragment reachable through their
        // handlers.
        view7f0900d3.setOnClickListener(null);
        view7f0900d3 = null;
        view7f0900da.setOnClickListener(null);
        view7f0900da = null;
    }
}
