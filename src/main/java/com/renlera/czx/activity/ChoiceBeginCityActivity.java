/*
 * Lets the user choose a starting area and returns it to the caller as a DistCell. There are three
 * ways to choose: a current-location row filled from a Baidu location fix, a list of recent picks
 * kept as JSON in sharedPref, and a grid that drills from province to city to district. The grid
 * reuses areaCellNames for every level, with index naming the level and three radio buttons acting
 * as tabs whose tags hold the chosen province and city ids. Each level below province starts with
 * a "全境" entry that carries the parent's id and ends the choice at that level. Grid and history
 * picks go through backForResult, which saves the pick at the front of the history before
 * returning it as RESULT_OK under "intent_object".
 */
package com.renlera.czx.activity;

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
import java.util.Iterator;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class ChoiceBeginCityActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.begin_location)
    TextViewPlus beginLocation;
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

    private ProvinceDao provinceDao;
    private CityDao cityDao;
    private DistrictDao districtDao;
    private ArrayList<DistCell> historyDatas = new ArrayList<>();
    private HistoryChoiceAdapter historyChoiceAdapter;
    private List<KeyValue> areaCellNames = new ArrayList<>();
    private AreaGridAdapter areaGridAdapter;
    /**
     * Grid level: 0 lists provinces, 1 lists the cities of the province in beginCity's tag, and 2
     * lists the districts of the city in beginArea's tag.
     */
    private int index = 0;
    /**
     * Names of the picked province and city, used to build the address once a deeper tap ends the
     * choice.
     */
    private String spro;
    private String scity;
    /**
     * Filled only from the location fix and returned only by the location row; grid picks build
     * their own DistCell.
     */
    private DistCell distCell = new DistCell();

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_choicebegincity);
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        // A non-empty string extra replaces the title and hides the location row. An absent or
        // empty extra keeps the default title and the location row.
        final String types = getIntent().getStringExtra("intent_object");

        if (TextUtils.isEmpty(types)) {
            title.setText("选择出发地");
        } else {
            title.setText(types);
            beginLocation.setVisibility(View.GONE);
        }

        provinceDao = DbManager.getDaoSession(this).getProvinceDao();
        cityDao = DbManager.getDaoSession(this).getCityDao();
        districtDao = DbManager.getDaoSession(this).getDistrictDao();
        areaGridAdapter = new AreaGridAdapter(this, areaCellNames);
        beginGridCell.setAdapter(areaGridAdapter);

        String historyjson = sharedPref.getString("history_begin_cities");
        if (!TextUtils.isEmpty(historyjson)) {
            // History is read once here, so later writes to the stored JSON are not reflected in
            // historyDatas while the screen is open.
            ArrayList<DistCell> distCells = new Gson().fromJson(historyjson, new TypeToken<ArrayList<DistCell>>() {
            }.getType());
            if (null != distCells) {
                historyDatas.addAll(distCells);
            }
        }

        historyChoiceAdapter = new HistoryChoiceAdapter(this, historyDatas);
        historyList.setLayoutManager(new FlowLayoutManager(true));
        historyList.setAdapter(historyChoiceAdapter);
        historyList.addItemDecoration(new DividerItemDecoration(this,
                0, 4.0F, 0));
        historyList.addItemDecoration(new DividerItemDecoration(this,
                1, 4.0F, 0));

        // With no stored history the whole history section is hidden.
        if(historyDatas.size() == 0){
            begincityHistory.setVisibility(View.GONE);
        }

        BaiduLocManager.getInstance(getApplicationContext()).startLocation(new BaiduLocManager.OnLocationComplete() {
            @Override
            public void onLocationComplete(BDLocation location) {
                // Every result is stored, but only GPS or network fixes update the row. Other
                // location types leave the row and distCell as they were.
                sharedPref.setJsonInfo("baidu_location", location);
                int locationType = location.getLocType();
                if (locationType == BDLocation.TypeGpsLocation || locationType == BDLocation.TypeNetWorkLocation) {
                    showbaiduLocation(location);
                }
            }
        });
    }

    private void showbaiduLocation(BDLocation location) {
        // Names come straight from the fix; searchCity then adds ids where the database has an
        // unambiguous match.
        beginLocation.setText("当前定位：" + location.getProvince() + location.getCity() + location.getDistrict());
        distCell.address = location.getProvince() + location.getCity() + location.getDistrict();
        distCell.province = location.getProvince();
        distCell.city = location.getCity();
        distCell.district = location.getDistrict();
        // "市" is removed from the city name before matching, so it is compared against database
        // names without that character.
        searchCity(location.getCity().replace("市", ""), location.getDistrict());
    }

    /**
     * Sets cityId and provinceId only when exactly one city has the name. Zero or several matches
     * log an error and leave the ids unset. The district id is set only when exactly one district
     * under that city has the name, so a fix can end up with city ids but no district id.
     */
    private void searchCity(String city, String area) {
        QueryBuilder<City> qb = cityDao.queryBuilder();
        qb.where(CityDao.Properties.Name.eq(city));
        List<City> cityList = qb.list();
        if (null != cityList && cityList.size() == 1) {
            City areaCity = cityList.get(0);
            distCell.cityId = "" + areaCity.getCid();
            distCell.provinceId = areaCity.getPid() + "";
            QueryBuilder<District> qd = districtDao.queryBuilder();
            qd.where(DistrictDao.Properties.Name.eq(area), DistrictDao.Properties.Cid.eq(areaCity.getCid()));
            List<District> districtList = qd.list();
            if (null != districtList && districtList.size() == 1) {
                District district = districtList.get(0);
                distCell.districtId = district.getDid() + "";
            }
        } else {
            LogInfo.error("搜索失败：" + city);
        }
    }

    @Override
    protected void addViewListener() {
        beginGridCell.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                KeyValue keyValue = areaCellNames.get(position);
                showNextCell(keyValue);
            }
        });
        historyChoiceAdapter.setRecyclerViewItemClickListener(new RecyclerViewItemClickListener<DistCell>() {
            @Override
            public void onItemClick(int position, DistCell object) {
                backForResult(object);
            }

            @Override
            public void onItemOpera(String action, int position, DistCell object) {

            }
        });
        // A tab reloads the grid only when it changes the level. Taps that check a tab set index
        // first, so the callback they trigger finds index already equal and does not reload.
        beginAreaTitle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.begin_province:
                        if (index != 0) {
                            index = 0;
                            requestData();
                        }
                        break;
                    case R.id.begin_city:
                        if (index != 1) {
                            index = 1;
                            showCities();
                        }
                        break;
                    case R.id.begin_area:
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
        // The cast needs beginArea's tag to hold an Integer; showNextCell sets it before the area
        // tab becomes clickable.
        int cid = (Integer) beginArea.getTag();
        areaCellNames.clear();
        // This "全境" entry carries the city id itself, so choosing it at level 2 returns that id as
        // cityId.
        areaCellNames.add(new KeyValue(cid, "全境"));
        List<District> districts = districtDao.queryBuilder().where(DistrictDao.Properties.Cid.eq(cid)).list();
        for (District district : districts) {
            areaCellNames.add(new KeyValue(district.getDid(), district.getName()));
        }
        areaGridAdapter.notifyDataSetChanged();
    }

    private void showCities() {
        // Same pattern one level up: beginCity's tag holds the province id that showNextCell
        // stored.
        int pid = (Integer) beginCity.getTag();
        areaCellNames.clear();
        areaCellNames.add(new KeyValue(pid, "全境"));
        List<City> citys = cityDao.queryBuilder().where(CityDao.Properties.Pid.eq(pid)).list();
        for (City city : citys) {
            areaCellNames.add(new KeyValue(city.getCid(), city.getName()));
        }
        areaGridAdapter.notifyDataSetChanged();
    }

    private void showNextCell(KeyValue keyValue) {
        switch (index) {
            // A province was tapped: its cities are shown after a "全境" entry holding the province
            // id, and the city tab is checked. The area tab is made unclickable because no city of
            // this province has been picked yet.
            case 0:
                spro = keyValue.name;
                areaCellNames.clear();
                areaCellNames.add(new KeyValue(keyValue.id, "全境"));
                List<City> citys = cityDao.queryBuilder().where(CityDao.Properties.Pid.eq(keyValue.id)).list();
                for (City city : citys) {
                    areaCellNames.add(new KeyValue(city.getCid(), city.getName()));
                }
                areaGridAdapter.notifyDataSetChanged();
                // Set before checking the city tab so the radio callback sees index 1 and does not
                // rebuild the list just filled.
                index = 1;

                beginCity.setTag(keyValue.id);
                beginCity.setChecked(true);
                beginCity.setClickable(true);
                beginArea.setClickable(false);
                break;
            case 1:
                // Choosing "全境" at city level returns the province alone. provinceId comes from
                // the entry's id, which is the province id, and no city or district is set.
                if ("全境".equals(keyValue.name)) {
                    DistCell distCell = new DistCell();
                    distCell.provinceId = "" + keyValue.id;
                    distCell.province = spro;
                    distCell.address = distCell.province;
                    backForResult(distCell);
                } else {
                    // A real city: its name is kept and its districts are shown after a "全境" entry
                    // holding the city id, moving the grid to level 2.
                    scity = keyValue.name;
                    areaCellNames.clear();
                    areaCellNames.add(new KeyValue(keyValue.id, "全境"));
                    List<District> districts = districtDao.queryBuilder().where(DistrictDao.Properties.Cid.eq(keyValue.id)).list();
                    for (District district : districts) {
                        areaCellNames.add(new KeyValue(district.getDid(), district.getName()));
                    }
                    areaGridAdapter.notifyDataSetChanged();
                    index = 2;

                    beginArea.setTag(keyValue.id);
                    beginArea.setChecked(true);
                    beginArea.setClickable(true);
                }
                break;
            case 2:
                DistCell distCell = new DistCell();
                // At district level, "全境" returns the city without a district; its id is the city
                // id placed there at level 1. A real district takes the city id from beginArea's
                // tag instead. Example: province "P" id 3, city "C" id 31 and district "D" id 311
                // give ids 3/31/311 and address "PCD", while "全境" gives 3/31 and address "PC".
                if ("全境".equals(keyValue.name)) {
                    distCell.provinceId = beginCity.getTag().toString() + "";
                    distCell.province = spro;
                    distCell.cityId = keyValue.id + "";
                    distCell.city = scity;
                    distCell.address = spro + scity;
                    backForResult(distCell);
                } else {
                    distCell.provinceId = beginCity.getTag().toString() + "";
                    distCell.province = spro;
                    distCell.cityId = beginArea.getTag().toString() + "";
                    distCell.city = scity;
                    distCell.districtId = keyValue.id + "";
                    distCell.district = keyValue.name;
                    distCell.address = spro + scity + keyValue.name;
                    backForResult(distCell);
                }
                break;
        }
    }

    @OnClick({R.id.begin_location, R.id.begincity_history_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Returns the location DistCell as it stands; if no usable fix has arrived, this class
            // has filled none of its fields. This path does not add to history.
            case R.id.begin_location:
                Intent intent = new Intent();
                intent.putExtra("intent_object", distCell);
                setResult(RESULT_OK, intent);
                onBackPressed();
                break;
            case R.id.begincity_history_clear:
                // Removes the stored history and hides the section; historyDatas and the adapter
                // keep their items.
                sharedPref.removeKey("history_begin_cities");
                begincityHistory.setVisibility(View.GONE);
                break;
        }
    }

    public void backForResult(DistCell distCell) {
        Intent intent = new Intent();
        intent.putExtra("intent_object", distCell);
        setResult(RESULT_OK, intent);
        // Saved before leaving so the next visit lists this pick first.
        addToHistoryBeginCities(distCell);
        onBackPressed();
    }

    @Override
    protected void requestData() {
        super.requestData();
        areaCellNames.clear();
        // Full province list for level 0; the province tab also uses it to return to that level.
        List<Province> provinceList = provinceDao.loadAll();
        for (Province province : provinceList) {
            areaCellNames.add(new KeyValue(province.getPid(), province.getName()));
        }
        areaGridAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds the history with the new pick first, followed by older entries whose id key
     * differs, until Constants.HISTORY_CITY_COUNT entries are held. The key joins the three ids as
     * strings, so an unset id adds "null": a province-only pick with id 3 gives "3nullnull".
     * Example: stored [A, B, C] with B picked again gives [B, A, C].
     */
    private void addToHistoryBeginCities(DistCell distCell) {
        ArrayList<DistCell> historyList = new ArrayList<>();
        historyList.add(distCell);
        String historyjson = sharedPref.getString("history_begin_cities");
        if (!TextUtils.isEmpty(historyjson)) {
            ArrayList<DistCell> historys = new Gson().fromJson(historyjson, new TypeToken<ArrayList<DistCell>>() {
            }.getType());
            Iterator it = historys.listIterator();
            while (it.hasNext()) {
                DistCell cell = (DistCell) it.next();
                String oldstr = cell.provinceId + cell.cityId + cell.districtId;
                String newstr = distCell.provinceId + distCell.cityId + distCell.districtId;
                // The size check sits inside the loop, so entries past the limit are dropped from
                // the end. Because each save puts the new pick first, the stored order is newest
                // first and the oldest entries are the ones lost.
                if (!oldstr.equals(newstr) && historyList.size() < Constants.HISTORY_CITY_COUNT)
                    historyList.add(cell);
            }
        }
        sharedPref.setString("history_begin_cities", new Gson().toJson(historyList));
    }
}
