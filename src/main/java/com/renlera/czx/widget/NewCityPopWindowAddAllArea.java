/*
 * Two-step province-then-city picker backed by the local greenDAO database. Each level gets one
 * extra leading entry. At the province level, position 0 is a "全国" cell with id 0; tapping it
 * reports a City built from 0, 0 and "全国" at once, without entering city mode. At the city level,
 * position 0 is a City made from the province's id, 0, and the province name plus "全境". The real
 * cities of that province follow it. areaCellNames backs the adapter, and cities stays aligned
 * with it cell for cell.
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

public class NewCityPopWindowAddAllArea extends PopupWindow {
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
     * Shared with the adapter and refilled in place, so each notifyDataSetChanged shows the
     * current rows.
     */
    private List<KeyValue> areaCellNames=new ArrayList<>();
    private Context mContext;
    private ProvinceDao provinceDao;
    private CityDao cityDao;
    /**
     * False while provinces are listed, true while one province's cities are listed.
     */
    private boolean isCity=false;
    /**
     * Includes the leading synthetic entry, so grid positions map straight to entries. For
     * example, a province with 3 cities yields 4 cells, and position 2 is the second database
     * city.
     */
    private ArrayList<City> cities=new ArrayList<City>();
    private CityChoiceListener cityChoiceListener;

    public interface CityChoiceListener{
        void onCityChoice(City city);
    }

    public void setCityChoiceListener(CityChoiceListener cityChoiceListener) {
        this.cityChoiceListener = cityChoiceListener;
    }

    public NewCityPopWindowAddAllArea(Context context) {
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
        // Called after setContentView, because binding needs the inflated contentView.
        initPopwindow();
        this.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));

    }

    private void initPopwindow() {
        // Binds the view fields before they are used below.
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
                // Only the province tab is acted on; the city tab is only checked programmatically
                // from showNextCell.
                switch (checkedId){
                    case  R.id.province:
                        if(isCity) {
                            isCity = false;
                            showProvince();
                        }
                        break;
                }

            }
        });
        // Builds the initial province list when the window is created.
        showProvince();
    }

    private void showNextCell(int position, KeyValue keyValue) {
        if (isCity){
            // In city mode, a tap reports the city at that position, including the synthetic entry
            // at 0, and the window stays open.
            if (cityChoiceListener!=null)cityChoiceListener.onCityChoice(cities.get(position));
        }else{
            // Position 0 is the "全国" cell added by showProvince, so it is reported directly
            // instead of loading cities.
            if (position == 0) {
                if (cityChoiceListener!=null)cityChoiceListener.onCityChoice(new City(0,0,"全国"));
                return;
            }

            isCity=true;
            areaCellNames.clear();
            cities.clear();
            // Added before the database rows so it lands at position 0 in both cities and
            // areaCellNames.
            cities.add(new City(keyValue.id, 0, keyValue.name + "全境"));
            // Appends every city whose Pid equals the tapped province's key id.
            cities.addAll(cityDao.queryBuilder().where(CityDao.Properties.Pid.eq(keyValue.id)).list());
            for (City city : cities) {
                areaCellNames.add(new KeyValue(city.getCid(),city.getName()));
            }
            areaGridAdapter.notifyDataSetChanged();
            // Moves the tab to the city level; the checked-change listener ignores this id.
            city.setChecked(true);
        }

    }

    private void showProvince() {
        areaCellNames.clear();
        List<Province> provinces = provinceDao.loadAll();
        // Added ahead of the provinces so the whole-country choice is always position 0, which
        // showNextCell relies on.
        areaCellNames.add(new KeyValue(0, "全国"));
        for (Province province : provinces) {
            areaCellNames.add(new KeyValue(province.getPid(),province.getName()));
        }
        areaGridAdapter.notifyDataSetChanged();
    }


}
