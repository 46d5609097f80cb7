/*
 * Connects the activity's annotated view fields and its onViewClicked handler to the views of its
 * layout. The one-argument constructor uses the window's decor view as the lookup root. The
 * two-argument constructor finds each id under the given root, assigns the typed view to the
 * matching activity field, and for the five clickable ids keeps the view and attaches a listener
 * that forwards to onViewClicked. unbind reverses all of this and may be called only once.
 */
package com.renlera.czx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlera.czx.R;
import com.renlera.lib.widget.UnScrollGridView;

public class TrunkTypeModelSjrzActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private TrunkTypeModelSjrzActivity target;

    /**
     * Clickable views kept only so that unbind can remove their listeners.
     */
    private View view2131296379;
    private View view2131296380;
    private View view2131296894;
    private View view2131297746;
    private View view2131297571;

    @UiThread
    public TrunkTypeModelSjrzActivity_ViewBinding(TrunkTypeModelSjrzActivity target) {
        // Binds against the whole window, so every id must be present in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TrunkTypeModelSjrzActivity_ViewBinding(final TrunkTypeModelSjrzActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws with the quoted field description when the id is missing or the view
        // has a different type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.useTrunkTypes = Utils.findRequiredViewAsType(source, R.id.use_trunk_types, "field 'useTrunkTypes'", UnScrollGridView.class);
        target.trunkLength = Utils.findRequiredViewAsType(source, R.id.trunk_length, "field 'trunkLength'", UnScrollGridView.class);
        target.trunkType = Utils.findRequiredViewAsType(source, R.id.trunk_type, "field 'trunkType'", UnScrollGridView.class);
        target.otherLayout = Utils.findRequiredViewAsType(source, R.id.other_layout, "field 'otherLayout'", RelativeLayout.class);
        target.valueInput = Utils.findRequiredViewAsType(source, R.id.value_input, "field 'valueInput'", EditText.class);
        // The edit buttons are both fields and click sources: they are looked up once,
        // type-checked by castView, then given a listener.
        view = Utils.findRequiredView(source, R.id.btnEditLength, "field 'mBtnEditLength' and method 'onViewClicked'");
        target.mBtnEditLength = Utils.castView(view, R.id.btnEditLength, "field 'mBtnEditLength'", TextView.class);
        view2131296379 = view;
        // The debouncing listener suppresses rapid repeat clicks before forwarding the view to
        // onViewClicked, which tells the five buttons apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnEditType, "field 'mBtnEditType' and method 'onViewClicked'");
        target.mBtnEditType = Utils.castView(view, R.id.btnEditType, "field 'mBtnEditType'", TextView.class);
        view2131296380 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.useTrunkTypesLl = Utils.findRequiredViewAsType(source, R.id.use_trunk_types_ll, "field 'useTrunkTypesLl'", LinearLayout.class);
        target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
        target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
        // These three ids serve only as click sources and are stored in no activity field.
        view = Utils.findRequiredView(source, R.id.input_hide, "method 'onViewClicked'");
        view2131296894 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.value_save, "method 'onViewClicked'");
        view2131297746 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit_confirm, "method 'onViewClicked'");
        view2131297571 = view;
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
        TrunkTypeModelSjrzActivity target = this.target;
        // A second call throws, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.title = null;
        target.useTrunkTypes = null;
        target.trunkLength = null;
        target.trunkType = null;
        target.otherLayout = null;
        target.valueInput = null;
        target.mBtnEditLength = null;
        target.mBtnEditType = null;
        target.useTrunkTypesLl = null;
        target.text1 = null;
        target.text2 = null;

        // Detaching the listeners drops their references to the activity, which is held by the
        // final target local in each listener.
        view2131296379.setOnClickListener(null);
        view2131296379 = null;
        view2131296380.setOnClickListener(null);
        view2131296380 = null;
        view2131296894.setOnClickListener(null);
        view2131296894 = null;
        view2131297746.setOnClickListener(null);
        view2131297746 = null;
        view2131297571.setOnClickListener(null);
        view2131297571 = null;
    }
}
