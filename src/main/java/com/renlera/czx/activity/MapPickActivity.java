/*
 * Lets the user mark a point on a Baidu map, name it and return it. initView centres the map,
 * either later on the area found by a district search or at once on the location saved in
 * sharedPref. Map taps go through markPlace, which keeps the single current mark in picked. Typing
 * in the name field sends suggestion searches whose results fill the list below it, and picking
 * one copies it into the field without a new search. The confirm text will not finish the screen
 * until picked is set.
 */
package com.renlera.czx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.district.DistrictSearch;
import com.baidu.mapapi.search.district.DistrictSearchOption;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.renlera.czx.R;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.common.utils.FieldUtils;
import com.renlera.czx.model.DistCell;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Picks a place on the map: the map opens on the centre of the area handed in as a DistCell under
 * "intent_object" (none from the business card screen, which opens on the user's saved location),
 * a tap on the map marks the spot, and the name is typed or taken from the area's suggestions.
 * Returns a PoiInfo (name, address, city and the marked position) under "intent_object".
 */
public class MapPickActivity extends BaseActivity {

    private Toolbar toolbar;
    private TextView title;
    private TextView rightTv;
    private EditText mapKeyword;
    private ListView mapSuggest;
    private MapView mapView;
    private TextView mapLocation;

    /**
     * Must be obtained from mapView before addViewListener registers the tap listener on it.
     */
    private BaiduMap baiduMap;
    private DistCell distCell;
    /**
     * Stays null until the first tap, and the confirm check relies on that.
     */
    private LatLng picked;
    private SuggestionSearch suggestionSearch = SuggestionSearch.newInstance();
    // requests sent whose results have not arrived yet
    private int suggestionsPending;
    // false once the name changed without a new search, so pending results are ignored
    private boolean suggestionsWanted;
    /**
     * Created only when an area was handed in, hence the null check in onDestroy.
     */
    private DistrictSearch districtSearch;
    private List<String> suggestions = new ArrayList<>();
    private ArrayAdapter<String> suggestAdapter;
    // false while the name is set from a picked suggestion, so no new search is sent
    private boolean suggest = true;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_mappick);
        distCell = getIntent().getParcelableExtra("intent_object");
    }

    @Override
    protected void initView() {
        super.initView();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        title = (TextView) findViewById(R.id.title);
        rightTv = (TextView) findViewById(R.id.right_tv);
        mapKeyword = (EditText) findViewById(R.id.map_keyword);
        mapSuggest = (ListView) findViewById(R.id.map_suggest);
        mapView = (MapView) findViewById(R.id.map_view);
        mapLocation = (TextView) findViewById(R.id.map_location);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        title.setText("选择位置");
        rightTv.setText("确定");
        rightTv.setVisibility(View.VISIBLE);

        suggestAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, suggestions);
        mapSuggest.setAdapter(suggestAdapter);
        baiduMap = mapView.getMap();

        // The map opens on the centre of the area, without an area on the user's saved location;
        // without a known centre or location it stays where it is.
        if (distCell != null) {
            districtSearch = DistrictSearch.newInstance();
            // Results arrive later through this listener. A null result or centre leaves the map
            // where it is.
            districtSearch.setOnDistrictSearchListener(result -> {
                if (result != null && result.centerPt != null) {
                    baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.centerPt));
                }
            });
            districtSearch.searchDistrict(new DistrictSearchOption().cityName(distCell.city).districtName(distCell.district));
        } else {
            // Read back from JSON into a BDLocation. It is null when nothing was saved, and the
            // map then stays put.
            BDLocation location = sharedPref.getJsonInfo("baidu_location", BDLocation.class);
            if (location != null) {
                baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
            }
        }
    }

    @Override
    protected void addViewListener() {
        super.addViewListener();
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                markPlace(latLng);
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                // Taps on a map POI return here without marking a place.
                return false;
            }
        });
        mapKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit first clears and hides the old list and marks pending results as
                // unwanted, so stale suggestions never show for the new text.
                suggestions.clear();
                suggestAdapter.notifyDataSetChanged();
                mapSuggest.setVisibility(View.GONE);
                suggestionsWanted = false;
                // Suggestions are scoped to the area's city, so none are asked for without one.
                if (suggest && s.length() > 0 && distCell != null && distCell.city != null) {
                    // The counter lets only the last of several quick requests count. Typing "a"
                    // then "ab" leaves 2 pending; the first result drops it to 1 and is ignored,
                    // and the second drops it to 0 and is shown.
                    suggestionsPending++;
                    suggestionsWanted = true;
                    suggestionSearch.requestSuggestion(new SuggestionSearchOption().city(distCell.city).keyword(s.toString()));
                }
                // Reset after every change, so only the single edit made by a picked suggestion
                // skips the search.
                suggest = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        suggestionSearch.setOnGetSuggestionResultListener(res -> {
            suggestionsPending--;
            // Results are dropped while newer requests are pending, or when the text changed
            // without a new search, such as when it was cleared.
            if (!suggestionsWanted || suggestionsPending > 0) {
                return;
            }
            // A missing or empty result leaves the list cleared and hidden, as onTextChanged left
            // it.
            if (res == null || FieldUtils.isEmpty(res.getAllSuggestions())) {
                return;
            }
            suggestions.clear();
            for (SuggestionResult.SuggestionInfo info : res.getAllSuggestions()) {
                // Only the suggestion's key text is kept, not its position.
                suggestions.add(info.key);
            }
            suggestAdapter.notifyDataSetChanged();
            mapSuggest.setVisibility(View.VISIBLE);
        });
        mapSuggest.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Cleared before setText because setText fires onTextChanged at once, and that
                // reads this flag.
                suggest = false;
                mapKeyword.setText(suggestions.get(position));
                mapKeyword.setSelection(mapKeyword.getText().length());
            }
        });
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A name alone is not enough; a mark on the map is required.
                if (picked == null) {
                    showToast("请在地图上点选位置");
                    return;
                }
                PoiInfo info = new PoiInfo();
                info.name = mapKeyword.getText().toString();
                // Without an area, the address and city stay null, and the name may be empty.
                info.address = distCell == null ? null : distCell.address;
                info.city = distCell == null ? null : distCell.city;
                info.location = picked;
                Intent intent = new Intent();
                intent.putExtra("intent_object", info);
                // The result is set before onBackPressed, since a result set after the activity
                // finishes is not delivered.
                setResult(RESULT_OK, intent);
                onBackPressed();
            }
        });
    }

    /**
     * Marks the tapped spot, in place of an earlier mark, and shows its coordinates.
     */
    private void markPlace(LatLng latLng) {
        picked = latLng;
        // clear removes every overlay, so at most one mark is shown at a time.
        baiduMap.clear();
        OverlayOptions marker = new MarkerOptions().position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_pick_point));
        baiduMap.addOverlays(Collections.singletonList(marker));
        // Six decimal places; for example, a tap at 30.5, 114.25 shows 30.500000, 114.250000.
        mapLocation.setText(String.format("已选位置：%.6f, %.6f", latLng.latitude, latLng.longitude));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs these lifecycle calls forwarded from the activity.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases both searches before the map view itself is destroyed.
        suggestionSearch.destroy();
        if (districtSearch != null) {
            districtSearch.destroy();
        }
        mapView.onDestroy();
    }
}
