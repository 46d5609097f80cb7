/*
 * Connects TrunkNearFragment's annotated view fields and its onViewClicked handler to the views in
 * the layout, and later undoes that connection. The constructor looks up each view by id and
 * assigns it to the fragment. It then routes the three filter buttons to onViewClicked through
 * DebouncingOnClickListener, which drops rapid repeat clicks. unbind clears the same fields and
 * listeners. A second unbind call throws.
 */
package com.renlera.czx.activity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.renlera.czx.R;

public class TrunkNearFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind. Null marks the bindings as already cleared.
     */
    private TrunkNearFragment target;

    /**
     * The three click targets are kept only so that unbind can remove their listeners.
     */
    private View view2131296719;
    private View view2131297593;
    private View view2131297663;

    @UiThread
    public TrunkNearFragment_ViewBinding(final TrunkNearFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from source or the view has the wrong type. The
        // quoted text names the field in that error.
        target.trunkMapview = Utils.findRequiredViewAsType(source, R.id.trunk_mapview, "field 'trunkMapview'", MapView.class);
        target.condition = Utils.findRequiredViewAsType(source, R.id.condition, "field 'condition'", LinearLayout.class);
        target.maskView = Utils.findRequiredView(source, R.id.mask_view, "field 'maskView'");
        target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", FrameLayout.class);
        target.titleFrom = Utils.findRequiredViewAsType(source, R.id.title_from, "field 'titleFrom'", TextView.class);
        target.fromLv = Utils.findRequiredViewAsType(source, R.id.from_lv, "field 'fromLv'", ImageView.class);
        target.titleTarget = Utils.findRequiredViewAsType(source, R.id.title_target, "field 'titleTarget'", TextView.class);
        target.targetIv = Utils.findRequiredViewAsType(source, R.id.target_iv, "field 'targetIv'", ImageView.class);
        target.titleTrunk = Utils.findRequiredViewAsType(source, R.id.title_trunk, "field 'titleTrunk'", TextView.class);
        target.trunkIv = Utils.findRequiredViewAsType(source, R.id.trunk_iv, "field 'trunkIv'", ImageView.class);
        target.titleOrder = Utils.findRequiredViewAsType(source, R.id.title_order, "field 'titleOrder'", TextView.class);
        target.titleOrderIv = Utils.findRequiredViewAsType(source, R.id.title_order_iv, "field 'titleOrderIv'", ImageView.class);
        // The local view is reused for each click target before being saved in its own field.
        view = Utils.findRequiredView(source, R.id.from_city, "method 'onViewClicked'");
        view2131296719 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.target_city, "method 'onViewClicked'");
        view2131297593 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.trunk_type, "method 'onViewClicked'");
        view2131297663 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TrunkNearFragment target = this.target;
        // Guards against a double unbind. Clearing target first means a second call always reaches
        // this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.trunkMapview = null;
        target.condition = null;
        target.maskView = null;
        target.frame = null;
        target.titleFrom = null;
        target.fromLv = null;
        target.titleTarget = null;
        target.targetIv = null;
        target.titleTrunk = null;
        target.trunkIv = null;
        target.titleOrder = null;
        target.titleOrderIv = null;

        // Removing the listeners drops the references from the views back to the fragment.
        view2131296719.setOnClickListener(null);
        view2131296719 = null;
        view2131297593.setOnClickListener(null);
        view2131297593 = null;
        view2131297663.setOnClickListener(null);
        view2131297663 = null;
    }
}
