/*
 * Shows the co-drivers of one truck in a swipeable, paged list, and lets the user delete one by
 * swiping or open the add screen. The truck id comes from the launching intent, is sent with every
 * list request and is passed on to the add screen. Every reply arrives in one callback and is
 * routed by its tag. The page counter is shared by the refresh, load-more, resume and delete
 * paths, and it decides whether a list reply replaces or extends driverItems. driverItems is the
 * same list the adapter draws from, so each change is followed by notifyDataSetChanged.
 */
package com.renlera.czx.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlera.czx.R;
import com.renlera.czx.adapter.DriverAdapter;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.response.DriverItem;
import com.renlera.lib.slipload.widget.SlipLoadLayout;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;
import com.renlera.lib.widget.LoadingView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 副驾管理
 */
public class OtherDriversActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.slip_recycler_view)
    SwipeMenuRecyclerView slipRecyclerView;
    @BindView(R.id.slip_load_layout)
    SlipLoadLayout slipLoadLayout;
    @BindView(R.id.slip_loading_view)
    LoadingView slipLoadingView;
    /**
     * Same list instance handed to DriverAdapter in initView; it is filled and cleared in place,
     * never replaced, so the adapter keeps seeing its contents.
     */
    private ArrayList<DriverItem> driverItems = new ArrayList<>();
    private DriverAdapter driverAdapter;
    /**
     * Zero-based page sent with each list request; 0 means the reply replaces the rows, any higher
     * value means the reply is appended.
     */
    private int page = 0;
    /**
     * Truck id read from the "intent_object" extra; it is 0 when the extra is missing.
     */
    private int trunkId;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_otherdrivers);
        trunkId = getIntent().getIntExtra("intent_object", 0);
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        title.setText("副驾驶管理");
        rightTv.setText("添加");
        rightTv.setVisibility(View.VISIBLE);
        // Built before setAdapter and sharing driverItems, so later in-place changes to the list
        // reach the adapter.
        driverAdapter = new DriverAdapter(mContext, driverItems);
        slipRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Creator and click listener are field initialisers, so they already exist here; the
        // creator puts the delete item first in the right menu, which the listener relies on as
        // menu position 0.
        slipRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        slipRecyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        slipRecyclerView.setAdapter(driverAdapter);

        slipLoadLayout.setLoadingMore(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, so a co-driver added on the add screen shows up on return. It
        // starts again from the first page, like a pull-to-refresh.
        page = 0;
        slipLoadLayout.setNoMoreData(false);
        getDriverList();
    }

    @Override
    protected void addViewListener() {
        super.addViewListener();
        slipLoadLayout.setOnRefreshListener(new SlipLoadLayout.OnRefreshListener() {
            @Override
            public void onRefreshing() {
                // Pull-to-refresh goes back to page 0 and clears the no-more-data flag, so
                // load-more works again after the list reached its end.
                page = 0;
                slipLoadLayout.setNoMoreData(false);
                getDriverList();
            }

            @Override
            public void onLoadingMore() {
                // Load-more advances page before asking; a failed request steps it back in
                // onResponseError, so the same page is asked for again next time.
                page++;
                getDriverList();
            }
        });
    }

    @OnClick(R.id.right_tv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.right_tv:
                Bundle bundle = new Bundle();
                // The add screen gets the truck id under the same key this screen read it from.
                bundle.putInt("intent_object", trunkId);
                goToActivity(AddOtherDriverActivity.class, bundle);
                break;
        }
    }

    protected void getDriverList() {
        // Sends trunkId, the fixed type value and the current page as strings; for page 2 the map
        // holds "page" -> "2". The "list" tag routes the reply to the list branches of
        // responseCallBack.
        HashMap<String, String> map = new HashMap<>();
        map.put("trunkId", trunkId + "");
        map.put("type", "副驾驶");
        map.put("page", page + "");
        getAuthorData("http://api.app.example/api/drivers", map, new VolleyCallBack("list", responseCallBack));
    }

    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {

        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // One delete item, 70dp wide and as tall as the row, is added only to the right menu,
            // so it always sits at menu position 0.
            int width = getResources().getDimensionPixelSize(R.dimen.dp_70);
            SwipeMenuItem deleteItem = new SwipeMenuItem(mContext)
                    .setBackground(R.drawable.selector_red)
                    .setImage(R.mipmap.ic_action_delete)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            swipeRightMenu.addMenuItem(deleteItem);// 右侧的删除菜单
        }
    };
    /**
     * RecyclerView的Item的Menu点击监听。
     */
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // Closes the swiped row before acting on it.
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
            int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的position。
            // Only the right menu's first item, the delete button, sends a request; other
            // positions do nothing. The driverId comes from the row at adapterPosition in
            // driverItems, and the reply is tagged "del".
            if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION && menuPosition == 0) {
                deleteAuthorRequest("http://api.app.example/api/driver/" + driverItems.get(adapterPosition).driverId, null, new VolleyCallBack("del", responseCallBack));
            }
        }
    };


    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String tag, JsonObject content, String code, String message) {
            switch (tag) {
                case "list":
                    try {
                        // On page 0 the old rows are dropped first, so a refresh replaces the
                        // list; later pages append. Example: page 0 returns 10 rows and the list
                        // holds 10; page 1 returns 5 and it holds 15.
                        if (page == 0) {
                            driverItems.clear();
                        }
                        slipLoadingView.setLoadingState(3);
                        slipLoadLayout.onLoadingComplete(true);

                        // Parses the "content" array of the reply; a null result adds nothing, but
                        // the adapter is still notified.
                        ArrayList<DriverItem> list1 = new Gson().fromJson(content.getAsJsonArray("content"),
                                new TypeToken<ArrayList<DriverItem>>() {
                                }.getType());
                        if (list1 != null)
                            driverItems.addAll(list1);
                        driverAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "del":
                    showToast("删除成功");
                    // Refetches from the first page, so the list is cleared and shows what is left.
                    page = 0;
                    slipLoadLayout.setNoMoreData(false);
                    getDriverList();
                    break;
            }

        }

        @Override
        public void onResponseNoData(String tag, String code, String message) {
            switch (tag) {
                case "list":
                    try {
                        // No data past the first page marks the end of the list and keeps the rows
                        // already shown; no data on page 0 empties the list and sets loading state
                        // 2.
                        if (page > 0) {
                            slipLoadLayout.onLoadingComplete(true);
                            slipLoadLayout.setNoMoreData(true);
                        } else {
                            slipLoadingView.setLoadingState(2);
                            slipLoadLayout.onLoadingComplete(true);
                            driverItems.clear();
                            driverAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }

        }

        @Override
        public void onResponseError(String tag, String code, String message) {
            // On error for page 0 the list is cleared; on a later page the shown rows are kept and
            // page steps back. Loading completes with false.
            showToast(message);
            switch (tag) {
                case "list":
                    try {
                        if (page > 0) {
                            // Example: load-more for page 2 fails, page returns to 1, and the next
                            // load-more asks for page 2 again.
                            page--;
                            slipLoadLayout.onLoadingComplete(false);
                            break;
                        }
                        slipLoadingView.setLoadingState(4);
                        slipLoadLayout.onLoadingComplete(false);
                        driverItems.clear();
                        driverAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        @Override
        public void onResponseOverDue(String tag, String code, String message) {
            // A list or delete reply in this state only shows the message; page and rows stay as
            // they were.
            showToast(message);
        }
    };
}
