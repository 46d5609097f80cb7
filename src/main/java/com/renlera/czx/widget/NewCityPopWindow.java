/*
 * Two-step picker that lists provinces from the local greenDAO database, then the cities of the
 * tapped province, and reports the tapped city to an optional listener. One list, areaCellNames,
 * backs the grid adapter and is cleared and refilled in place. isCity records which level the grid
 * shows. In city mode, cities holds the entities in the same order as the grid cells. Checking the
 * province tab returns to the province level; the city tab is only checked from code.
 */
package com.renlera.czx.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlera.czx.R;
import com.renlera.czx.adapter.AreaGridAdapter;
import com.renlera.czx.model.KeyValue;
import com.renlera.greendao.dao.CityDao;
import com.renlera.greendao.dao.ProvinceDao;
import com.renlera.greendao.db.DbManager;
import com.renlera.greendao.entity.City;
import com.renlera.greendao.entity.Province;
import com.renlera.lib.widget.UnScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class NewCityPopWindow extends PopupWindow {
    @BindView(R.id.province)
    RadioButton province;
    @BindView(R.id.city)
    RadioButton city;
    @BindView(R.id.grid_cell)
    UnScrollGridView gridCell;
    @BindView(R.id.area_title)
    RadioGroup areaTitle;
    private View contentView;
    private AreaGridAdapter areaGridAdapter;
    /**
     * Shared with the adapter by reference; it is refilled in place and never replaced, so
     * notifyDataSetChanged sees the new rows.
     */
    private List<KeyValue> areaCellNames=new ArrayList<>();
    private Context mContext;
    private ProvinceDao provinceDao;
    private CityDao cityDao;
    /**
     * False while the grid lists provinces, true while it lists one province's cities.
     */
    private boolean isCity=false;
    /**
     * Parallel to areaCellNames in city mode, so one grid position indexes both lists.
     */
    private ArrayList<City> cities=new ArrayList<City>();
    private CityChoiceListener cityChoiceListener;

    public interface CityChoiceListener{
        void onCityChoice(City city);
    }

    public void setCityChoiceListener(CityChoiceListener cityChoiceListener) {
        this.cityChoiceListener = cityChoiceListener;
    }

    public NewCityPopWindow(Context context) {
        super(context);
        this.mContext = context;
        this.contentView = LayoutInflater.from(context).inflate(
                R.layout.popwindow_newcity, null);
        setContentView(contentView);
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        // Runs after setContentView because binding and the grid lookups need the inflated
        // contentView.
        initPopwindow();
        this.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));

    }

    private void initPopwindow() {
        // Must come first, since the bound fields are used in the lines below.
        ButterKnife.bind(this,contentView);
        provinceDao = DbManager.getDaoSession(mContext).getProvinceDao();
        cityDao = DbManager.getDaoSession(mContext).getCityDao();
        areaGridAdapter=new AreaGridAdapter(mContext,areaCellNames);
        gridCell.setAdapter(areaGridAdapter);
        gridCell.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                KeyValue keyValue=areaCellNames.get(position);
                showNextCell(position,keyValue);
            }
        });
        areaTitle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the province tab is handled. The city tab's check, made from showNextCell,
                // falls through unhandled.
                switch (checkedId){
                    case  R.id.province:
                        // Guards against reloading provinces when the grid already lists them.
                        if(isCity) {
                            isCity = false;
                            showProvince();
                        }
                        break;
                }

            }
        });
        // Fills the grid with provinces when the window is built.
        showProvince();
    }

    private void showNextCell(int position, KeyValue keyValue) {
        // In city mode, a tap only reports the city; the window stays open and the grid stays on
        // the cities.
        if (isCity){
            if (cityChoiceListener!=null)cityChoiceListener.onCityChoice(cities.get(position));
        }else{
            isCity=true;
            areaCellNames.clear();
            cities.clear();
            // Loads every city whose Pid equals the tapped province's key id. If a province has no
            // cities, the grid is left empty in city mode.
            cities.addAll(cityDao.queryBuilder().where(CityDao.Properties.Pid.eq(keyValue.id)).list());
            for (City city : cities) {
                areaCellNames.add(new KeyValue(city.getCid(),city.getName()));
            }
            areaGridAdapter.notifyDataSetChanged();
            // Switches the tab to match the new level without reloading anything.
            city.setChecked(true);
        }

    }

    private void showProvince() {
        // Reloads all provinces from the database each time the province level is shown.
        areaCellNames.clear();
        List<Province> provinces = provinceDao.loadAll();
        for (Province province : provinces) {
            areaCellNames.add(new KeyValue(province.getPid(),province.getName()));
        }
        areaGridAdapter.notifyDataSetChanged();
    }


}
