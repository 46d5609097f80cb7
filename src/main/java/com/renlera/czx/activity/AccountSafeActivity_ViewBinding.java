/*
 * Binds the account-safety screen's toolbar, title and three TextViewPlus fields from a view tree,
 * and sends clicks on four rows to target.onViewClicked through debouncing listeners. The
 * one-argument constructor uses the window's decor view as the root to search. unbind clears every
 * bound field and detaches each listener, and it may run only once per binding.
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
import com.renlera.lib.widget.TextViewPlus;

public class AccountSafeActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null here marks the binding as already cleared.
     */
    private AccountSafeActivity target;

    /**
     * The four row views are kept only so unbind can detach their click listeners.
     */
    private View view2131296270;
    private View view2131296273;
    private View view2131296272;
    private View view2131296271;

    @UiThread
    public AccountSafeActivity_ViewBinding(AccountSafeActivity target) {
        // The decor view covers the whole window, so the activity's content view must already be
        // set, or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountSafeActivity_ViewBinding(final AccountSafeActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is not found or the view is not of the given type;
        // the quoted string names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.accountSafeMobile = Utils.findRequiredViewAsType(source, R.id.account_safe_mobile, "field 'accountSafeMobile'", TextViewPlus.class);
        target.accountSafeWx = Utils.findRequiredViewAsType(source, R.id.account_safe_wx, "field 'accountSafeWx'", TextViewPlus.class);
        target.accountSafeQq = Utils.findRequiredViewAsType(source, R.id.account_safe_qq, "field 'accountSafeQq'", TextViewPlus.class);
        // All four rows call the same onViewClicked and pass the clicked view, so the row can be
        // told apart by that view.
        view = Utils.findRequiredView(source, R.id.account_rl_mobile, "method 'onViewClicked'");
        view2131296270 = view;
        // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap
        // gives one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.account_rl_wechat, "method 'onViewClicked'");
        view2131296273 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.account_rl_qq, "method 'onViewClicked'");
        view2131296272 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.account_rl_pass, "method 'onViewClicked'");
        view2131296271 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountSafeActivity target = this.target;
        // A second call throws, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.title = null;
        target.accountSafeMobile = null;
        target.accountSafeWx = null;
        target.accountSafeQq = null;

        // Detaching the listeners drops the anonymous classes' references to the activity.
        view2131296270.setOnClickListener(null);
        view2131296270 = null;
        view2131296273.setOnClickListener(null);
        view2131296273 = null;
        view2131296272.setOnClickListener(null);
        view2131296272 = null;
        view2131296271.setOnClickListener(null);
        view2131296271 = null;
    }
}
