/*
 * Binds a FindGoodsActivity's toolbar, tab layout and pager to its fields and sends right_tv
 * clicks to onViewClicked. unbind reverses this once, clearing the fields and the listener.
 */
package com.renlera.czx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlera.czx.R;

public class FindGoodsActivity_ViewBinding implements Unbinder {
    private FindGoodsActivity target;

    /**
     * The right_tv view, held so unbind can detach its listener.
     */
    private View view2131297441;

    @UiThread
    public FindGoodsActivity_ViewBinding(FindGoodsActivity target) {
        // The decor view is the lookup root, so this must run after the activity's layout is in
        // place.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FindGoodsActivity_ViewBinding(final FindGoodsActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.friendTabs = Utils.findRequiredViewAsType(source, R.id.friend_tabs, "field 'friendTabs'", TabLayout.class);
        target.newsViewPager = Utils.findRequiredViewAsType(source, R.id.news_viewPager, "field 'newsViewPager'", ViewPager.class);
        // right_tv is required here even though no field holds it; the binding fails if the layout
        // lacks it.
        view = Utils.findRequiredView(source, R.id.right_tv, "method 'onViewClicked'");
        view2131297441 = view;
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
        FindGoodsActivity target = this.target;
        // A released binding has a null target, so a repeated unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.friendTabs = null;
        target.newsViewPager = null;

        view2131297441.setOnClickListener(null);
        view2131297441 = null;
    }
}
