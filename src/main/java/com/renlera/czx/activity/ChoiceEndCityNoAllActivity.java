/*
 * Lets the user pick one or more destination places by drilling from province to city to district
 * in a grid filled from local greenDAO tables, and returns the picks as the activity result. The
 * radio group and the index field track the current level. Each grid tap in showNextCell loads the
 * next level and stores the parent id in the next radio button's tag, and showCities and showAreas
 * read that tag back when the user returns to a level. Each pick goes into choiceDatas, skipping
 * duplicates, and into a Gson history in shared preferences that is shown as tappable chips.
 */
package com.renlera.czx.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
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

import com.renlera.czx.R;
import com.renlera.czx.adapter.AreaGridAdapter;
import com.renlera.czx.adapter.EndChoiceAdapter;
import com.renlera.czx.adapter.HistoryChoiceAdapter;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.comm.Constants;
import com.renlera.czx.model.DistCell;
import com.renlera.czx.model.KeyValue;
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
import com.renlera.lib.widget.UnScrollGridView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择目的地城市
 */

public class ChoiceEndCityNoAllActivity extends BaseActivity {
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
    @BindView(R.id.choice_notice)
    TextView choiceNotice;
    @BindView(R.id.choice_list)
    RecyclerView choiceList;

    /**
     * historyDatas mirrors the stored history and is refilled by showHistory; choiceDatas holds
     * the current picks and becomes the result.
     */
    private ArrayList<DistCell> historyDatas = new ArrayList<>();
    private ArrayList<DistCell> choiceDatas = new ArrayList<>();

    private HistoryChoiceAdapter historyChoiceAdapter;
    private EndChoiceAdapter endChoiceAdapter;
    /**
     * Shared by every level: it is cleared and refilled for provinces, cities or districts, and
     * grid clicks index into it by position.
     */
    private List<KeyValue> areaCellNames = new ArrayList<>();
    /**
     * With TYPE_CITY, picking a city adds it directly and the district tab is hidden; TYPE_AREA,
     * the default, goes on down to districts.
     */
    public static final String KEY_TYPE = "_type";
    public static final int TYPE_AREA = 0;
    public static final int TYPE_CITY = 1;

    private ProvinceDao provinceDao;
    private CityDao cityDao;
    private DistrictDao districtDao;
    private AreaGridAdapter areaGridAdapter;
    /**
     * Names of the chosen province and city, kept so the DistCell built at a deeper level can
     * carry them.
     */
    private String spro;
    private String scity;

