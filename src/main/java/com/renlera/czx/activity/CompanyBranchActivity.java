/*
 * Lists the branch companies of the company whose id arrives in the "intent_object" extra, one
 * page at a time. Rows can be opened for editing, deleted by swiping, or added from the title bar.
 * On resume, on pull-to-refresh and after a successful delete, page goes back to 0 before
 * getCompanyBranchs runs, while load-more raises it first. Every reply reaches the single
 * responseCallBack under the tag "list" or "del". That callback reads page to decide whether the
 * reply replaces or extends branches, the list the adapter also holds. addViewListener uses
 * branchAdapter, so initView must run before it.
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
import com.renlera.czx.adapter.CompanyBranchAdapter;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.model.BranchParcel;
import com.renlera.czx.response.Company;
import com.renlera.lib.listener.RecyclerViewItemClickListener;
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

public class CompanyBranchActivity extends BaseActivity {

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
     * The same list object is handed to the adapter, so the callbacks change it in place and then
     * call notifyDataSetChanged; assigning a new list here would leave the adapter showing the old
     * one.
     */
    List<Company> branches = new ArrayList<>();

    /**
     * Zero-based page index sent with each list request; the error callback steps it back when a
     * later page fails.
     */
    private int page = 0;
    Company company;
    /**
     * Parent company id from the intent, 0 when the extra is absent; it is sent as parentId and
     * passed on to the add screen.
     */
    int companyId;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_slip_swipe_recycle);
        companyId = getIntent().getIntExtra("intent_object", 0);
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        this.title.setText("分公司管理");
        company = sharedPref.getJsonInfo("user_company", Company.class);

        rightTv.setText("添加");
        rightTv.setVisibility(View.VISIBLE);

        branchAdapter = new CompanyBranchAdapter(mContext, branches);
        slipRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        slipRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        slipRecyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        slipRecyclerView.setAdapter(branchAdapter);
        slipRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, 1, 0));
        slipLoadLayout.setLoadingMore(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs when the user comes back from the add or edit screens, so their
        // changes appear because the list is reloaded from the first page.
        page = 0;
        slipLoadLayout.setNoMoreData(false);
        getCompanyBranchs();
    }

    @Override
    protected void addViewListener() {
        super.addViewListener();
        slipLoadLayout.setOnRefreshListener(new SlipLoadLayout.OnRefreshListener() {
            @Override
            public void onRefreshing() {
                page = 0;
                slipLoadLayout.setNoMoreData(false);
                getCompanyBranchs();
            }

            @Override
            public void onLoadingMore() {
                // The page is advanced before the request is sent; if that page fails,
                // onResponseError moves it back so the next load-more asks for the same page
                // again.
                page++;
                getCompanyBranchs();
            }
        });

        branchAdapter.setRecyclerViewItemClickListener(new RecyclerViewItemClickListener<Company>() {
            @Override
            public void onItemClick(int position, Company branch) {
                // Copies the tapped row into a parcel for the edit screen; the branch's own
                // companyId becomes companyBranchId.
                BranchParcel parcel = new BranchParcel();
                parcel.companyBranchId = branch.companyId;
                parcel.name = branch.name;
                parcel.linkman = branch.linkman;
                parcel.mobile = branch.mobile;
                parcel.phone = branch.phone;
                parcel.deliveryAddress = branch.deliveryAddress;
                parcel.address = branch.address;
                parcel.imgs = branch.imgs;
                parcel.logo = branch.logo;
                Bundle bundle = new Bundle();
                bundle.putParcelable("intent_object", parcel);
                goToActivity(EditCompanyBranchActivity.class, bundle);
            }

            @Override
            public void onItemOpera(String opera, int position, Company branch) {

            }
        });

    }

    CompanyBranchAdapter branchAdapter;
    /**
     * 创建菜单：
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            // Each row gets a single delete item on its right side, sized by the dp_90 dimension
            // and filling the row's height.
            int width = getResources().getDimensionPixelSize(R.dimen.dp_90);

            SwipeMenuItem deleteItem = new SwipeMenuItem(mContext)
                    .setBackground(R.drawable.selector_red)
                    .setImage(R.mipmap.ic_action_delete)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);// 添加菜单到右侧。
        }
    };

    /**
     * RecyclerView的Item的Menu点击监听。
     */
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // The menu is closed before the request, so the row slides back whether or not the
            // delete succeeds.
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
            int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。

            // The creator adds the delete item as the first and only item of the right menu, and
            // only a click reporting direction -1 at menu position 0 sends a delete.
            if (direction == -1 && menuPosition == 0) {
                // adapterPosition indexes branches directly because that list backs the adapter's
                // rows; the branch's companyId fills the {id} placeholder.
                String url = "https://api.shipping.example/api/company/{id}".replace("{id}", "" + branches.get(adapterPosition).companyId);
                deleteAuthorRequest(url, null, new VolleyCallBack("del", responseCallBack));
            }
        }

    };


    /**
     * Asks for page `page` of the branches whose parentId is companyId; the answer comes back to
     * responseCallBack under the tag "list".
     */
    protected void getCompanyBranchs() {
        HashMap<String, String> params = new HashMap<>();
        params.put("parentId", "" + companyId);
        params.put("page", "" + page);
        getAuthorData("https://api.shipping.example/api/companies/company", params, new VolleyCallBack("list", responseCallBack));

    }

    @OnClick({R.id.right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.right_tv:
                Bundle bundle = new Bundle();
                // The new branch's parent is this screen's companyId.
                bundle.putInt("intent_object", companyId);
                goToActivity(AddCompanyBranchActivity.class, bundle);
                break;
        }
    }

    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String tag, JsonObject result, String code, String msg) {
            switch (tag) {
                case "list":
                    try {
                        // A first-page reply replaces the rows and a later page adds to them.
                        // Example: page 0 brings 10 rows, load-more sets page to 1, and its 10
                        // rows make 20.
                        if (page == 0) {
                            branches.clear();
                        }
                        slipLoadingView.setLoadingState(3);
                        slipLoadLayout.onLoadingComplete(true);
                        Gson gson = new Gson();
                        // The "content" array is parsed into Company objects; a null result adds
                        // nothing, but the adapter is still notified.
                        ArrayList<Company> branches1 = gson.fromJson(result.getAsJsonArray("content"),
                                new TypeToken<ArrayList<Company>>() {
                                }.getType());
                        if (branches1 != null) {
                            branches.addAll(branches1);
                        }
                        branchAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "del":
                    showToast("删除成功");
                    // After a delete the list is fetched again from the first page, and that
                    // result replaces the whole list.
                    page = 0;
                    slipLoadLayout.setNoMoreData(false);
                    getCompanyBranchs();
                    break;
            }

        }

        @Override
        public void onResponseNoData(String tag, String code, String msg) {
            showToast(msg);
            switch (tag) {
                case "list":
                    try {
                        // No data on a later page means the end was reached, so further load-more
                        // is switched off and the shown rows stay. No data on the first page
                        // empties the list.
                        if (page > 0) {
                            slipLoadLayout.onLoadingComplete(true);
                            slipLoadLayout.setNoMoreData(true);
                        } else {
                            slipLoadingView.setLoadingState(2);
                            slipLoadLayout.onLoadingComplete(true);
                            branches.clear();
                            branchAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        @Override
        public void onResponseError(String tag, String code, String msg) {
            showToast(msg);
            switch (tag) {
                case "list":
                    try {
                        // An error on a later page steps the page back and keeps the rows already
                        // shown. An error on the first page clears the list.
                        if (page > 0) {
                            page--;
                            slipLoadLayout.onLoadingComplete(false);
                        } else {
                            slipLoadingView.setLoadingState(4);
                            slipLoadLayout.onLoadingComplete(false);
                            branches.clear();
                            branchAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        @Override
        public void onResponseOverDue(String tag, String code, String msg) {
            // An overdue reply only shows its message and leaves the list and page as they are.
            showToast(msg);
        }
    };

}
