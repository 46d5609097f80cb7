/*
 * Binds the views of a goods detail screen to GoodsDetailActivity fields and sends taps on four of
 * them to its onViewClicked, following ButterKnife's Unbinder contract. The two-argument
 * constructor looks up each view once by ID under a source view, assigns the typed fields, and
 * attaches debounced click listeners that capture the activity. It keeps the clickable views in
 * its own fields. unbind may run only once; it nulls the activity's view fields and detaches every
 * listener, so the views no longer reference the activity.
 */
package com.renlera.czx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlera.czx.R;
import com.renlera.lib.widget.UnScrollGridView;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
	/**
	 * The activity that receives the views; the constructor sets it and unbind nulls it, and
	 * unbind uses that null to detect a second call.
	 */
	private GoodsDetailActivity target;

	/**
	 * Holds the right_iv view so unbind can remove its click listener; the other view fields serve
	 * user_header, give_price and pay_deposit the same way.
	 */
	private View view2131297437;

	private View view2131297726;

	private View view2131296782;

	/**
	 * Searches the window's whole decor view, so every bound ID must be somewhere in the
	 * activity's window.
	 */
	@UiThread
	public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	/**
	 * Each findRequired call throws IllegalStateException naming the field or method when the ID
	 * is absent, and the AsType and castView forms also fail on a view of another class. A layout
	 * change that drops or retypes one of these views therefore fails here, when the screen opens.
	 */
	@UiThread
	public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
		this.target = target;

		View view;
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
		// right_iv is both a field and a click target, so it is looked up once, cast for the
		// field, and then given a listener.
		view = Utils.findRequiredView(source, R.id.right_iv, "field 'rightIv' and method 'onViewClicked'");
		target.rightIv = Utils.castView(view, R.id.right_iv, "field 'rightIv'", ImageView.class);
		view2131297437 = view;
		// DebouncingOnClickListener drops taps that arrive before the previous one has been
		// handled, so a quick double tap calls onViewClicked only once; p0 is the tapped view, and
		// the activity switches on its ID.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.beginCity = Utils.findRequiredViewAsType(source, R.id.begin_city, "field 'beginCity'", TextView.class);
		target.endCity = Utils.findRequiredViewAsType(source, R.id.end_city, "field 'endCity'", TextView.class);
		target.publishTime = Utils.findRequiredViewAsType(source, R.id.publish_time, "field 'publishTime'", TextView.class);
		target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
		target.goodsVolumeWeight = Utils.findRequiredViewAsType(source, R.id.goods_volume_weight, "field 'goodsVolumeWeight'", TextView.class);
		target.goodsLwh = Utils.findRequiredViewAsType(source, R.id.goods_lwh, "field 'goodsLwh'", TextView.class);
		target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
		target.trunkLength = Utils.findRequiredViewAsType(source, R.id.trunk_length, "field 'trunkLength'", TextView.class);
		target.trunkType = Utils.findRequiredViewAsType(source, R.id.trunk_type, "field 'trunkType'", TextView.class);
		target.loadingTime = Utils.findRequiredViewAsType(source, R.id.loading_time, "field 'loadingTime'", TextView.class);
		target.unloadingTime = Utils.findRequiredViewAsType(source, R.id.unloading_time, "field 'unloadingTime'", TextView.class);
		target.loadingTimes = Utils.findRequiredViewAsType(source, R.id.loading_times, "field 'loadingTimes'", TextView.class);
		target.payType = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'payType'", TextView.class);
		target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
		target.invoice = Utils.findRequiredViewAsType(source, R.id.invoice, "field 'invoice'", TextView.class);
		view = Utils.findRequiredView(source, R.id.user_header, "field 'userHeader' and method 'onViewClicked'");
		target.userHeader = Utils.castView(view, R.id.user_header, "field 'userHeader'", ImageView.class);
		view2131297726 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
		target.userInfo = Utils.findRequiredViewAsType(source, R.id.user_info, "field 'userInfo'", TextView.class);
		target.userDesc = Utils.findRequiredViewAsType(source, R.id.user_desc, "field 'userDesc'", TextView.class);
		target.userFlag = Utils.findRequiredViewAsType(source, R.id.user_flag, "field 'userFlag'", TextView.class);
		target.goodsPhotos = Utils.findRequiredViewAsType(source, R.id.goods_photos, "field 'goodsPhotos'", UnScrollGridView.class);
		// give_price and pay_deposit need only click handling, so no activity field receives them,
		// yet a missing ID still throws.
		view = Utils.findRequiredView(source, R.id.give_price, "method 'onViewClicked'");
		view2131296782 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.pay_deposit, "method 'onViewClicked'");
		view2131297096 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	private View view2131297096;

	/**
	 * this.target is cleared first, so a repeated call throws instead of working on views that are
	 * already nulled.
	 */
	@Override
	@CallSuper
	public void unbind() {
		GoodsDetailActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbar = null;
		target.title = null;
		target.rightIv = null;
		target.beginCity = null;
		target.endCity = null;
		target.publishTime = null;
		target.goodsName = null;
		target.goodsVolumeWeight = null;
		target.goodsLwh = null;
		target.goodsPrice = null;
		target.trunkLength = null;
		target.trunkType = null;
		target.loadingTime = null;
		target.unloadingTime = null;
		target.loadingTimes = null;
		target.payType = null;
		target.remark = null;
		target.invoice = null;
		target.userHeader = null;
		target.userName = null;
		target.userInfo = null;
		target.userDesc = null;
		target.userFlag = null;
		target.goodsPhotos = null;

		// Each listener captures the activity, so it must be removed; otherwise the views would
		// keep the activity reachable after unbinding.
		view2131297437.setOnClickListener(null);
		view2131297437 = null;
		view2131297726.setOnClickListener(null);
		view2131297726 = null;
		view2131296782.setOnClickListener(null);
		view2131296782 = null;
		view2131297096.setOnClickListener(null);
		view2131297096 = null;
	}
}
