/*
 * Shows every stored city, sorted by pinyin, in a RecyclerView after a few header rows, and lets
 * the user jump to a letter group, search by name or pinyin, and pick a city. initView fills
 * cities and sets headerCount from the stored history. dealListIndex then turns cities into
 * listIndex, which letterChanged combines with headerCount to get a row to scroll to.
 * moveToPosition and onScrolled share mIndex and move, so a jump past the visible rows is finished
 * on the next scroll callback. A pick from either list is added to the stored history and returned
 * as the intent_object extra with RESULT_OK before onBackPressed.
 */
package com.renlera.czx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlera.czx.R;
import com.renlera.czx.adapter.CitiesResAdapter;
import com.renlera.czx.adapter.SwitchCityAdapter;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.comm.Constants;
import com.renlera.czx.widget.CityNavigation;
import com.renlera.greendao.dao.CityDao;
import com.renlera.greendao.db.DbManager;
import com.renlera.greendao.entity.City;
import com.renlera.lib.listener.RecyclerViewItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class SwitchCityActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.slip_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.letter_navi)
    CityNavigation letterNavi;
    @BindView(R.id.letter_notice)
    TextView letterNotice;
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

    private SwitchCityAdapter switchCityAdapter;
    private List<City> cities = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    /**
     * Maps an upper-case letter to the index in cities of the first city with that initial; a
     * letter with no cities maps to the first index of the next letter that has some, so a jump
     * still lands nearby.
     */
    private HashMap<String, Integer> listIndex = new HashMap<>();
    /**
     * Rows shown before the first city, so city k of cities sits at row k + headerCount; initView
     * raises it to 3 when a history string is stored.
     */
    private int headerCount = 2;
    private int mIndex;
    /**
     * Set when the jump target lay below the last visible row; onScrolled pulls that row to the
     * top once and clears the flag.
     */
    private boolean move;
    private List<City> citiesRes = new ArrayList<>();
    private CitiesResAdapter citiesResAdapter;
    private CityDao cityDao;
    // 共用一个Handler，以便取消上一次隐藏字母提示的任务
    private Handler handler = new Handler();

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_switchcity);
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        cityDao = DbManager.getDaoSession(this).getCityDao();
        cities.addAll(cityDao.queryBuilder().orderAsc(CityDao.Properties.Pinyin).list());
        switchCityAdapter = new SwitchCityAdapter(this, cities);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(switchCityAdapter);

        // A non-empty history adds one header row, which shifts every city row down by one.
        if (!TextUtils.isEmpty(sharedPref.getString("history_cities"))) {
            headerCount = 3;
        }

        citiesResAdapter = new CitiesResAdapter(this, citiesRes);
        cityResult.setAdapter(citiesResAdapter);
    }

    @OnClick({R.id.cancel_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_search:
                cancelSearch.setVisibility(View.GONE);
                allcityView.setVisibility(View.VISIBLE);
                searchcityView.setVisibility(View.GONE);
                // Clearing the text also runs the watcher's empty branch, which sets the same
                // visibilities again.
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
                // Each change reruns the database query; an empty field brings back the full list
                // and hides the search panel.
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

        switchCityAdapter.setRecyclerViewItemClickListener(new RecyclerViewItemClickListener<String>() {
            @Override
            public void onItemClick(int position, String object) {
                addToHistoryCities(object);
                Intent intent = new Intent();
                intent.putExtra("intent_object", object);
                setResult(RESULT_OK, intent);
                onBackPressed();
            }

            @Override
            public void onItemOpera(String operaName, int position, String id) {

            }
        });
        letterNavi.setOnLetterChangeListener(new CityNavigation.OnLetterChangeListener() {
            @Override
            public void letterChanged(String letter) {
                showLetterNotice(letter);
                // A letter with a group jumps past the header rows to that group's first city:
                // with headerCount 3 and B mapped to 12, the target row is 15.
                if (listIndex.keySet().contains(letter)) {
                    moveToPosition(listIndex.get(letter) + headerCount);
                } else {
                    // "定位" goes to row 0, "历史" to row 1, and "热门" to the last header row (1
                    // without history, 2 with). Any other unmapped label goes to the top.
                    switch (letter) {
                        case "定位":
                            moveToPosition(0);
                            break;
                        case "历史":
                            moveToPosition(1);
                            break;
                        case "热门":
                            moveToPosition(headerCount - 1);
                            break;
                        default:
                            moveToPosition(0);
                            break;
                    }
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                final int firstIndex = linearLayoutManager.findFirstVisibleItemPosition();
                // findFirstVisibleItemPosition gives -1 on an empty list, and header rows hold no
                // city, so only rows at or past headerCount update the letter.
                if (firstIndex >= headerCount) {
                    letterNavi.setLetterFocused(String.valueOf(cities.get(firstIndex - headerCount).getInitial()));
                    showLetterNotice(String.valueOf(cities.get(firstIndex - headerCount).getInitial()));

                    // Finishes a far jump: scrollToPosition left the target visible near the
                    // bottom, so scrolling by its child's top brings it to the top. For example,
                    // mIndex 40 with 33 first visible reads child 7. Because this sits inside the
                    // check above, it waits until a city row is first visible.
                    if (move) {
                        move = false;
                        int n = mIndex - linearLayoutManager.findFirstVisibleItemPosition();
                        if (0 <= n && n < recyclerView.getChildCount()) {
                            recyclerView.scrollBy(0, recyclerView.getChildAt(n).getTop());
                        }
                    }
                }
            }
        });
    }

    private void searchCityRes(String key) {
        citiesRes.clear();
        QueryBuilder qb = cityDao.queryBuilder();
        // The key goes between % wildcards, so it matches anywhere in either the name or the
        // pinyin.
        qb.whereOr(CityDao.Properties.Name.like("%" + key + "%")
                , CityDao.Properties.Pinyin.like("%" + key + "%"));
        qb.orderAsc(CityDao.Properties.Pinyin);
        citiesRes.addAll(qb.list());
        citiesResAdapter.notifyDataSetChanged();
    }

    /**
     * History is one comma-terminated string, oldest first, e.g. "A,B,C,". Prefixing a comma lets
     * ",B," match the first entry too, and never part of a longer name. If HISTORY_CITY_COUNT were
     * 3, picking B gives ",A,B,C," → "A,C," → "A,C,B,". Picking D instead drops the first entry:
     * "B,C,D,".
     */
    private void addToHistoryCities(String object) {
        String hc = sharedPref.getString("history_cities");
        if (("," + hc).contains("," + object + ",")) {
            hc = ("," + hc).replace("," + object + ",", ",").substring(1);
        }
        // Every entry ends in a comma, so the comma count is the entry count.
        int count = hc.length() - hc.replace(",", "").length();
        if (count >= Constants.HISTORY_CITY_COUNT) {
            hc = hc.substring(hc.indexOf(",") + 1, hc.length());
        }
        hc = hc + object + ",";
        sharedPref.setString("history_cities", hc);
    }

    @Override
    protected void requestData() {
        // Builds listIndex from cities, so cities must be filled first; with an empty list the map
        // stays empty and every letter takes the default jump.
        dealListIndex();
    }

    /**
     * 把list中的数据转换成HashMap
     */
    private void dealListIndex() {
        String[] letters = new String[]{"A", "B", "C", "D", "E",
                "F", "G", "H", "I", "J", "K",
                "L", "M", "N", "O", "P", "Q",
                "R", "S", "T", "U", "V", "W",
                "X", "Y", "Z"};
        // Walks cities once while k only moves forward through the alphabet. With initials A, A,
        // C: city 0 matches A and stores A→0, and city 1 changes nothing. City 2 advances k past
        // B, storing B→2, then matches C and stores C→2.
        String index1 = letters[0];
        int k = 0;
        for (int i = 0; i < cities.size(); i++) {
            String index2 = String.valueOf(cities.get(i).getInitial()).toUpperCase();
            // A new initial advances k until it matches, and every letter passed over gets i, the
            // first index of the new group.
            if (!index1.equals(index2)) {
                for (k++; k < letters.length; k++) {
                    index1 = letters[k];
                    if (index1.equals(index2)) {
                        //只判断对应分组第一个item的位置
                        if (!listIndex.keySet().contains(letters[k])) {
                            listIndex.put(letters[k], i);
                        }
                        break;
                    } else {
                        listIndex.put(letters[k], i);
                    }
                }
            } else {
                //只判断对应分组第一个item的位置
                if (!listIndex.keySet().contains(letters[k])) {
                    listIndex.put(letters[k], i);
                }
            }
        }
    }

    /**
     * Brings row position to the top of the list by one of three routes, chosen by where it lies
     * relative to the visible rows.
     */
    private void moveToPosition(int position) {
        mIndex = position;
        // 第一个可见位置
        int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
        // 最后一个可见位置
        int lastItem = linearLayoutManager.findLastVisibleItemPosition();

        if (position <= firstItem) {
            // 如果跳转位置在第一个可见项之前，则scrollToPosition可以直接跳转
            recyclerView.scrollToPosition(position);
        } else if (position <= lastItem) {
            // 跳转位置在第一个可见位置之后
            int top = recyclerView.getChildAt(position - firstItem).getTop();
            // Children are counted from the first visible row: with 10 first visible, target 14
            // reads child 4 and scrolls by its top.
            recyclerView.scrollBy(0, top);
        } else {
            // 如果要跳转的位置在最后可见项之后，则先调用scrollToPosition滚动到该项，
            // 然后在onScrolled方法中修正位置，使其位于顶部
            recyclerView.scrollToPosition(position);
            // mIndex already holds the target for onScrolled to align.
            move = true;
        }
    }

    private void showLetterNotice(String letter) {
        letterNotice.setText(letter);
        letterNotice.setVisibility(View.VISIBLE);
        // A hide still pending from an earlier letter is cancelled, so the notice stays up until
        // 1000 ms after the latest call.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                letterNotice.setVisibility(View.GONE);
            }
        }, 1000);
    }
}
