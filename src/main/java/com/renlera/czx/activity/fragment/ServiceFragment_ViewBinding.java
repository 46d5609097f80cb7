/*
 * Connects a ServiceFragment's view fields to the views with matching ids inside a source view,
 * and forwards clicks on right_tv to onViewClicked; unbind undoes both. Each lookup is required,
 * so a missing id or a view of the wrong type fails during construction, with the field name
 * quoted in the message.
 */
package com.renlera.czx.activity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlera.czx.R;
import com.renlera.lib.banner.BannerView;
import com.renlera.lib.widget.UnScrollGridView;

public class ServiceFragment_ViewBinding implements Unbinder {
    private ServiceFragment target;

    /**
     * Keeps the right_tv view so that unbind can remove its click listener.
     */
    private View view2131297441;

    @UiThread
    public ServiceFragment_ViewBinding(final ServiceFragment target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.contentBanner = Utils.findRequiredViewAsType(source, R.id.content_banner, "field 'contentBanner'", BannerView.class);
        target.serviceNews = Utils.findRequiredViewAsType(source, R.id.service_news, "field 'serviceNews'", ListView.class);
        target.serviceMenu = Utils.findRequiredViewAsType(source, R.id.service_menu, "field 'serviceMenu'", UnScrollGridView.class);
        target.leftBanner = Utils.findRequiredViewAsType(source, R.id.left_banner, "field 'leftBanner'", ImageView.class);
        target.rightBanner = Utils.findRequiredViewAsType(source, R.id.right_banner, "field 'rightBanner'", ImageView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.ns_service, "field 'scrollView'", NestedScrollView.class);
        view = Utils.findRequiredView(source, R.id.right_tv, "method 'onViewClicked'");
        view2131297441 = view;
        // DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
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
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once. After unbind, the fragment's bound fields read null.
        ServiceFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.title = null;
        target.contentBanner = null;
        target.serviceNews = null;
        target.serviceMenu = null;
        target.leftBanner = null;
        target.rightBanner = null;
        target.scrollView = null;
        view2131297441.setOnClickListener(null);
        view2131297441 = null;
    }
}
