/*
 * Shows a paged list of a company's staff so the user can pick one contact, and returns that
 * user's id, nickname and mobile to the caller as an activity result. The company id comes from
 * the launching intent. Each onResume and each pull-to-refresh resets page to 0 and requests
 * again, while load-more increments page. Every list response goes through the shared
 * responseCallBack, which uses page to decide whether to replace or append rows. On the first page
 * it puts the current user, read from shared preferences in initView, at the top.
 */
package com.renlera.czx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlera.czx.R;
import com.renlera.czx.adapter.CompanyStaffAdapter;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.response.CompanyStaff;
import com.renlera.czx.response.UserInfo;
import com.renlera.lib.listener.RecyclerViewItemClickListener;
import com.renlera.lib.slipload.widget.SlipLoadLayout;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;
import com.renlera.lib.widget.LoadingView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChoiceStaffActivity extends BaseActivity {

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

  private List<CompanyStaff> staffList = new ArrayList<>();

  private CompanyStaffAdapter branchAdapter;

  private int companyId;
  private int page = 0;

  UserInfo userInfo;


  @Override
  protected void setLayoutView(Bundle savedInstanceState) {
    super.setLayoutView(savedInstanceState);

    setContentView(R.layout.activity_slip_swipe_recycle);

    // Defaults to 0 when the launcher gave no intent_object extra, and that value then goes
    // straight into the request path.
    companyId = getIntent().getIntExtra("intent_object", 0);
  }

  @Override
  protected void initView() {
    super.initView();

    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setTitle("");
    title.setText("选择联系人");
    rightTv.setText("编辑员工");
    rightTv.setVisibility(View.VISIBLE);

    branchAdapter = new CompanyStaffAdapter(mContext, staffList);
    slipRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    slipRecyclerView.setAdapter(branchAdapter);
    // Turns on the load-more gesture that drives onLoadingMore below.
    slipLoadLayout.setLoadingMore(true);

    // Cached for the success callback, which wraps it in a new CompanyStaff as the first row of
    // page 0.
    userInfo = sharedPref.getJsonInfo("user_info", UserInfo.class);
  }

  @Override
  protected void onResume() {
    super.onResume();

    // Reloading from page 0 on each resume rebuilds the list after returning from
    // CompanyStaffActivity. setNoMoreData(false) turns load-more back on after an earlier empty
    // page switched it off.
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
        // page is advanced before the request so the new index is sent; the error callback steps
        // it back if that page fails, e.g. 2 becomes 3, fails, and returns to 2.
        page++;
        getCompanyBranchs();
      }
    });

    branchAdapter.setRecyclerViewItemClickListener(new RecyclerViewItemClickListener<CompanyStaff>() {
      @Override
      public void onItemOpera(String op, int position, CompanyStaff info) {

      }

      @Override
      public void onItemClick(int position, CompanyStaff info) {
        Intent intent = new Intent();
        // Reads from info.user, so the prepended current-user row can be picked as well as fetched
        // staff.
        intent.putExtra("id", info.user.userId);
        intent.putExtra("name", info.user.nickname);
        intent.putExtra("mobile", info.user.mobile);
        setResult(RESULT_OK, intent);
        // Leaves through back navigation so the caller receives the result just set.
        onBackPressed();
      }
    });
  }

  private ResponseCallBack responseCallBack = new ResponseCallBack() {
    @Override
    public void onResponseSuccess(String flag, JsonObject jsonObject, String code, String message) {
      switch (flag) {
        case "list":
          try {
            // page is read when the response arrives: only page 0 clears the rows, so a refresh
            // replaces them and later pages append.
            if (page == 0) {
              staffList.clear();
            }
            slipLoadingView.setLoadingState(3);
            slipLoadLayout.onLoadingComplete(true);
            // A response without a content array gives null here, so nothing is added beyond the
            // earlier clear; a parse exception is caught below and the rows stay as they were.
            ArrayList<CompanyStaff> staffs = new Gson().fromJson(jsonObject.getAsJsonArray("content"), new TypeToken<ArrayList<CompanyStaff>>() {
            }.getType());
            // The current user is inserted ahead of the first page, then the fetched staff
            // follow.
            if(staffs != null){
              if (page == 0) {
                CompanyStaff staff = new CompanyStaff();
                staff.user = userInfo;
                staffList.add(staff);
              }
              staffList.addAll(staffs);
            }
            branchAdapter.notifyDataSetChanged();
          } catch (Exception e) {
            e.printStackTrace();
          }
          break;
        case "del":
          showToast("删除成功");

          // Requests the list again with the current page value, which for a page above 0 appends
          // that page rather than reloading from the start.
          getCompanyBranchs();
          break;
      }

    }

    @Override
    public void onResponseNoData(String flag, String code, String message) {
      showToast(message);

      switch (flag) {
        case "list":
          try {
            // An empty later page only marks the end of data and keeps the rows; an empty first
            // page clears the list and sets the loading view to state 2.
            if (page > 0) {
              slipLoadLayout.onLoadingComplete(true);
              slipLoadLayout.setNoMoreData(true);
            } else {
              slipLoadingView.setLoadingState(2);
              slipLoadLayout.onLoadingComplete(true);
              staffList.clear();
              branchAdapter.notifyDataSetChanged();
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
          break;
      }
    }

    @Override
    public void onResponseError(String flag, String code, String message) {
      showToast(message);

      // An error on a later page steps the page back and keeps the rows shown; an error on the
      // first page clears the list.
      switch (flag) {
        case "list":
          try {
            if (page > 0) {
              page--;
              slipLoadLayout.onLoadingComplete(false);
            } else {
              slipLoadingView.setLoadingState(4);
              slipLoadLayout.onLoadingComplete(false);
              staffList.clear();
              branchAdapter.notifyDataSetChanged();
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
          break;
      }
    }

    @Override
    public void onResponseOverDue(String flag, String code, String message) {

      showToast(message);
    }
  };

  @OnClick(R.id.right_tv)
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.right_tv:
        Bundle bundle = new Bundle();
        bundle.putInt("intent_object", companyId);
        // Passes companyId on under the same intent_object key this screen read it from.
        goToActivity(CompanyStaffActivity.class, bundle);
        break;
    }
  }

  /**
   * Sends page as a string, with the company id put in place of {id} in the path. The list flag
   * routes every response to the list branches of responseCallBack.
   */
  protected void getCompanyBranchs() {
    Map<String, String> map = new HashMap<>();
    map.put("page", "" + page);

    String methodName = "http://api.app.example/api/company/{id}/users".replace("{id}", "" + companyId);
    getAuthorData(methodName, map, new VolleyCallBack("list", responseCallBack));
  }

}
