/*
 * Lists a company's staff in a paged list whose rows can be swiped open to delete an entry. page
 * is the shared cursor. onResume, pull-to-refresh and a successful delete reset it to 0 and clear
 * the no-more-data flag before fetching. Loading more increments page before fetching, and a
 * failed later page decrements it again. Every reply reaches one callback keyed by tag: "list"
 * either replaces or appends rows depending on page, and "del" triggers a reload from page 0.
 */
package com.renlera.czx.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renlera.czx.R;
import com.renlera.czx.adapter.CompanyStaffAdapter;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.response.CompanyStaff;
import com.renlera.lib.slipload.widget.SlipLoadLayout;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;
import com.renlera.lib.widget.DividerItemDecoration;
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
import java.util.List;

/**
 * 员工管理: the staff of the company whose id comes under "intent_object", page by page. 添加 opens
 * AddCompanyStaffActivity for that company; a row swiped open offers 删除, which removes that
 * person from the company. The list is reloaded on every resume.
 */
public class CompanyStaffActivity extends BaseActivity {

    private Toolbar toolbar;
    private TextView title;
    private TextView rightTv;
    private SwipeMenuRecyclerView slipRecyclerView;
    private SlipLoadLayout slipLoadLayout;
    private LoadingView slipLoadingView;

    /**
     * The list that the adapter is built on. Replies clear and refill this same object, so the
     * adapter always shows it.
     */
    private List<CompanyStaff> staffList = new ArrayList<>();
    private CompanyStaffAdapter staffAdapter;

