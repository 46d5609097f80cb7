/*
 * Connects IdentifySuccessActivity to its layout. It binds no fields, only a debounced click
 * handler on identify_back that calls the activity's onViewClicked. unbind detaches that handler
 * and may run only once.
 */
package com.renlera.czx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlera.czx.R;

public class IdentifySuccessActivity_ViewBinding implements Unbinder {
    private IdentifySuccessActivity target;

    private View view2131296881;

    @UiThread
    public IdentifySuccessActivity_ViewBinding(IdentifySuccessActivity target) {
        // Searches from the window's decor view, so identify_back must be somewhere in the
        // activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IdentifySuccessActivity_ViewBinding(final IdentifySuccessActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.identify_back, "method 'onViewClicked'");
        // Stored only so unbind can remove the listener again.
        view2131296881 = view;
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
        IdentifySuccessActivity target = this.target;
        // Calling unbind twice throws here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        view2131296881.setOnClickListener(null);
        view2131296881 = null;
    }
}
