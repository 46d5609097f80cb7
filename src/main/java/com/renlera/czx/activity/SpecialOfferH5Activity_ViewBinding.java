/*
 * Connects SpecialOfferH5Activity to its layout. The constructor finds the toolbar and WebView by
 * id under a root view, stores them in the activity, and points the assign, message and share
 * buttons at onViewClicked. unbind clears those fields and detaches the listeners. Every id is
 * required, so a layout missing one fails at bind time with a message naming the field or method.
 */
package com.renlera.czx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlera.czx.R;

public class SpecialOfferH5Activity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which lets a repeated unbind be detected and rejected.
     */
    private SpecialOfferH5Activity target;

    private View view2131297546;
    private View view2131297548;
    private View view2131297551;

    @UiThread
    public SpecialOfferH5Activity_ViewBinding(SpecialOfferH5Activity target) {
        // Searching from the decor view means the activity's content view must be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SpecialOfferH5Activity_ViewBinding(final SpecialOfferH5Activity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.specialWeb = Utils.findRequiredViewAsType(source, R.id.special_web, "field 'specialWeb'", WebView.class);
        view = Utils.findRequiredView(source, R.id.special_assign, "method 'onViewClicked'");
        view2131297546 = view;
        // The debouncing listener drops a second tap delivered before the first is handled, so a
        // double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.special_message, "method 'onViewClicked'");
        view2131297548 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.special_share, "method 'onViewClicked'");
        view2131297551 = view;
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
        SpecialOfferH5Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.specialWeb = null;

        // Detaching the listener stops the button from calling into the activity after unbind.
        view2131297546.setOnClickListener(null);
        view2131297546 = null;
        view2131297548.setOnClickListener(null);
        view2131297548 = null;
        view2131297551.setOnClickListener(null);
        view2131297551 = null;
    }
}
