/*
 * Binds GoodsDetailH5Activity's toolbar, title, share icon, close button and cargoWeb WebView. It
 * routes taps on right_iv, left_close_iv, give_price and pay_deposit to the activity's
 * onViewClicked through debounced listeners that capture the activity. The constructor needs the
 * layout already in the window. unbind, allowed only once, nulls the fields and detaches those
 * listeners.
 */
package com.renlera.czx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlera.czx.R;

public class GoodsDetailH5Activity_ViewBinding implements Unbinder {
	private GoodsDetailH5Activity target;

	/**
	 * Views whose listeners unbind later removes: right_iv here, left_close_iv next, and
	 * give_price and pay_deposit in the fields after the constructor.
	 */
	private View view2131297437;

	private View view2131296922;

	/**
	 * Uses the window's decor view as the lookup root, so each ID below must exist in the
	 * activity's layout, or construction throws IllegalStateException.
	 */
	@UiThread
	public GoodsDetailH5Activity_ViewBinding(GoodsDetailH5Activity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public GoodsDetailH5Activity_ViewBinding(final GoodsDetailH5Activity target, View source) {
		this.target = target;

		View view;
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
		view = Utils.findRequiredView(source, R.id.right_iv, "field 'rightIv' and method 'onViewClicked'");
		target.rightIv = Utils.castView(view, R.id.right_iv, "field 'rightIv'", ImageView.class);
		view2131297437 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// left_close_iv is both an ImageButton field and a click target, so a single lookup serves
		// the cast and the listener.
		view = Utils.findRequiredView(source, R.id.left_close_iv, "field 'left_close_iv' and method 'onViewClicked'");
		target.left_close_iv = Utils.castView(view, R.id.left_close_iv, "field 'left_close_iv'", ImageButton.class);
		view2131296922 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.cargoWeb = Utils.findRequiredViewAsType(source, R.id.cargo_web, "field 'cargoWeb'", WebView.class);
		// give_price and pay_deposit get no field, yet a missing ID still throws here; their taps
		// reach onViewClicked like the others.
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

	private View view2131296782;

	private View view2131297096;

	/**
	 * target is nulled first, so a second call throws instead of working on nulled views;
	 * detaching the listeners drops their captured reference to the activity.
	 */
	@Override
	@CallSuper
	public void unbind() {
		GoodsDetailH5Activity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbar = null;
		target.title = null;
		target.rightIv = null;
		target.left_close_iv = null;
		target.cargoWeb = null;

		view2131297437.setOnClickListener(null);
		view2131297437 = null;
		view2131296922.setOnClickListener(null);
		view2131296922 = null;
		view2131296782.setOnClickListener(null);
		view2131296782 = null;
		view2131297096.setOnClickListener(null);
		view2131297096 = null;
	}
}
