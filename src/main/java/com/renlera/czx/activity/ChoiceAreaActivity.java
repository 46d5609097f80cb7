/*
 * Lets the user pick a province, then a city, then a district from the local database, and returns
 * the choice to the caller. One list view serves all three levels: areaItems is refilled in place
 * from the province, city or district DAO, and the adapter is notified. index records which level
 * the next tap belongs to. The three header TextViews show the chosen names, keep the chosen ids
 * in their tags, and act as tabs that jump back to an earlier level. Picking a district packs
 * names, ids and the joined address into a DistCell, returns it as RESULT_OK under "intent_object"
 * and finishes.
 */
package com.renlera.czx.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlera.czx.R;
import com.renlera.czx.adapter.ChoiceAreaAdapter;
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

import java.util.ArrayList;
import java.util.List;

public class ChoiceAreaActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.choice_prov)
    TextView choiceProv;
    @BindView(R.id.choice_city)
    TextView choiceCity;
    @BindView(R.id.choice_area)
    TextView choiceArea;
    @BindView(R.id.slip_list_view)
    ListView slipListView;

    private ProvinceDao provinceDao;
    /**
     * The adapter holds this same list instance, so every level clears and refills it rather than
     * replacing it, then calls notifyDataSetChanged.
     */
    private List<KeyValue> areaItems = new ArrayList<>();
    private ChoiceAreaAdapter choiceAreaAdapter;
    private CityDao cityDao;
    private DistrictDao districtDao;
    /**
     * Level the next list tap applies to: 0 is province, 1 is city and 2 is district. It becomes 3
     * once a district is picked and the screen closes.
     */
    private int index = 0;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_choicearea);
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        title.setText("行政区域");

        provinceDao = DbManager.getDaoSession(this).getProvinceDao();
        cityDao = DbManager.getDaoSession(this).getCityDao();
        districtDao = DbManager.getDaoSession(this).getDistrictDao();
        choiceAreaAdapter = new ChoiceAreaAdapter(this, areaItems);
        slipListView.setAdapter(choiceAreaAdapter);
        // The province tab starts as the prompt in the highlight color, matching index 0 and the
        // province list that requestData loads.
        choiceProv.setText("请选择");
        choiceProv.setTextColor(Color.parseColor("#4375C7"));
    }

    @Override
    protected void addViewListener() {
        super.addViewListener();
        slipListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes areaItems, which holds whichever level index currently names.
                KeyValue keyValue = areaItems.get(position);
                switch (index) {
                    case 0:
                        choiceProv.setText(keyValue.name);
                        choiceProv.setTag(keyValue.id);
                        // Clearing the city tag keeps the district tab from reopening districts of
                        // a city chosen under an earlier province, since onViewClicked ignores
                        // that tab while the tag is null.
                        choiceCity.setTag(null);
                        getAreaList("city", keyValue.id);
                        // index moves on only after the city list is loaded, so the next tap is
                        // read as a city.
                        index = 1;
                        break;
                    case 1:
                        choiceCity.setText(keyValue.name);
                        choiceCity.setTag(keyValue.id);
                        getAreaList("dist", keyValue.id);
                        index = 2;
                        break;
                    case 2:
                        choiceArea.setText(keyValue.name);
                        index = 3;
                        DistCell distCell = new DistCell();
                        StringBuffer sb = new StringBuffer();
                        // The three names are joined with no separator: province "A", city "B" and
                        // district "C" give the address "ABC".
                        sb.append(choiceProv.getText()).append(choiceCity.getText()).append(choiceArea.getText());
                        distCell.province = choiceProv.getText().toString();
                        distCell.city = choiceCity.getText().toString();
                        distCell.district = choiceArea.getText().toString();
                        // Province and city ids come back from the header tags as strings. The
                        // district id is taken straight from the tapped item because choiceArea
                        // never stores a tag.
                        distCell.provinceId = "" + choiceProv.getTag().toString();
                        distCell.cityId = "" + choiceCity.getTag().toString();
                        distCell.districtId = "" + keyValue.id;
                        distCell.address = sb.toString();
                        Intent intent = new Intent();
                        intent.putExtra("intent_object", distCell);
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                }
                // Runs after every tap. When index is 3 no case matches, so the closing screen is
                // left as it is.
                changeTitle();
            }
        });
    }

    /**
     * Resets the headers for the level just entered. The next tab shows the prompt and takes the
     * highlight color, and the previous tab returns to #212121. Entering the city level also
     * blanks any district text left from an earlier pass.
     */
    private void changeTitle() {
        switch (index) {
            case 1:
                choiceCity.setText("请选择");
                choiceProv.setTextColor(Color.parseColor("#212121"));
                choiceCity.setTextColor(Color.parseColor("#4375C7"));
                choiceArea.setText("");
                break;
            case 2:
                choiceArea.setText("请选择");
                choiceCity.setTextColor(Color.parseColor("#212121"));
                choiceArea.setTextColor(Color.parseColor("#4375C7"));
                break;
        }
    }

    @Override
    protected void requestData() {
        super.requestData();
        // Loads every province into the shared list. The province tab also calls this to go back
        // to the first level, which leaves the city and district texts unchanged until the next
        // tap.
        areaItems.clear();
        List<Province> provinceList = provinceDao.loadAll();
        for (Province province : provinceList) {
            areaItems.add(new KeyValue(province.getPid(), province.getName()));
        }
        choiceAreaAdapter.notifyDataSetChanged();
    }


    /**
     * Refills the list with the children of the given id: "city" queries cities by province id and
     * "dist" queries districts by city id. Any other type leaves the list untouched, and an id
     * with no children yields an empty list.
     */
    private void getAreaList(String type, int tag) {
        switch (type) {
            case "city":
                areaItems.clear();
                List<City> cityList = cityDao.queryBuilder().where(CityDao.Properties.Pid.eq(tag)).list();
                for (City city : cityList) {
                    areaItems.add(new KeyValue(city.getCid(), city.getName()));
                }
                choiceAreaAdapter.notifyDataSetChanged();
                break;
            case "dist":
                areaItems.clear();
                List<District> districtList = districtDao.queryBuilder().where(DistrictDao.Properties.Cid.eq(tag)).list();
                for (District district : districtList) {
                    areaItems.add(new KeyValue(district.getDid(), district.getName()));
                }
                choiceAreaAdapter.notifyDataSetChanged();
                break;
        }
    }

    @OnClick({R.id.choice_prov, R.id.choice_city, R.id.choice_area})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.choice_prov:
                // The province tab is always available because the province list needs no parent
                // id.
                index = 0;

                choiceProv.setTextColor(Color.parseColor("#4375C7"));
                choiceCity.setTextColor(Color.parseColor("#212121"));
                choiceArea.setTextColor(Color.parseColor("#212121"));

                requestData();
                break;
            case R.id.choice_city:
                // The city tab does nothing until a province has been picked; index stays as it
                // was.
                if (choiceProv.getTag() == null) {
                    break;
                }
                index = 1;

                choiceCity.setTextColor(Color.parseColor("#4375C7"));
                choiceProv.setTextColor(Color.parseColor("#212121"));
                choiceArea.setTextColor(Color.parseColor("#212121"));

                // The tag holds the province id as a boxed int. The tab's own text is not changed,
                // so the current city name stays shown while the list returns to cities.
                getAreaList("city", Integer.valueOf(choiceProv.getTag().toString()));
                break;
            case R.id.choice_area:
                // Ignored until a city is picked, and ignored again after a new province is
                // picked, because that clears the city tag.
                if (choiceCity.getTag() == null) {
                    break;
                }
                index = 2;

                choiceArea.setTextColor(Color.parseColor("#4375C7"));
                choiceCity.setTextColor(Color.parseColor("#212121"));
                choiceProv.setTextColor(Color.parseColor("#212121"));

                // districts are listed by the id of the chosen city
                getAreaList("dist", Integer.valueOf(choiceCity.getTag().toString()));
                break;
        }
    }
}
