/*
 * Binds the toolbar, tab layout and pager of a FindGoodsRecordActivity to its fields and clears
 * them in unbind. No click handlers are bound, so no view has to be kept.
 */
package com.renlera.czx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlera.czx.R;

public class FindGoodsRecordActivity_ViewBinding implements Unbinder {
    private FindGoodsRecordActivity target;

    @UiThread
    public FindGoodsRecordActivity_ViewBinding(FindGoodsRecordActivity target) {
        // Looks views up under the window's decor view, which holds the layout only after the
        // content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FindGoodsRecordActivity_ViewBinding(FindGoodsRecordActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.friendTabs = Utils.findRequiredViewAsType(source, R.id.friend_tabs, "field 'friendTabs'", TabLayout.class);
        target.newsViewPager = Utils.findRequiredViewAsType(source, R.id.news_viewPager, "field 'newsViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FindGoodsRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first marks the binding as spent, so a second unbind throws.
        this.target = null;

        target.toolbar = null;
        target.friendTabs = null;
        target.newsViewPager = null;
    }
}
