/*
 * Collects several destinations, which the user builds by walking a province, city and district
 * grid or by tapping past picks, and returns the list to the caller. Each grid level below
 * provinces starts with a "全境" cell carrying the parent's id, so a whole province or city can be
 * chosen instead of going deeper. Every pick goes through addToChoiceList, which refuses repeats
 * by their joined ids, puts the pick first, and records it in a capped history kept as JSON in
 * shared preferences under "history_end_cities". The caller can pass TYPE_CITY to stop at the city
 * level and can hand in destinations already chosen.
 */
package com.renlera.czx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
 * 多目的地选择
 */

public class ChoiceEndCityActivity extends BaseActivity {
    /**
     * Intent extra key holding TYPE_AREA or TYPE_CITY; when the extra is missing the mode falls
     * back to TYPE_AREA.
     */
    public static final String KEY_TYPE = "_type";
    public static final int TYPE_AREA = 0;//区 和 市 的区域选择 对应的 状态不一样，数据库查询不一样
    public static final int TYPE_CITY = 1;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.choice_list)
    RecyclerView choiceList;//已选目的地的列表
    @BindView(R.id.choice_notice)
    TextView choiceNotice;//已选目的地
    @BindView(R.id.begincity_history)
    LinearLayout begincityHistory;
    @BindView(R.id.history_list)
    RecyclerView historyList;//历史目的地的列表
    private ArrayList<DistCell> historyDatas = new ArrayList<>();//历史目的地：读取上一次的目的地，存在maxlen=6
    private ArrayList<DistCell> choiceDatas = new ArrayList<>();//一次已选目的地
    private EndChoiceAdapter endChoiceAdapter;//已选目的地的适配器
    private HistoryChoiceAdapter historyChoiceAdapter;//历史目的地的适配器
    private ProvinceDao provinceDao;
    private CityDao cityDao;
    private DistrictDao districtDao;
    private List<KeyValue> areaCellNames = new ArrayList<>();//省市区选择的时候，列表数据
    private AreaGridAdapter areaGridAdapter;//省市区选择的时候，列表适配器
    @BindView(R.id.begin_area)
    RadioButton beginArea;
    @BindView(R.id.begin_city)
    RadioButton beginCity;
    @BindView(R.id.begin_province)
    RadioButton beginProvince;
    @BindView(R.id.begin_area_title)
    RadioGroup beginAreaTitle;
    @BindView(R.id.begin_grid_cell)
    UnScrollGridView beginGridCell;//省市区选择的时候
    /**
     * 0 shows provinces, 1 the cities of the province in beginCity's tag, 2 the districts of the
     * city in beginArea's tag; showNextCell reads it to decide what a tap means.
     */
    private int index = 0;//格子的类型：省 or 市？
    private int selectType = TYPE_AREA;//外面指定的选择格式
    /**
     * Names of the province and city tapped on the way down, reused to fill the DistCell built at
     * the lower levels.
     */
    private String spro, scity;//状态变量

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
            //已选目的地
            ArrayList<DistCell> preds = getIntent().getParcelableArrayListExtra("intent_object");
            // Destinations handed in by the caller under "intent_object", the same key confirm_ok
            // returns the list with, seed the chosen list.
            if (preds != null) {
                choiceDatas.addAll(preds);
            }
            if (TYPE_CITY == selectType) {
                // In city mode the district tab is hidden, since a city tap then ends the walk.
                beginArea.setVisibility(View.GONE);
            }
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
        choiceList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.HORIZONTAL, 4, 0));
        choiceList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, 4, 0));

        historyChoiceAdapter = new HistoryChoiceAdapter(this, historyDatas);
        historyList.setLayoutManager(new FlowLayoutManager(true));
        historyList.setAdapter(historyChoiceAdapter);
        historyList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.HORIZONTAL, 4, 0));
        historyList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, 4, 0));
        // Fills the history strip from saved preferences at once, hiding it when nothing is saved.
        showHistory();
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
        endChoiceAdapter.setRecyclerViewItemClickListener(new RecyclerViewItemClickListener<DistCell>() {
            @Override
            public void onItemClick(int position, DistCell bean) {
                // Tapping a chosen destination removes it by its adapter position.
                choiceDatas.remove(position);
                choiceNotice.setText("已选择目的地");
                endChoiceAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemOpera(String operation, int position, DistCell bean) {

            }
        });
        historyChoiceAdapter.setRecyclerViewItemClickListener(new RecyclerViewItemClickListener<DistCell>() {
            @Override
            public void onItemClick(int position, DistCell bean) {
                // A history item goes through the normal add path, so it is checked for repeats
                // and moved to the front of the saved history.
                addToChoiceList(bean);
            }

            @Override
            public void onItemOpera(String operation, int position, DistCell bean) {

            }
        });
        beginAreaTitle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.begin_province: {
                        // The index guard lets showNextCell check a tab after setting index
                        // without this listener reloading the same level.
                        if (index != 0){
                            index = 0;
                            requestData();
                        }
                        break;
                    }
                    case R.id.begin_city: {
                        if (index != 1){
                            index = 1;
                            showCities();
                        }
                        break;
                    }
                    case R.id.begin_area: {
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

    private void addToChoiceList(DistCell distCell) {
        for (DistCell cell: choiceDatas) {
            // Two destinations match when their ids concatenate to the same text; unset ids join
            // as "null", so a whole-province pick of 11 gives "11nullnull" and a second pick of it
            // is refused.
            if ((cell.provinceId+cell.cityId+cell.districtId).equals(distCell.provinceId+distCell.cityId+distCell.districtId)) {
                showToast("已添加该目的地");
                return;
            }
        }
        // New picks go to the front; the history is saved before showHistory reloads it, so the
        // strip shows the new order.
        choiceDatas.add(0, distCell);
        choiceNotice.setText("已选择目的地");
        addToHistoryEndCities(distCell);
        endChoiceAdapter.notifyDataSetChanged();
        showHistory();
    }

    private void showAreas() {
        int pid = (int) beginArea.getTag();
        areaCellNames.clear();
        // The first cell stands for the whole city and carries the city id itself rather than a
        // district id.
        areaCellNames.add(new KeyValue(pid, "全境"));
        List<District> districts = districtDao.queryBuilder().where(DistrictDao.Properties.Cid.eq(pid)).list();
        for(District bean: districts) {
            areaCellNames.add(new KeyValue(bean.getDid(), bean.getName()));
        }
        areaGridAdapter.notifyDataSetChanged();
    }

    private void showCities() {
        int pid = (int) beginCity.getTag();
        areaCellNames.clear();
        // Likewise the first cell stands for the whole province, keyed by the province id.
        areaCellNames.add(new KeyValue(pid, "全境"));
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
                // Entering the city level, the "全境" cell carries the province id, which case 1
                // uses to build a province-wide pick.
                areaCellNames.add(new KeyValue(keyValue.id, "全境"));
                List<City> cities = cityDao.queryBuilder().where(CityDao.Properties.Pid.eq(keyValue.id)).list();
                for(City bean: cities) {
                    areaCellNames.add(new KeyValue(bean.getCid(), bean.getName()));
                }
                areaGridAdapter.notifyDataSetChanged();
                // index is set before setChecked so the tab listener, fired by setChecked, finds
                // level 1 current and does not query again.
                index = 1;
                beginCity.setTag(keyValue.id);
                beginCity.setChecked(true);
                beginCity.setClickable(true);
                // The district tab is locked because its tag may still hold a city of a province
                // chosen earlier.
                beginArea.setClickable(false);
                break;
            case 1://市格子，点击打开区域格子的数据
                // Here keyValue.id is the province id, so the pick gets only provinceId, province
                // and address; cityId and districtId stay unset.
                if ("全境".equals(keyValue.name)) {
                    DistCell distCell = new DistCell();
                    distCell.provinceId = keyValue.id+"";
                    distCell.province = spro;
                    distCell.address = spro + "全境";
                    addToChoiceList(distCell);
                    return;
                }
                scity = keyValue.name;
                // In city mode the city is the final choice. districtId stays unset, and
                // district holds the joined province and city names.
                if (selectType == TYPE_CITY) {
                    DistCell distCell = new DistCell();
                    distCell.provinceId = beginCity.getTag().toString();
                    distCell.province = spro;
                    distCell.cityId = keyValue.id+"";
                    distCell.city = scity;
                    distCell.district = spro+ scity;
                    distCell.address = spro+ scity;
                    addToChoiceList(distCell);
                    return;
                }
                // Area mode: show the districts of the tapped city, again led by a whole-city cell
                // keyed by the city id.
                areaCellNames.clear();
                areaCellNames.add(new KeyValue(keyValue.id, "全境"));
                List<District> ds = districtDao.queryBuilder().where(DistrictDao.Properties.Cid.eq(keyValue.id)).list();

                for(District bean: ds) {
                    areaCellNames.add(new KeyValue(bean.getDid(), bean.getName()));
                }
                areaGridAdapter.notifyDataSetChanged();
                index = 2;
                beginArea.setTag(keyValue.id);
                beginArea.setChecked(true);
                beginArea.setClickable(true);
                break;
            case 2://区域-最底层级，底部点击的是“全境”，加入“地市”的一个结果
                DistCell distCell = new DistCell();
                // At level 2 the "全境" cell carries the city id, giving a city-wide pick whose city
                // and address are both the city name; districtId stays unset.
                if ("全境".equals(keyValue.name)) {
                    distCell.provinceId = beginCity.getTag().toString()+"";
                    distCell.province = spro;
                    distCell.cityId = keyValue.id+"";
                    distCell.address = distCell.city = scity;
                    addToChoiceList(distCell);
                    return;
                }
                // The province id comes from beginCity's tag and the city id from beginArea's tag;
                // the address here joins only the city and district names.
                distCell.provinceId = beginCity.getTag().toString()+"";
                distCell.province = spro;
                distCell.cityId = beginArea.getTag().toString()+"";
                distCell.city = scity;
                distCell.districtId = keyValue.id+"";
                distCell.district = keyValue.name;
                distCell.address = scity+ keyValue.name;
                addToChoiceList(distCell);
                break;
        }
    }

    @Override
    protected void requestData() {
        super.requestData();
        // Also called when the province tab is checked, reloading every province keyed by pid;
        // unlike the lower levels it has no whole-region cell.
        areaCellNames.clear();
        List<Province> provinces = provinceDao.loadAll();
        for(Province bean: provinces) {
            areaCellNames.add(new KeyValue(bean.getPid(), bean.getName()));
        }
        areaGridAdapter.notifyDataSetChanged();

    }

    @OnClick({2131297441, 2131296340, 2131296511})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Deletes the saved history and hides the strip; the adapter's list is left as it is
            // until showHistory next runs.
            case R.id.begincity_history_clear:
                //清空历史记录
                sharedPref.removeKey("history_end_cities");
                begincityHistory.setVisibility(View.GONE);
                break;
            // An empty list is refused with a toast; otherwise the whole chosen list goes back
            // with RESULT_OK.
            case R.id.confirm_ok:
                //确定目的地选择. 返回已选的
                if( choiceDatas.size()>0) {
                    //选择的目的地返回
                    Intent mIntent = new Intent();
                    mIntent.putExtra("intent_object", choiceDatas);
                    setResult(RESULT_OK, mIntent);
                    onBackPressed();
                } else {
                    showToast("请选择目的地");
                }
                break;
        }
    }

    private void showHistory() {
        historyDatas.clear();
        // The history is a JSON array of DistCell; a missing or empty string, or a parse that
        // yields null, leaves the list empty and the strip hidden.
        String popupdata = sharedPref.getString("history_end_cities");
        if (!TextUtils.isEmpty(popupdata)) {
            ArrayList<DistCell> list = new Gson().fromJson(popupdata, new TypeToken<ArrayList<DistCell>>(){}.getType());
            if( list != null ) {
                historyDatas.addAll(list);
            }
        }
        if (historyDatas.size() == 0) {
            begincityHistory.setVisibility(View.GONE);
        }else {
            begincityHistory.setVisibility(View.VISIBLE);
        }
        historyChoiceAdapter.notifyDataSetChanged();
    }

    /**
     * 添加目的地到历史选择
     * @param bean
     */
    private void addToHistoryEndCities(DistCell bean) {
        // Rebuilds the history with the new pick first, then the saved entries in order, skipping
        // any with the same joined ids and stopping at Constants.HISTORY_CITY_COUNT entries in
        // total. For example, with a count of 6 and eight saved entries, one of them matching the
        // pick, the result is the pick plus the first five others.
        ArrayList<DistCell> topPopupList = new ArrayList<>();
        topPopupList.add(bean);
        String popupdata = sharedPref.getString("history_end_cities");
        if (!TextUtils.isEmpty(popupdata)) {
            ArrayList<DistCell> list = new Gson().fromJson(popupdata, new TypeToken<ArrayList<DistCell>>(){}.getType());
            for(DistCell item: list) {
                //重复不加入
                if ((item.provinceId+item.cityId+item.districtId).equals(bean.provinceId+bean.cityId+bean.districtId)) {
                    continue;
                }
                //数量上限：默认6条，最高置顶
                if (topPopupList.size() < Constants.HISTORY_CITY_COUNT) {
                    topPopupList.add(item);
                }
            }
        }
        sharedPref.setString("history_end_cities", new Gson().toJson(topPopupList));
    }
}
