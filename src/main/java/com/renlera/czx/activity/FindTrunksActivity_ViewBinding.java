/*
 * Binds a FindTrunksActivity's toolbar, tabs, pager and right_iv button to its fields and routes
 * right_iv clicks to onViewClicked. One right_iv view serves both roles and is kept for unbind.
 * unbind clears the fields and the listener, and it may run only once.
 */
package com.renlera.czx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlera.czx.R;

public class FindTrunksActivity_ViewBinding implements Unbinder {
    private FindTrunksActivity target;

    /**
     * right_iv, retained so unbind can remove its click listener.
     */
    private View view2131297437;

    @UiThread
    public FindTrunksActivity_ViewBinding(FindTrunksActivity target) {
        // Resolves views from the decor view, so call it only once the layout is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FindTrunksActivity_ViewBinding(final FindTrunksActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.friendTabs = Utils.findRequiredViewAsType(source, R.id.friend_tabs, "field 'friendTabs'", TabLayout.class);
        target.newsViewPager = Utils.findRequiredViewAsType(source, R.id.news_viewPager, "field 'newsViewPager'", ViewPager.class);
        // One lookup serves both the field and the handler; the description names both uses, so a
        // missing id reports both.
        view = Utils.findRequiredView(source, R.id.right_iv, "field 'rightIv' and method 'onViewClicked'");
        // The cast fails with an error naming rightIv if right_iv is not an ImageButton.
        target.rightIv = Utils.castView(view, R.id.right_iv, "field 'rightIv'", ImageButton.class);
        view2131297437 = view;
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
        FindTrunksActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.friendTabs = null;
        target.newsViewPager = null;
        target.rightIv = null;

        view2131297437.setOnClickListener(null);
        view2131297437 = null;
    }
}
