/*
 * Connects SwitchCityActivity's annotated view fields and its cancel-search click handler to the
 * views under a root, and undoes that on unbind. The constructor looks up each view by id and
 * casts it, failing when one is absent or of another type. unbind nulls the same fields, detaches
 * the click listener, and can run only once.
 */
package com.renlera.czx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlera.czx.R;
import com.renlera.czx.widget.CityNavigation;

public class SwitchCityActivity_ViewBinding implements Unbinder {
  private SwitchCityActivity target;

  private View cancelSearchView;

  @UiThread
  public SwitchCityActivity_ViewBinding(SwitchCityActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwitchCityActivity_ViewBinding(final SwitchCityActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.slip_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.letterNavi = Utils.findRequiredViewAsType(source, R.id.letter_navi, "field 'letterNavi'", CityNavigation.class);
    target.letterNotice = Utils.findRequiredViewAsType(source, R.id.letter_notice, "field 'letterNotice'", TextView.class);
    target.switchcityInput = Utils.findRequiredViewAsType(source, R.id.switchcity_input, "field 'switchcityInput'", EditText.class);
    // The same view also goes into cancelSearchView, so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.cancel_search, "field 'cancelSearch' and method 'onViewClicked'");
    target.cancelSearch = Utils.castView(view, R.id.cancel_search, "field 'cancelSearch'", ImageView.class);
    cancelSearchView = view;
    // Clicks reach onViewClicked through ButterKnife's debouncing listener, which suppresses rapid
    // repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.allcityView = Utils.findRequiredViewAsType(source, R.id.allcity_view, "field 'allcityView'", RelativeLayout.class);
    target.cityResult = Utils.findRequiredViewAsType(source, R.id.city_result, "field 'cityResult'", ListView.class);
    target.searchcityView = Utils.findRequiredViewAsType(source, R.id.searchcity_view, "field 'searchcityView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchCityActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.letterNavi = null;
    target.letterNotice = null;
    target.switchcityInput = null;
    target.cancelSearch = null;
    target.allcityView = null;
    target.cityResult = null;
    target.searchcityView = null;

    cancelSearchView.setOnClickListener(null);
    cancelSearchView = null;
  }
}
