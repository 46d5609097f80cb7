/*
 * Lets the user pick a departure place by drilling from province to city to district in a grid, or
 * by tapping a remembered pick or the current Baidu location. The chosen place is returned as a
 * DistCell under "intent_object". initView reads the mode, sets up the adapters, restores history
 * from JSON in shared preferences and starts a location request. index tracks the grid level, and
 * the chosen ids travel between levels as tags on the beginCity and beginArea radio buttons. Final
 * grid or history picks go through backForResult, which also stores the pick in the history. The
 * location shortcut sets the result directly and leaves the history alone.
 */
package com.renlera.czx.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.renlera.czx.R;
import com.renlera.czx.adapter.AreaGridAdapter;
import com.renlera.czx.adapter.HistoryChoiceAdapter;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.comm.Constants;
import com.renlera.czx.model.DistCell;
import com.renlera.czx.model.KeyValue;
import com.renlera.czx.utils.BaiduLocManager;
import com.renlera.czx.utils.LogInfo;
import com.renlera.czx.widget.FlowLayoutManager;
import com.renlera.greendao.dao.CityDao;
import com.renlera.greendao.dao.DistrictDao;
import com.renlera.greendao.dao.ProvinceDao;
import com.renlera.greendao.db.DbManager;
import com.renlera.greendao.entity.City;
import com.renlera.greendao.entity.District;
import com.renlera.greendao.entity.Province;
import com.renlera.lib.listener.RecyclerViewItemClickListener;
import com.renlera.lib.widget.DividerItemDecoration;
import com.renlera.lib.widget.TextViewPlus;
import com.renlera.lib.widget.UnScrollGridView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class ChoiceBeginCityNoAllActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.history_list)
    RecyclerView historyList;
    @BindView(R.id.begin_province)
    RadioButton beginProvince;
    @BindView(R.id.begin_city)
    RadioButton beginCity;
    @BindView(R.id.begin_area)
    RadioButton beginArea;
    @BindView(R.id.begin_area_title)
    RadioGroup beginAreaTitle;
    @BindView(R.id.begin_grid_cell)
    UnScrollGridView beginGridCell;
    @BindView(R.id.begincity_history)
    LinearLayout begincityHistory;
    @BindView(R.id.begin_location)
    TextViewPlus beginLocation;

    /**
     * Names picked at the province and city levels; they fill the returned DistCell's names and
     * its address.
     */
    private String spro, scity;
    private ProvinceDao provinceDao;
    private CityDao cityDao;
    private DistrictDao districtDao;
    /**
     * Past picks restored from the "history_begin_cities" preference and shown in historyList.
     */
    private ArrayList<DistCell> historyDatas = new ArrayList<>();
    private HistoryChoiceAdapter historyChoiceAdapter;
    private AreaGridAdapter areaGridAdapter;
    /**
     * Backing list shared with areaGridAdapter; each level clears it, refills it, then notifies
     * the adapter.
     */
    private List<KeyValue> areaCellNames = new ArrayList<>();
    /**
     * Current grid level: 0 lists provinces, 1 lists a province's cities, 2 lists a city's
     * districts.
     */
    private int index = 0;
    /**
     * Filled from the location fix and returned as-is when the location text is tapped, so its ids
     * stay unset when the database lookup finds no single match.
     */
    private DistCell distCell = new DistCell();
    /**
     * The KEY_TYPE extra picks TYPE_AREA (drill to a district, the default) or TYPE_CITY (stop at
     * the city).
     */
    public static final String KEY_TYPE = "_type";
    public static final int TYPE_AREA = 0;
    public static final int TYPE_CITY = 1;
    private int selectType = TYPE_AREA;


    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_choicebegincity);
    }

    @Override
    protected void initView() {
        super.initView();
        if (getIntent() != null) {
            // In city mode the district tab is hidden, and showNextCell returns right after the
            // city pick.
            selectType = getIntent().getIntExtra(KEY_TYPE, TYPE_AREA);
            if (TYPE_CITY == selectType) {
                beginArea.setVisibility(View.GONE);
            }
        }
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        // A non-empty "intent_object" string replaces the default title and hides the
        // current-location shortcut.
        String action = getIntent().getStringExtra("intent_object");
        if (TextUtils.isEmpty(action)) {
            title.setText("选择出发地");
        } else {
            title.setText(action);
            beginLocation.setVisibility(View.GONE);
        }

        provinceDao = DbManager.getDaoSession(this).getProvinceDao();
        cityDao = DbManager.getDaoSession(this).getCityDao();
        districtDao = DbManager.getDaoSession(this).getDistrictDao();
        areaGridAdapter = new AreaGridAdapter(this, areaCellNames);
        beginGridCell.setAdapter(areaGridAdapter);
        // History is stored as a JSON array of DistCell; a null parse result leaves the list
        // empty.
        String history = sharedPref.getString("history_begin_cities");
        if (!TextUtils.isEmpty(history)) {
            Gson gson = new Gson();
            ArrayList<DistCell> tmp = gson.fromJson(history, new TypeToken<ArrayList<DistCell>>() {
            }.getType());
            if (tmp != null)
                historyDatas.addAll(tmp);
        }
        historyChoiceAdapter = new HistoryChoiceAdapter(this, historyDatas);
        // The flow layout wraps history entries across lines, and the two decorations add spacing
        // in both directions.
        historyList.setLayoutManager(new FlowLayoutManager(true));
        historyList.setAdapter(historyChoiceAdapter);
        historyList.addItemDecoration(new DividerItemDecoration(this,LinearLayout.HORIZONTAL,4,0));
        historyList.addItemDecoration(new DividerItemDecoration(this,LinearLayout.VERTICAL,4,0));
        // With no stored history the whole history section is hidden.
        if (historyDatas.size() == 0) {
            begincityHistory.setVisibility(View.GONE);
        }

        // Every result is saved under "baidu_location", but only location types 61 and 161 fill
        // the shortcut; other codes leave distCell and its text untouched.
        BaiduLocManager.getInstance(getApplicationContext()).startLocation(new BaiduLocManager.OnLocationComplete() {
            @Override
            public void onLocationComplete(BDLocation location) {
                sharedPref.setJsonInfo("baidu_location", location);
                int errorCode = location.getLocType();
                if (errorCode == 61 || errorCode == 161) {
                    showbaiduLocation(location);
                }
            }
        });
    }


    /**
     * The text and the address join province, city and district with no separator.
     */
    private void showbaiduLocation(BDLocation location) {
        beginLocation.setText("当前定位：" + location.getProvince() + location.getCity() + location.getDistrict());
        distCell.address = location.getProvince() + location.getCity() + location.getDistrict();
        // Every 市 is stripped from the city name before the database match, so a name ending in 市
        // is searched without that character.
        searchCity(location.getCity().replace("市", ""), location.getDistrict());
    }

    /**
     * Fills ids only on exact single matches: the city name must match one row, then the district
     * name must match one row within that city. Otherwise the ids keep their previous values, and
     * only a failed city match is logged.
     */
    private void searchCity(String city, String district) {
        QueryBuilder<City> qb = cityDao.queryBuilder();
        qb.where(CityDao.Properties.Name.eq(city));
        List<City> cities = qb.list();
        if (cities != null && cities.size() == 1) {
            City tmp = cities.get(0);
            // Ids are kept as strings by concatenating with an empty string.
            distCell.cityId = tmp.getCid() + "";
            distCell.provinceId = tmp.getPid() + "";
            QueryBuilder<District> qb2 = districtDao.queryBuilder();
            qb2.where(DistrictDao.Properties.Name.eq(district), DistrictDao.Properties.Cid.eq(tmp.getCid()));
            List<District> tds = qb2.list();
            if (tds != null && tds.size() == 1) {
                distCell.districtId = tds.get(0).getDid() + "";
            }
        } else {
            LogInfo.error("搜索失败：" + city);
        }
    }


    @Override
    protected void addViewListener() {
        // A grid tap advances one level through showNextCell, using the tapped cell's id and name.
        beginGridCell.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                KeyValue keyValue = areaCellNames.get(position);
                showNextCell(keyValue);
            }
        });
        // Tapping a history entry returns it at once as the final pick.
        historyChoiceAdapter.setRecyclerViewItemClickListener(new RecyclerViewItemClickListener<DistCell>() {
            @Override
            public void onItemClick(int index, DistCell data) {
                backForResult(data);
            }

            @Override
            public void onItemOpera(String type, int index, DistCell data) {

            }
        });
        // The tabs let the user step back to a level; the grid reloads only when the checked tab
        // differs from index, so rechecking the current tab does nothing.
        beginAreaTitle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.begin_province://省
                        if (index != 0) {
                            index = 0;
                            requestData();
                        }
                        break;
                    case R.id.begin_city://市
                        if (index != 1) {
                            index = 1;
                            showCities();
                        }
                        break;
                    case R.id.begin_area://区
                        if (index != 2) {
                            index = 2;
                            showAreas();
                        }
                        break;
                }
            }
        });
    }

    private void showAreas() {
        // Reads the city id that showNextCell stored on the district tab and lists that city's
        // districts.
        int pid = (int) beginArea.getTag();
        areaCellNames.clear();
        QueryBuilder<District> qb = districtDao.queryBuilder();
        qb.where(DistrictDao.Properties.Cid.eq(pid));
        List<District> districts = qb.list();
        for (District p : districts) {
            areaCellNames.add(new KeyValue(p.getDid(), p.getName()));
        }
        areaGridAdapter.notifyDataSetChanged();
    }

    private void showCities() {
        // Reads the province id that showNextCell stored on the city tab and lists that province's
        // cities.
        int pid = (int) beginCity.getTag();
        areaCellNames.clear();
        QueryBuilder<City> qb = cityDao.queryBuilder();
        qb.where(CityDao.Properties.Pid.eq(pid));
        List<City> cities = qb.list();
        for (City p : cities) {
            areaCellNames.add(new KeyValue(p.getCid(), p.getName()));
        }
        areaGridAdapter.notifyDataSetChanged();
    }

    /**
     * At level 0 a province pick lists its cities; at level 1 a city pick either returns (city
     * mode) or lists its districts; at level 2 a district pick returns the full place.
     */
    private void showNextCell(KeyValue keyValue) {
        switch (index) {
            case 0:
                spro = keyValue.name;
                areaCellNames.clear();
                QueryBuilder<City> qb = cityDao.queryBuilder();
                qb.where(CityDao.Properties.Pid.eq(keyValue.id));
                List<City> cities = qb.list();
                for (City p : cities) {
                    areaCellNames.add(new KeyValue(p.getCid(), p.getName()));
                }
                areaGridAdapter.notifyDataSetChanged();
                // index is updated before setChecked, so the tab listener sees no change of level
                // and does not load the grid a second time.
                index = 1;
                // The province id rides on the city tab's tag; showCities reads it back, and so
                // does provinceId when the pick is returned.
                beginCity.setTag(keyValue.id);
                beginCity.setChecked(true);
                // Enables the city tab and disables the district tab until a city is chosen.
                beginCity.setClickable(true);
                beginArea.setClickable(false);
                break;
            case 1:
                scity = keyValue.name;
                if (selectType == TYPE_CITY) {
                    // A fresh local DistCell is built here; the location-derived field of the same
                    // name is not touched.
                    DistCell distCell = new DistCell();
                    distCell.provinceId = beginCity.getTag().toString();
                    distCell.province = spro;
                    distCell.cityId = keyValue.id + "";
                    distCell.city = scity;
                    // The names are joined without a separator, e.g. province "A" and city "B"
                    // give address "AB"; districtId is left unset.
                    distCell.address = spro + scity;
                    backForResult(distCell);
                    return;
                }
                areaCellNames.clear();
                QueryBuilder<District> qb2 = districtDao.queryBuilder();
                qb2.where(DistrictDao.Properties.Cid.eq(keyValue.id));
                List<District> districts = qb2.list();
                for (District p : districts) {
                    areaCellNames.add(new KeyValue(p.getDid(), p.getName()));
                }
                areaGridAdapter.notifyDataSetChanged();
                index = 2;
                // The city id is stored on the district tab for showAreas and for cityId in the
                // final result.
                beginArea.setTag(keyValue.id);
                beginArea.setChecked(true);
                beginArea.setClickable(true);
                break;
            case 2://depart send back data
                // beginCity's tag supplies provinceId and beginArea's tag supplies cityId, so both
                // must have been set by the earlier levels.
                DistCell distCell = new DistCell();
                distCell.provinceId = beginCity.getTag().toString();
                distCell.province = spro;
                distCell.cityId = beginArea.getTag().toString();
                distCell.city = scity;
                distCell.districtId = keyValue.id + "";
                distCell.district = keyValue.name;
                distCell.address = spro + scity + keyValue.name;
                backForResult(distCell);
                break;
        }
    }

    /**
     * Sets RESULT_OK with the pick, records it in the history, then leaves through onBackPressed;
     * the result is set before leaving so that the caller receives it.
     */
    public void backForResult(DistCell distCell) {
        Intent backIntent = new Intent();
        backIntent.putExtra("intent_object", distCell);
        setResult(Activity.RESULT_OK, backIntent);
        addToHistoryBeginCities(distCell);
        onBackPressed();
    }

    @Override
    protected void requestData() {
        super.requestData();
        areaCellNames.clear();
        List<Province> provinces = provinceDao.loadAll();
        for (Province p : provinces) {
            areaCellNames.add(new KeyValue(p.getPid(), p.getName()));
        }
        areaGridAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.begin_location, R.id.begincity_history_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Returns the location-derived distCell without adding it to the history.
            case R.id.begin_location:
                Intent backIntent = new Intent();
                backIntent.putExtra("intent_object", distCell);
                setResult(Activity.RESULT_OK, backIntent);
                onBackPressed();
                break;
            case R.id.begincity_history_clear:
                // Removes the stored key and hides the section, but historyDatas and its adapter
                // keep their entries for this screen.
                sharedPref.removeKey("history_begin_cities");
                begincityHistory.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Builds a new history with the new pick first, followed by the earlier entries whose ids
     * differ, up to Constants.HISTORY_CITY_COUNT entries. For example, stored [B, A, C] with a new
     * pick A becomes [A, B, C] if the limit allows three.
     */
    private void addToHistoryBeginCities(DistCell distCell) {
        ArrayList<DistCell> tmps = new ArrayList<>();
        tmps.add(distCell);
        String history = sharedPref.getString("history_begin_cities");
        if (!TextUtils.isEmpty(history)) {
            Gson gson = new Gson();
            ArrayList<DistCell> tmp = gson.fromJson(history, new TypeToken<ArrayList<DistCell>>() {
            }.getType());
            for (DistCell distCell1 : tmp) {
                // Entries are compared by the concatenation of provinceId, cityId and districtId;
                // a null id joins in as the text "null", so a city-only pick compares with its
                // districtId as "null".
                if (!(distCell1.provinceId + distCell1.cityId + distCell1.districtId).equals(distCell.provinceId + distCell.cityId + distCell.districtId) && tmps.size() < Constants.HISTORY_CITY_COUNT) {
                    tmps.add(distCell1);
                }
            }
        }
        // The saved list replaces the previous preference value outright.
        sharedPref.setString("history_begin_cities", new Gson().toJson(tmps));
    }
}