    /**
     * Read from the intent with 0 as the default. It fills the list URL and is passed on to
     * AddCompanyStaffActivity.
     */
    private int companyId;
    /**
     * The last page requested. 0 means the first page, which replaces the list instead of
     * extending it.
     */
    private int page = 0;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_slip_swipe_recycle);
        companyId = getIntent().getIntExtra("intent_object", 0);
    }

    @Override
    protected void initView() {
        super.initView();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        title = (TextView) findViewById(R.id.title);
        rightTv = (TextView) findViewById(R.id.right_tv);
        slipRecyclerView = (SwipeMenuRecyclerView) findViewById(R.id.slip_recycler_view);
        slipLoadLayout = (SlipLoadLayout) findViewById(R.id.slip_load_layout);
        slipLoadingView = (LoadingView) findViewById(R.id.slip_loading_view);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        title.setText("员工管理");
        rightTv.setText("添加");
        rightTv.setVisibility(View.VISIBLE);

        staffAdapter = new CompanyStaffAdapter(mContext, staffList);
        slipRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        slipRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        slipRecyclerView.setSwipeMenuItemClickListener(menuItemClickListener);
        slipRecyclerView.setAdapter(staffAdapter);
        slipRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, 1, 0));
        slipLoadLayout.setLoadingMore(true);
        // The loading view starts in state 1. List replies later move it to 2, 3 or 4.
        slipLoadingView.setLoadingState(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first fetch happens here rather than in requestData. Returning from
        // AddCompanyStaffActivity therefore also reloads the list from the first page.
        page = 0;
        slipLoadLayout.setNoMoreData(false);
        getCompanyStaff();
    }

    @Override
    protected void addViewListener() {
        super.addViewListener();
        slipLoadLayout.setOnRefreshListener(new SlipLoadLayout.OnRefreshListener() {
            @Override
            public void onRefreshing() {
                page = 0;
                slipLoadLayout.setNoMoreData(false);
                getCompanyStaff();
            }

            @Override
            public void onLoadingMore() {
                // Incremented before the request so the reply can see which page it answers. A
                // failed reply undoes the increment.
                page++;
                getCompanyStaff();
            }
        });
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Passes on the same company id that this screen received.
                bundle.putInt("intent_object", companyId);
                goToActivity(AddCompanyStaffActivity.class, bundle);
            }
        });
    }

    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            // Every row gets the same single right-side item, so index 0 in the right menu is
            // always delete.
            int width = getResources().getDimensionPixelSize(R.dimen.dp_90);
            SwipeMenuItem deleteItem = new SwipeMenuItem(mContext)
                    .setBackground(R.drawable.selector_red)
                    .setImage(R.mipmap.ic_action_delete)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);
        }
    };

    private SwipeMenuItemClickListener menuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // The menu closes on any item click, before the direction and position are checked.
            menuBridge.closeMenu();
            if (menuBridge.getDirection() == SwipeMenuRecyclerView.RIGHT_DIRECTION && menuBridge.getPosition() == 0) {
                // The adapter position indexes staffList directly. The delete uses the row's
                // userCompanyId.
                CompanyStaff staff = staffList.get(menuBridge.getAdapterPosition());
                deleteAuthorRequest("http://api.app.example/api/userCompany/" + staff.userCompanyId, null, new VolleyCallBack("del", responseCallBack));
            }
        }
    };

    protected void getCompanyStaff() {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        // {id} is replaced by companyId, and the page goes in as a query parameter. The reply is
        // tagged "list".
        String url = "http://api.app.example/api/company/{id}/users".replace("{id}", "" + companyId);
        getAuthorData(url, params, new VolleyCallBack("list", responseCallBack));
    }

    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String tag, JsonObject json, String code, String message) {
            switch (tag) {
                case "list":
                    // Page 0 replaces the rows and later pages append. For example, a refresh
                    // clears the list and adds page 0, and a following load-more adds page 1 at
                    // the end.
                    if (page == 0) {
                        staffList.clear();
                    }
                    slipLoadingView.setLoadingState(3);
                    slipLoadLayout.onLoadingComplete(true);
                    ArrayList<CompanyStaff> staffs = new Gson().fromJson(json.getAsJsonArray("content"), new TypeToken<ArrayList<CompanyStaff>>() {
                    }.getType());
                    if (staffs != null) {
                        staffList.addAll(staffs);
                    }
                    // The whole adapter is redrawn for each page, not just the rows that were
                    // added.
                    staffAdapter.notifyDataSetChanged();
                    break;
                case "del":
                    showToast("删除成功");
                    // After a delete the list is fetched again from page 0, so the removed person
                    // disappears and paging starts over.
                    page = 0;
                    slipLoadLayout.setNoMoreData(false);
                    getCompanyStaff();
                    break;
            }
        }

        @Override
        public void onResponseNoData(String tag, String code, String message) {
            switch (tag) {
                case "list":
                    // No data on a later page ends paging by setting no-more-data. No data on page
                    // 0 empties the list and sets the loading view to 2.
                    if (page > 0) {
                        slipLoadLayout.onLoadingComplete(true);
                        slipLoadLayout.setNoMoreData(true);
                    } else {
                        slipLoadingView.setLoadingState(2);
                        slipLoadLayout.onLoadingComplete(true);
                        staffList.clear();
                        staffAdapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    // A "del" reply with no data only shows the server message and leaves the list
                    // as it is.
                    showToast(message);
                    break;
            }
        }

        @Override
        public void onResponseError(String tag, String code, String message) {
            showToast(message);
            switch (tag) {
                case "list":
                    // A failed later page steps page back. For example, if page 2 fails, page
                    // returns to 1 and the next load-more asks for 2 again.
                    if (page > 0) {
                        page--;
                        slipLoadLayout.onLoadingComplete(false);
                        break;
                    }
                    // A failed first page empties the list and sets the loading view to 4. A
                    // failed delete falls through this switch after the message has been shown.
                    slipLoadingView.setLoadingState(4);
                    slipLoadLayout.onLoadingComplete(false);
                    staffList.clear();
                    staffAdapter.notifyDataSetChanged();
                    break;
            }
        }

        @Override
        public void onResponseOverDue(String tag, String code, String message) {
            // Only shows the message. page, the list and the loading indicators are left
            // unchanged.
            showToast(message);
        }
    };
}
