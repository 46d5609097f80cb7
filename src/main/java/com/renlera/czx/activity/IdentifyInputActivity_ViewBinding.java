/*
 * Wires an IdentifyInputActivity to its layout. It finds the toolbar, the title and the two
 * ClearableEditText inputs under a source view and stores them in the activity's fields. It also
 * attaches a debounced click handler on next_confirm that forwards to the activity's
 * onViewClicked. unbind reverses both steps and may run only once.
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
import com.renlera.lib.widget.ClearableEditText;

public class IdentifyInputActivity_ViewBinding implements Unbinder {
    private IdentifyInputActivity target;

    private View view2131297043;

    @UiThread
    public IdentifyInputActivity_ViewBinding(IdentifyInputActivity target) {
        // Uses the window's decor view as the root, so every lookup searches the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IdentifyInputActivity_ViewBinding(final IdentifyInputActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.inputRealname = Utils.findRequiredViewAsType(source, R.id.input_realname, "field 'inputRealname'", ClearableEditText.class);
        target.inputIdno = Utils.findRequiredViewAsType(source, R.id.input_idno, "field 'inputIdno'", ClearableEditText.class);
        view = Utils.findRequiredView(source, R.id.next_confirm, "method 'onViewClicked'");
        // Keeps the clicked view so unbind can detach its listener after the activity fields are
        // cleared.
        view2131297043 = view;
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
        IdentifyInputActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.title = null;
        target.inputRealname = null;
        target.inputIdno = null;

        view2131297043.setOnClickListener(null);
        view2131297043 = null;
    }
}
