/*
 * Lets the user drill down from province to city to district and returns the final choice to the
 * calling screen. The grid shows one level at a time from the shared areaCellNames list, which
 * each loader clears, refills from the local database DAOs and pushes to the adapter. The index
 * field records the level on screen. The city and area tabs carry in their tags the province id
 * and city id that the lower levels are queried with. A tap on a district bundles the stored names
 * and tag ids into a DistCell and ends with RESULT_OK.
 */
package com.renlera.czx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.renlera.czx.R;
import com.renlera.czx.adapter.AreaGridAdapter;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.model.DistCell;
import com.renlera.czx.model.KeyValue;
import com.renlera.greendao.dao.CityDao;
import com.renlera.greendao.dao.DistrictDao;
import com.renlera.greendao.dao.ProvinceDao;
import com.renlera.greendao.db.DbManager;
import com.renlera.greendao.entity.City;
import com.renlera.greendao.entity.District;
import com.renlera.greendao.entity.Province;
import com.renlera.lib.widget.UnScrollGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市列表-区域
 */

public class ChoiceCityAreaActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.province)
    RadioButton province;
    @BindView(R.id.city)
    RadioButton city;
    @BindView(R.id.area)
    RadioButton area;
    @BindView(R.id.area_title)
    RadioGroup areaTitle;
    @BindView(R.id.grid_cell)
    UnScrollGridView gridCell;
    /**
     * Backing list shared with the grid adapter; every loader clears and refills this same
     * instance rather than replacing it, so the adapter keeps seeing the data.
     */
    private List<KeyValue> areaCellNames = new ArrayList<>();
    private AreaGridAdapter areaGridAdapter;
    private ProvinceDao provinceDao;
    private CityDao cityDao;
    private DistrictDao districtDao;
    /**
     * 0 shows provinces, 1 cities, 2 districts; showNextCell reads it to decide what a tap means,
     * and the tab listener compares against it to skip reloading a level already on screen.
     */
    private int index = 0;//区域格子层级索引，目前3层
    /**
     * Names of the province and city tapped on the way down, kept so the district tap can build
     * the full result.
     */
    private String spro, scity;//状态变量

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_choicecityarea);
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        title.setText("选择区域");
        provinceDao = DbManager.getDaoSession(this).getProvinceDao();
        cityDao = DbManager.getDaoSession(this).getCityDao();
        districtDao = DbManager.getDaoSession(this).getDistrictDao();
        areaGridAdapter = new AreaGridAdapter(this, areaCellNames);
        gridCell.setAdapter(areaGridAdapter);
    }

    @Override
    protected void requestData() {
        // Also runs when the province tab is checked, rebuilding the top level from every stored
        // province keyed by its pid.
        areaCellNames.clear();
        List<Province> provinces = provinceDao.loadAll();
        for(Province bean: provinces) {
            areaCellNames.add(new KeyValue(bean.getPid(), bean.getName()));
        }
        areaGridAdapter.notifyDataSetChanged();
    }

    @Override
    protected void addViewListener() {
        gridCell.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                KeyValue keyValue = areaCellNames.get(position);
                showNextCell(keyValue);
            }
        });
        areaTitle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.province: {
                        // The guard matters because showNextCell checks a tab itself after setting
                        // index, so this listener then finds the level current and does not run
                        // the same query a second time.
                        if (index != 0){
                            index = 0;
                            requestData();
                        }
                        break;
                    }
                    case R.id.city: {
                        if (index != 1){
                            index = 1;
                            showCities();
                        }
                        break;
                    }
                    case R.id.area: {
                        if (index != 2){
                            index = 2;
                            showAreas();
                        }
                        break;
                    }
                }
            }
        });
    }

    private void showAreas() {
        // The area tab's tag holds the id of the city tapped in showNextCell, so districts are
        // filtered by that city id.
        int pid = (int) area.getTag();
        areaCellNames.clear();
        List<District> districts = districtDao.queryBuilder().where(DistrictDao.Properties.Cid.eq(pid)).list();
        for(District bean: districts) {
            areaCellNames.add(new KeyValue(bean.getDid(), bean.getName()));
        }
        areaGridAdapter.notifyDataSetChanged();
    }

    private void showCities() {
        // The city tab's tag holds the province id stored when a province was tapped.
        int pid = (int) city.getTag();
        areaCellNames.clear();
        List<City> citys = cityDao.queryBuilder().where(CityDao.Properties.Pid.eq(pid)).list();
        for(City bean: citys) {
            areaCellNames.add(new KeyValue(bean.getCid(), bean.getName()));
        }
        areaGridAdapter.notifyDataSetChanged();
    }

    private void showNextCell(KeyValue keyValue) {
        switch (index) {
            case 0://省格子，点击打开市格子的数据
                spro = keyValue.name;
                areaCellNames.clear();
                List<City> cities = cityDao.queryBuilder().where(CityDao.Properties.Pid.eq(keyValue.id)).list();
                for(City bean: cities) {
                    areaCellNames.add(new KeyValue(bean.getCid(), bean.getName()));
                }
                areaGridAdapter.notifyDataSetChanged();
                // index is updated before setChecked so the tab listener, which fires on
                // setChecked, sees level 1 already current and skips showCities.
                index = 1;
                city.setTag(keyValue.id);
                city.setChecked(true);
                city.setClickable(true);
                // A new province makes the city id left in the area tab's tag stale, so the
                // district tab is locked until a city of this province is tapped.
                area.setClickable(false);
                break;
            case 1://市格子，点击打开区域格子的数据
                scity = keyValue.name;
                areaCellNames.clear();
                List<District> ds = districtDao.queryBuilder().where(DistrictDao.Properties.Cid.eq(keyValue.id)).list();
                for(District bean: ds) {
                    areaCellNames.add(new KeyValue(bean.getDid(), bean.getName()));
                }
                areaGridAdapter.notifyDataSetChanged();
                index = 2;
                area.setTag(keyValue.id);
                area.setChecked(true);
                area.setClickable(true);
                break;
            case 2://区域-最底层级，返回选中的省市区
                DistCell distCell = new DistCell();
                distCell.province = spro;
                distCell.city = scity;
                distCell.district = keyValue.name;
                // The ids come from the tab tags: the city tab holds the province id and the area
                // tab the city id. For example, province 11, then city 1101, then district 110105
                // gives provinceId "11", cityId "1101" and districtId "110105"; address joins the
                // three names with no separator.
                distCell.provinceId = city.getTag().toString()+"";
                distCell.cityId = area.getTag().toString()+"";
                distCell.districtId = keyValue.id+"";
                distCell.address = spro+ scity + keyValue.name;
                backForResult(distCell);
                break;
        }
    }

    /**
     * Puts the result under the "intent_object" key with RESULT_OK, then leaves the screen through
     * onBackPressed so the caller receives it.
     */
    public void backForResult(DistCell info) {
        Intent mIntent = new Intent();
        mIntent.putExtra("intent_object", info);
        setResult(RESULT_OK, mIntent);
        onBackPressed();
    }
}
