/*
 * Connects an ExtendCircleActivity to its layout. The constructor fills the toolbar, title, tab
 * and pager fields from the given root view and routes clicks on search_user to onViewClicked, and
 * unbind clears all of these again. The binding holds the target until unbind, which may be called
 * only once.
 */
package com.renlera.czx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlera.czx.R;

public class ExtendCircleActivity_ViewBinding implements Unbinder {
    private ExtendCircleActivity target;

    /**
     * Kept only so unbind can take the click listener off the search_user view.
     */
    private View view2131297487;

    @UiThread
    public ExtendCircleActivity_ViewBinding(ExtendCircleActivity target) {
        // Searches the window's decor view, so the content view must already be set or the
        // required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExtendCircleActivity_ViewBinding(final ExtendCircleActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.extendTabs = Utils.findRequiredViewAsType(source, R.id.extend_tabs, "field 'extendTabs'", TabLayout.class);
        target.extendContent = Utils.findRequiredViewAsType(source, R.id.extend_content, "field 'extendContent'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.search_user, "method 'onViewClicked'");
        view2131297487 = view;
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
        ExtendCircleActivity target = this.target;
        // Nulling the target first makes any second unbind throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.title = null;
        target.extendTabs = null;
        target.extendContent = null;

        // Dropping the listener releases the anonymous listener's reference to the activity.
        view2131297487.setOnClickListener(null);
        view2131297487 = null;
    }
}
