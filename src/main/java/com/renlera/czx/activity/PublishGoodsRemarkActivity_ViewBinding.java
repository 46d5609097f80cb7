/*
 * Binds PublishGoodsRemarkActivity's four view fields and routes clicks from the seven phrase
 * buttons and the submit button to its onViewClicked, which tells them apart by view id. Each
 * clickable view is kept in a field so unbind can detach its listener later. unbind clears the
 * target before anything else, so a second call throws instead of running twice.
 */
package com.renlera.czx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlera.czx.R;
import com.renlera.lib.widget.UnScrollGridView;

public class PublishGoodsRemarkActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a null value marks the bindings as already cleared.
     */
    private PublishGoodsRemarkActivity target;

    /**
     * Held only so unbind can remove the click listener from each view.
     */
    private View view2131297738;
    private View view2131297739;
    private View view2131297740;
    private View view2131297741;
    private View view2131297742;
    private View view2131297743;
    private View view2131297744;
    private View view2131297571;

    @UiThread
    public PublishGoodsRemarkActivity_ViewBinding(PublishGoodsRemarkActivity target) {
        // Looks views up under the window's decor view, so the activity's content view must
        // already be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublishGoodsRemarkActivity_ViewBinding(final PublishGoodsRemarkActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.goodsRemark = Utils.findRequiredViewAsType(source, R.id.goods_remark, "field 'goodsRemark'", EditText.class);
        target.goodsPhotos = Utils.findRequiredViewAsType(source, R.id.goods_photos, "field 'goodsPhotos'", UnScrollGridView.class);
        // Fails early if a button is missing, naming the method it was meant to call.
        view = Utils.findRequiredView(source, R.id.usually_word1, "method 'onViewClicked'");
        view2131297738 = view;
        // DebouncingOnClickListener drops a click that comes right after another one, so a fast
        // double tap on submit does not start two upload runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.usually_word2, "method 'onViewClicked'");
        view2131297739 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.usually_word3, "method 'onViewClicked'");
        view2131297740 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.usually_word4, "method 'onViewClicked'");
        view2131297741 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.usually_word5, "method 'onViewClicked'");
        view2131297742 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.usually_word6, "method 'onViewClicked'");
        view2131297743 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.usually_word7, "method 'onViewClicked'");
        view2131297744 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit_confirm, "method 'onViewClicked'");
        view2131297571 = view;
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
        // The field is copied to a local and cleared first, so a repeated call hits the null
        // check.
        PublishGoodsRemarkActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references stops the activity's fields from holding views once the
        // bindings are cleared.
        target.toolbar = null;
        target.title = null;
        target.goodsRemark = null;
        target.goodsPhotos = null;

        // Each listener is removed before the view is released, because every listener holds the
        // target activity.
        view2131297738.setOnClickListener(null);
        view2131297738 = null;
        view2131297739.setOnClickListener(null);
        view2131297739 = null;
        view2131297740.setOnClickListener(null);
        view2131297740 = null;
        view2131297741.setOnClickListener(null);
        view2131297741 = null;
        view2131297742.setOnClickListener(null);
        view2131297742 = null;
        view2131297743.setOnClickListener(null);
        view2131297743 = null;
        view2131297744.setOnClickListener(null);
        view2131297744 = null;
        view2131297571.setOnClickListener(null);
        view2131297571 = null;
    }
}
