/*
 * Looks up each widget the activity declares in the given root view and stores it in the matching
 * field of the activity, throwing an exception that names the field if an id is missing or has the
 * wrong type. The one clickable view, the cancel-search icon, is also kept here so that unbind can
 * detach its listener. The root must already hold the activity's layout. unbind reverses all of
 * this and can succeed only once.
 */
package com.renlera.czx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlera.czx.R;
import com.renlera.lib.widget.UnScrollGridView;

public class SwitchCityNewActivity_ViewBinding implements Unbinder {
  private SwitchCityNewActivity target;

  /**
   * Holds the cancel-search view so unbind can remove its click listener; the same object is also
   * stored in target.cancelSearch.
   */
  private View view2131296402;

  @UiThread
  public SwitchCityNewActivity_ViewBinding(SwitchCityNewActivity target) {
    // Uses the whole window's decor view as the search root, so any view in the activity's content
    // layout can be found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwitchCityNewActivity_ViewBinding(final SwitchCityNewActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.switchcityInput = Utils.findRequiredViewAsType(source, R.id.switchcity_input, "field 'switchcityInput'", EditText.class);
    // Fetched as a plain View first so it can serve both as the field value, after the cast, and
    // as the click target.
    view = Utils.findRequiredView(source, R.id.cancel_search, "field 'cancelSearch' and method 'onViewClicked'");
    target.cancelSearch = Utils.castView(view, R.id.cancel_search, "field 'cancelSearch'", ImageView.class);
    view2131296402 = view;
    // Clicks go to the activity's onViewClicked with the clicked view. The debouncing listener
    // ignores a repeat click that arrives before its posted reset runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.allcityView = Utils.findRequiredViewAsType(source, R.id.allcity_view, "field 'allcityView'", RelativeLayout.class);
    target.cityResult = Utils.findRequiredViewAsType(source, R.id.city_result, "field 'cityResult'", ListView.class);
    target.searchcityView = Utils.findRequiredViewAsType(source, R.id.searchcity_view, "field 'searchcityView'", RelativeLayout.class);
    target.province = Utils.findRequiredViewAsType(source, R.id.province, "field 'province'", RadioButton.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", RadioButton.class);
    target.areaTitle = Utils.findRequiredViewAsType(source, R.id.area_title, "field 'areaTitle'", RadioGroup.class);
    target.gridCell = Utils.findRequiredViewAsType(source, R.id.grid_cell, "field 'gridCell'", UnScrollGridView.class);
    target.locations = Utils.findRequiredViewAsType(source, R.id.location_city, "field 'locations'", UnScrollGridView.class);
    target.historys = Utils.findRequiredViewAsType(source, R.id.history_cities, "field 'historys'", UnScrollGridView.class);
    target.hots = Utils.findRequiredViewAsType(source, R.id.hot_cities, "field 'hots'", UnScrollGridView.class);
    target.historyInfo = Utils.findRequiredViewAsType(source, R.id.history_info, "field 'historyInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchCityNewActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.switchcityInput = null;
    target.cancelSearch = null;
    target.allcityView = null;
    target.cityResult = null;
    target.searchcityView = null;
    target.province = null;
    target.city = null;
    target.areaTitle = null;
    target.gridCell = null;
    target.locations = null;
    target.historys = null;
    target.hots = null;
    target.historyInfo = null;

    // Removing the listener drops the anonymous listener's reference to the activity, which it
    // captured as the final target.
    view2131296402.setOnClickListener(null);
    view2131296402 = null;
  }
}
