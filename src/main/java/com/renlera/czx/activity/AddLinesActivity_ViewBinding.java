/*
 * Connects an AddLinesActivity to its views: fills its toolbar, title, beginCity and endCity
 * fields and routes clicks on four views to its onViewClicked method. The constructor looks up
 * every view once, and unbind later clears the same fields and listeners. Any code that uses these
 * fields must run after the binding is built and before unbind.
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

public class AddLinesActivity_ViewBinding implements Unbinder {
    private AddLinesActivity target;
    /**
     * Each click-bound view is kept here so unbind can detach its listener. beginCity and endCity
     * are also stored on the activity, but the add and icon views are kept only here.
     */
    private View view2131296335;
    private View view2131296664;
    private View view2131296300;
    private View view2131296867;

    @UiThread
    public AddLinesActivity_ViewBinding(AddLinesActivity target) {
        // Binds against the whole window, so each id is searched across the activity's full view
        // tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddLinesActivity_ViewBinding(final AddLinesActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // One lookup serves both the field and the click handler. findRequiredView throws if the
        // id is absent from the layout, and castView throws if the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.begin_city, "field 'beginCity' and method 'onViewClicked'");
        target.beginCity = Utils.castView(view, R.id.begin_city, "field 'beginCity'", TextView.class);
        view2131296335 = view;
        // Each of the four listeners calls the same onViewClicked, which must tell the views apart
        // by the view it is passed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.end_city, "field 'endCity' and method 'onViewClicked'");
        target.endCity = Utils.castView(view, R.id.end_city, "field 'endCity'", TextView.class);
        view2131296664 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Used only for clicks, so the found view is not stored on the activity.
        view = Utils.findRequiredView(source, R.id.add_lines, "method 'onViewClicked'");
        view2131296300 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.icon_lines, "method 'onViewClicked'");
        view2131296867 = view;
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
        AddLinesActivity target = this.target;
        // A second unbind fails here instead of running the clearing steps twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.title = null;
        target.beginCity = null;
        target.endCity = null;

        // Removing each listener drops the anonymous class's reference to the activity, which
        // would otherwise stay reachable from the view.
        view2131296335.setOnClickListener(null);
        view2131296335 = null;
        view2131296664.setOnClickListener(null);
        view2131296664 = null;
        view2131296300.setOnClickListener(null);
        view2131296300 = null;
        view2131296867.setOnClickListener(null);
        view2131296867 = null;
    }
}
