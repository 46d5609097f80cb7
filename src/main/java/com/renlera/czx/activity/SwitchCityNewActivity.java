/*
 * Lets the user pick a city in one of three ways: drilling from a province grid into that
 * province's city grid, tapping a located, recent or hot city, or searching names and pinyin.
 * isCity records which level the shared grid shows. requestData fills the grid with provinces, and
 * showNextCell either loads a province's cities or, at city level, returns the pick; choosing the
 * province tab goes back up. Each pick is appended to the comma-separated history in sharedPref
 * and returned as the intent_object extra with RESULT_OK before onBackPressed.
 */
package com.renlera.czx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.renlera.czx.R;
import com.renlera.czx.adapter.AreaGridAdapter;
import com.renlera.czx.adapter.CitiesResAdapter;
import com.renlera.czx.adapter.HotCitiesAdapter;
import com.renlera.czx.adapter.LocalCityAdapter;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.comm.Constants;
import com.renlera.czx.comm.DefaultData;
import com.renlera.czx.model.KeyValue;
import com.renlera.greendao.dao.CityDao;
import com.renlera.greendao.dao.ProvinceDao;
import com.renlera.greendao.db.DbManager;
import com.renlera.greendao.entity.City;
import com.renlera.greendao.entity.Province;
import com.renlera.lib.widget.UnScrollGridView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class SwitchCityNewActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.switchcity_input)
    EditText switchcityInput;
    @BindView(R.id.cancel_search)
    ImageView cancelSearch;
    @BindView(R.id.allcity_view)
    RelativeLayout allcityView;
    @BindView(R.id.city_result)
    ListView cityResult;
    @BindView(R.id.searchcity_view)
    RelativeLayout searchcityView;
    @BindView(R.id.area_title)
    RadioGroup areaTitle;
    @BindView(R.id.province)
    RadioButton province;
    @BindView(R.id.city)
    RadioButton city;
    @BindView(R.id.grid_cell)
    UnScrollGridView gridCell;
    @BindView(R.id.location_city)
    UnScrollGridView locations;
    @BindView(R.id.history_cities)
    UnScrollGridView historys;
    @BindView(R.id.hot_cities)
    UnScrollGridView hots;
    @BindView(R.id.history_info)
    LinearLayout historyInfo;

    private List<City> citiesRes = new ArrayList<>();
    /**
     * Cells of the area grid: province id and name at province level, city cid and name at city
     * level.
     */
    private List<KeyValue> areaCellNames = new ArrayList<>();
    private CitiesResAdapter citiesResAdapter;
    private AreaGridAdapter areaGridAdapter;
    private CityDao cityDao;
    private ProvinceDao provinceDao;

    /**
     * False while the grid lists provinces; true once a province was tapped and its cities are
     * shown.
     */
    private boolean isCity = false;
    private String lcity;
    private ArrayList<String> historyCities = new ArrayList<>();

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_switchcitynew);
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        provinceDao = DbManager.getDaoSession(this).getProvinceDao();
        cityDao = DbManager.getDaoSession(this).getCityDao();
        areaGridAdapter = new AreaGridAdapter(this, areaCellNames);
        gridCell.setAdapter(areaGridAdapter);

        citiesResAdapter = new CitiesResAdapter(this, citiesRes);
        cityResult.setAdapter(citiesResAdapter);

        // The city from the stored location, with every "市" removed, is the only location entry;
        // without a stored location there is none.
        BDLocation location = sharedPref.getJsonInfo("baidu_location", BDLocation.class);
        lcity = location == null ? null : location.getCity().replace("市", "");
        locations.setAdapter(new LocalCityAdapter(mContext, new ArrayList<String>() {
            {
                if (lcity != null) {
                    add(lcity);
                }
            }
        }));
        // The stored string is oldest first with a trailing comma; inserting each piece at index 0
        // reverses it, so "A,B,C," shows as C, B, A. Empty pieces are skipped.
        String hc = sharedPref.getString("history_cities");
        if (!TextUtils.isEmpty(hc)) {
            // The history section is only made visible here; otherwise it keeps the visibility the
            // layout gives it.
            historyInfo.setVisibility(View.VISIBLE);
            String[] hcs = hc.split(",");
            for (String c : hcs) {
                if (!TextUtils.isEmpty(c)) {
                    historyCities.add(0, c);
                }
            }
        }
        historys.setAdapter(new HotCitiesAdapter(mContext, historyCities));
        hots.setAdapter(new HotCitiesAdapter(mContext, DefaultData.hotCities));
    }

    @OnClick({R.id.cancel_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_search:
                cancelSearch.setVisibility(View.GONE);
                allcityView.setVisibility(View.VISIBLE);
                searchcityView.setVisibility(View.GONE);
                // Clearing the text also runs the watcher's empty branch, which sets the same
                // visibilities.
                switchcityInput.setText("");
                break;
        }
    }

    @Override
    protected void addViewListener() {
        switchcityInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchCityRes(v.getText().toString());
                }
                return false;
            }
        });

        switchcityInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change reruns the query; an empty field returns to the area view.
                if (s.length() > 0) {
                    searchCityRes(s.toString());
                    cancelSearch.setVisibility(View.VISIBLE);
                    allcityView.setVisibility(View.GONE);
                    searchcityView.setVisibility(View.VISIBLE);
                } else {
                    cancelSearch.setVisibility(View.GONE);
                    allcityView.setVisibility(View.VISIBLE);
                    searchcityView.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        cityResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String city = citiesRes.get(position).getName();
                addToHistoryCities(city);
                Intent intent = new Intent();
                intent.putExtra("intent_object", city);
                setResult(RESULT_OK, intent);
                onBackPressed();
            }
        });

        gridCell.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                KeyValue keyValue = areaCellNames.get(position);
                showNextCell(keyValue);
            }
        });

        areaTitle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only a switch to the province tab while cities are shown reloads provinces.
                // Checking the city tab, including the check in showNextCell, changes nothing
                // here.
                if (checkedId == R.id.province) {
                    if (isCity) {
                        isCity = false;
                        requestData();
                    }
                }
            }
        });

        AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The name is whatever the tapped adapter's item is, turned into a string, so one
                // listener serves the location, history and hot grids.
                String city = String.valueOf(parent.getItemAtPosition(position));
                addToHistoryCities(city);
                Intent intent = new Intent();
                intent.putExtra("intent_object", city);
                setResult(RESULT_OK, intent);
                onBackPressed();
            }
        };

        locations.setOnItemClickListener(itemClickListener);
        historys.setOnItemClickListener(itemClickListener);
        hots.setOnItemClickListener(itemClickListener);
    }

    private void showNextCell(KeyValue keyValue) {
        // At city level the cell's name is the pick; at province level keyValue.id is the province
        // pid used to load its cities.
        if (isCity) {
            addToHistoryCities(keyValue.name);
            Intent intent = new Intent();
            intent.putExtra("intent_object", keyValue.name);
            setResult(RESULT_OK, intent);
            onBackPressed();
        } else {
            isCity = true;
            areaCellNames.clear();
            // Cities are matched by Pid against the tapped province's id.
            List<City> citys = cityDao.queryBuilder().where(CityDao.Properties.Pid.eq(keyValue.id)).list();
            for (City city : citys) {
                areaCellNames.add(new KeyValue(city.getCid(), city.getName()));
            }
            areaGridAdapter.notifyDataSetChanged();
            // The city tab is checked after the grid is refilled; the radio listener ignores that
            // id.
            city.setChecked(true);
        }
    }

    private void searchCityRes(String key) {
        citiesRes.clear();
        QueryBuilder qb = cityDao.queryBuilder();
        // Substring match on name or pinyin, ordered by pinyin.
        qb.whereOr(CityDao.Properties.Name.like("%" + key + "%")
                , CityDao.Properties.Pinyin.like("%" + key + "%"));
        qb.orderAsc(CityDao.Properties.Pinyin);
        citiesRes.addAll(qb.list());
        citiesResAdapter.notifyDataSetChanged();
    }

    /**
     * Uses the same comma-terminated, oldest-first string that initView parses. An existing entry
     * is removed first, the first entry is dropped once the count reaches HISTORY_CITY_COUNT, and
     * then the pick is appended. With a limit of 3, "A,B,C," plus B gives "A,C,B,".
     */
    private void addToHistoryCities(String object) {
        String hc = sharedPref.getString("history_cities");
        if (("," + hc).contains("," + object + ",")) {
            hc = ("," + hc).replace("," + object + ",", ",").substring(1);
        }
        int count = hc.length() - hc.replace(",", "").length();
        if (count >= Constants.HISTORY_CITY_COUNT) {
            hc = hc.substring(hc.indexOf(",") + 1, hc.length());
        }
        hc = hc + object + ",";
        sharedPref.setString("history_cities", hc);
    }

    /**
     * Loads every province into the grid. isCity is not touched here, so a caller returning from
     * city level clears it first, as the radio listener does.
     */
    @Override
    protected void requestData() {
        areaCellNames.clear();
        List<Province> provinces = provinceDao.loadAll();
        for (Province province : provinces) {
            areaCellNames.add(new KeyValue(province.getPid(), province.getName()));
        }
        areaGridAdapter.notifyDataSetChanged();
    }
}