    /**
     * Current level: 0 province, 1 city, 2 district. It is updated before each radio button is
     * checked in code, so the check listener can tell a real tab change from that programmatic
     * one.
     */
    private int index = 0;
    private int selectType;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_choiceendcity);
    }

    @Override
    protected void initView() {
        super.initView();
        if (getIntent() != null) {
            selectType = getIntent().getIntExtra(KEY_TYPE, TYPE_AREA);
            // Picks made earlier are passed back in under "intent_object" and preloaded, so the
            // user edits the earlier selection instead of starting empty.
            ArrayList list = getIntent().getParcelableArrayListExtra("intent_object");
            if (null != list)
                choiceDatas.addAll(list);
            if (TYPE_CITY == selectType)
                beginArea.setVisibility(View.GONE);
        }
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        title.setText("选择目的地");

        choiceNotice.setText("已选择目的地");
        provinceDao = DbManager.getDaoSession(this).getProvinceDao();
        cityDao = DbManager.getDaoSession(this).getCityDao();
        districtDao = DbManager.getDaoSession(this).getDistrictDao();
        areaGridAdapter = new AreaGridAdapter(this, areaCellNames);
        beginGridCell.setAdapter(areaGridAdapter);

        endChoiceAdapter = new EndChoiceAdapter(this, choiceDatas);
        choiceList.setLayoutManager(new FlowLayoutManager(true));
        choiceList.setAdapter(endChoiceAdapter);
        choiceList.addItemDecoration(new DividerItemDecoration(this, 0, 4, 0));
        choiceList.addItemDecoration(new DividerItemDecoration(this, 1, 4, 0));

        historyChoiceAdapter = new HistoryChoiceAdapter(this, historyDatas);
        historyList.setLayoutManager(new FlowLayoutManager(true));
        historyList.setAdapter(historyChoiceAdapter);
        historyList.addItemDecoration(new DividerItemDecoration(this, 0, 4, 0));
        historyList.addItemDecoration(new DividerItemDecoration(this, 1, 4, 0));
        // Runs after historyChoiceAdapter is set, because showHistory ends by notifying that
        // adapter.
        showHistory();
    }

    @Override
    protected void addViewListener() {
        beginGridCell.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes areaCellNames, the same list the grid adapter displays, so it
                // always matches the level shown.
                KeyValue cell = areaCellNames.get(position);
                showNextCell(cell);
            }
        });
        endChoiceAdapter.setRecyclerViewItemClickListener(new RecyclerViewItemClickListener<DistCell>() {
            @Override
            public void onItemClick(int position, DistCell data) {
                // Tapping a chosen chip removes it from the picks only; the stored history is left
                // as it is.
                choiceDatas.remove(position);
                choiceNotice.setText("已选择目的地");
                endChoiceAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemOpera(String group, int position, DistCell data) {

            }
        });
        historyChoiceAdapter.setRecyclerViewItemClickListener(new RecyclerViewItemClickListener<DistCell>() {
            @Override
            public void onItemClick(int position, DistCell data) {
                addToChoiceList(data);
            }

            @Override
            public void onItemOpera(String group, int position, DistCell data) {

            }
        });
        beginAreaTitle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.begin_province:
                        // Each case reloads only when the level really changes. For example, when
                        // showNextCell sets index to 1 and then checks beginCity, the listener
                        // sees index == 1 and skips a second city query.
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

    private void addToChoiceList(DistCell data) {
        for (DistCell v : choiceDatas) {
            // Duplicates are found by comparing the concatenated ids. For example, province "1",
            // city "12" and district "3" give the key "1123".
            if ((v.provinceId + v.cityId + v.districtId).equals((data.provinceId + data.cityId + data.districtId))) {
                showToast("已添加该目的地");
                return;
            }
        }
        // New picks are inserted at the front, so the most recent one is shown first.
        choiceDatas.add(0, data);
        choiceNotice.setText("已选择目的地");
        // The history is written before showHistory runs, because showHistory reads it back from
        // preferences.
        addToHistoryEndCities(data);
        endChoiceAdapter.notifyDataSetChanged();
        showHistory();
    }

    private void showAreas() {
        // The tag holds the city id stored by showNextCell when a city was tapped; this method
        // runs only when the user returns to the district tab.
        int cityId = (Integer) beginArea.getTag();
        areaCellNames.clear();
        for (District district : districtDao.queryBuilder()
                .where(DistrictDao.Properties.Cid.eq(cityId))
                .list()) {
            areaCellNames.add(new KeyValue(district.getDid(), district.getName()));
        }
        areaGridAdapter.notifyDataSetChanged();
    }

    private void showCities() {
        // The tag holds the province id stored by showNextCell when a province was tapped.
        int provinceId = (Integer) beginCity.getTag();
        areaCellNames.clear();
        for (City city : cityDao.queryBuilder()
                .where(CityDao.Properties.Pid.eq(provinceId))
                .list()) {
            areaCellNames.add(new KeyValue(city.getCid(), city.getName()));
        }
        areaGridAdapter.notifyDataSetChanged();
    }

    /**
     * 按当前层级（省/市/区县）处理选中项
     */
    private void showNextCell(KeyValue data) {
        switch (index) {
            case 0:
                spro = data.name;
                areaCellNames.clear();
                for (City city : cityDao.queryBuilder()
                        .where(CityDao.Properties.Pid.eq(data.id))
                        .list()) {
                    areaCellNames.add(new KeyValue(city.getCid(), city.getName()));
                }
                areaGridAdapter.notifyDataSetChanged();
                // index must change before setChecked below; otherwise the check listener would
                // see a level change and reload the cities a second time.
                index = 1;
                beginCity.setTag(data.id);
                beginCity.setChecked(true);
                // The city tab becomes reachable and the district tab is disabled, since any
                // district list shown earlier belonged to the previous city.
                beginCity.setClickable(true);
                beginArea.setClickable(false);
                break;
            case 1:
                scity = data.name;
                // In city mode, tapping a city finishes the pick. beginCity's tag still holds the
                // province id, and index stays 1, so the user can go on adding cities.
                if (TYPE_CITY == selectType) {
                    DistCell city = new DistCell();
                    city.provinceId = beginCity.getTag().toString();
                    city.province = spro;
                    city.cityId = data.id + "";
                    city.city = scity;
                    city.address = spro+scity;
                    addToChoiceList(city);
                } else {
                    //选择完城市之后展示区县
                    areaCellNames.clear();
                    for (District district : districtDao.queryBuilder()
                            .where(DistrictDao.Properties.Cid.eq(data.id))
                            .list()) {
                        areaCellNames.add(new KeyValue(district.getDid(), district.getName()));
                    }
                    areaGridAdapter.notifyDataSetChanged();
                    // As at the province level, index is set before beginArea is checked, so the
                    // check listener does not query the districts twice.
                    index = 2;
                    beginArea.setTag(data.id);
                    beginArea.setChecked(true);
                    beginArea.setClickable(true);
                }
                break;
            case 2:
                DistCell dist = new DistCell();
                // The two tags give the parent ids. For example, if province 11 then city 1101
                // were tapped, beginCity holds 11 and beginArea holds 1101, and the tapped
                // district supplies districtId.
                dist.provinceId = "" + beginCity.getTag().toString();
                dist.province = spro;
                dist.cityId = beginArea.getTag().toString() + "";
                dist.city = scity;
                dist.districtId = data.id + "";
                dist.district = data.name;
                // A district's address is city plus district, while a city pick at the city level
                // uses province plus city.
                dist.address = scity+data.name;
                addToChoiceList(dist);
                break;
        }
    }

    @Override
    protected void requestData() {
        super.requestData();
        // Fills the grid with every province in the table; the radio listener also calls this when
        // the user returns to the province tab.
        areaCellNames.clear();
        for (Province province : provinceDao.loadAll()) {
            areaCellNames.add(new KeyValue(province.getPid(), province.getName()));
        }
        areaGridAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.right_tv, R.id.begincity_history_clear, R.id.confirm_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.begincity_history_clear:
                // Only the stored key is removed and the panel hidden; historyDatas keeps its
                // entries until the next showHistory call.
                sharedPref.removeKey("history_end_cities");
                begincityHistory.setVisibility(View.GONE);
                break;
            case R.id.confirm_ok:
                // An empty selection shows a toast instead of closing, so the caller never gets
                // RESULT_OK with an empty list.
                if (choiceDatas.size() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("intent_object", choiceDatas);
                    setResult(Activity.RESULT_OK, intent);
                    // onBackPressed closes the activity, and the result set above is delivered to
                    // the caller.
                    onBackPressed();
                } else {
                    showToast("请选择目的地");
                }
                break;
        }
    }

    private void showHistory() {
        historyDatas.clear();
        String lastHistory = sharedPref.getString("history_end_cities");
        // A missing or empty stored string leaves the history empty, and a null parse result is
        // skipped as well, so the panel is simply hidden.
        if (!TextUtils.isEmpty(lastHistory)) {
            ArrayList<DistCell> tmpEnds = new Gson().fromJson(lastHistory, new TypeToken<ArrayList<DistCell>>() {
            }.getType());
            if (null != tmpEnds)
                historyDatas.addAll(tmpEnds);
        }

        if (historyDatas.size() == 0) {
            begincityHistory.setVisibility(View.GONE);
        } else {
            begincityHistory.setVisibility(View.VISIBLE);
        }
        historyChoiceAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds the stored history with the new pick first, then earlier entries that have a
     * different id key, up to Constants.HISTORY_CITY_COUNT. For example, with a cap of 3 and
     * stored [A,B,C], adding B gives [B,A,C] and adding D gives [D,A,B].
     */
    private void addToHistoryEndCities(DistCell data) {
        String lastHistory = sharedPref.getString("history_end_cities");
        ArrayList<DistCell> history = new ArrayList<>();
        history.add(data);
        if (!TextUtils.isEmpty(lastHistory)) {
            ArrayList<DistCell> tmp = new Gson().fromJson(lastHistory, new TypeToken<ArrayList<DistCell>>() {
            }.getType());
            for (DistCell value : tmp) {
                // The size check caps the list while still skipping the entry equal to the new
                // pick, so that pick never appears twice.
                if (!(value.provinceId + value.cityId + value.districtId).equals(data.provinceId + data.cityId + data.districtId) && history.size() < Constants.HISTORY_CITY_COUNT) {
                    history.add(value);
                }
            }
        }
        sharedPref.setString("history_end_cities", new Gson().toJson(history));
    }
}
