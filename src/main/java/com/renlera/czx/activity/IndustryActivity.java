/*
 * Lets the user tick professions in a grid and returns their ids and names to the caller. The list
 * is parsed from shared preferences under "professions" when present. Otherwise it is fetched from
 * the professions endpoint, and pull-to-refresh repeats that fetch. responseCallBack refills the
 * shared professionList in place, notifies the adapter and rewrites the cache. The confirm button
 * turns the adapter's checked indexes into two comma-joined strings.
 */
package com.renlera.czx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlera.czx.R;
import com.renlera.czx.adapter.ProfessionAdapter;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.response.Profession;
import com.renlera.lib.slipload.widget.SlipLoadLayout;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;
import com.renlera.lib.widget.LoadingView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashSet;

public class IndustryActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.slip_recycler_view)
    GridView slipRecyclerView;
    @BindView(R.id.slip_load_layout)
    SlipLoadLayout slipLoadLayout;
    @BindView(R.id.slip_loading_view)
    LoadingView slipLoadingView;

    /**
     * Assigned once in initView and afterwards only cleared and refilled, never reassigned, so the
     * adapter and the callbacks keep working on the same object.
     */
    private ArrayList<Profession> professionList;
    private ProfessionAdapter professionAdapter;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_industry);
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        title.setText("选择行业");

        rightTv.setText("确定");
        rightTv.setVisibility(View.VISIBLE);

        // A non-empty cached array skips the network on open. After that, only a refresh fetches
        // the list again.
        String professions = sharedPref.getString("professions");
        if (!TextUtils.isEmpty(professions)) {
            // Uses the same loading state that a successful response sets.
            slipLoadingView.setLoadingState(3);
            professionList = new Gson().fromJson(professions, new TypeToken<ArrayList<Profession>>() {
            }.getType());
        } else {
            professionList = new ArrayList<>();
            // The empty list is assigned before the request, so the callback has a list to clear
            // and fill.
            getAuthorData("http://api.app.example/api/professions", null, new VolleyCallBack("professions", responseCallBack));
        }
        professionAdapter = new ProfessionAdapter(this, professionList);
        slipRecyclerView.setAdapter(professionAdapter);
    }

    @OnClick(R.id.right_tv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.right_tv:
                // Indexes point into professionList. HashSet order is unspecified, but ids and
                // names stay aligned because each loop step appends to both buffers.
                HashSet<Integer> checkIndexs = professionAdapter.getCheckIndexs();
                if (checkIndexs.size() == 0) {
                    showToast("请选择行业");
                    return;
                }
                // Each entry gets a leading comma that substring(1) removes, e.g. ids 3 and 7 give
                // ",3,7", then "3,7". The empty case has already returned, so substring(1) always
                // has a character to drop.
                StringBuffer keysBuffer = new StringBuffer();
                StringBuffer nameBuffer = new StringBuffer();
                for (int index : checkIndexs) {
                    Profession profession = professionList.get(index);
                    keysBuffer.append(",");
                    keysBuffer.append(profession.professionId);
                    nameBuffer.append(",");
                    nameBuffer.append(profession.name);
                }
                Intent intent = new Intent();
                intent.putExtra("intent_object", keysBuffer.substring(1));
                intent.putExtra("intent_flag", nameBuffer.substring(1));
                setResult(RESULT_OK, intent);
                onBackPressed();
                break;
        }
    }

    @Override
    protected void addViewListener() {
        super.addViewListener();
        slipLoadLayout.setOnRefreshListener(new SlipLoadLayout.OnRefreshListener() {
            @Override
            public void onRefreshing() {
                getAuthorData("http://api.app.example/api/professions", null, new VolleyCallBack("professions", responseCallBack));
            }

            @Override
            public void onLoadingMore() {

            }
        });
    }

    //加载所有行业列表
    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String tag, JsonObject response, String code, String message) {
            switch (tag) {
                case "professions":
                    try {
                        slipLoadingView.setLoadingState(3);
                        slipLoadLayout.onLoadingComplete(true);
                        // The raw content array is cached before parsing. If parsing then throws,
                        // the cache is still written and the exception is only printed.
                        sharedPref.setString("professions", response.get("content").getAsJsonArray().toString());
                        ArrayList<Profession> datas = new Gson().fromJson(response.getAsJsonArray("content"), new com.google.gson.reflect.TypeToken<ArrayList<Profession>>() {
                        }.getType());
                        professionList.clear();
                        professionList.addAll(datas);
                        professionAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        @Override
        public void onResponseNoData(String tag, String code, String message) {
            switch (tag) {
                case "professions":
                    try {
                        // The no-data path empties the list and sets a loading state different
                        // from success.
                        slipLoadingView.setLoadingState(2);
                        slipLoadLayout.onLoadingComplete(true);
                        professionList.clear();
                        professionAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        @Override
        public void onResponseError(String tag, String code, String message) {
            // The server message is shown for every tag, before the tag is checked.
            showToast(message);
            switch (tag) {
                case "professions":
                    try {
                        // On error the list is emptied and the layout is told the load did not
                        // complete successfully.
                        slipLoadingView.setLoadingState(4);
                        slipLoadLayout.onLoadingComplete(false);
                        professionList.clear();
                        professionAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        @Override
        public void onResponseOverDue(String tag, String code, String message) {
            // Only shows the message; the loading views and the list are left as they are.
            showToast(message);
        }
    };
}
