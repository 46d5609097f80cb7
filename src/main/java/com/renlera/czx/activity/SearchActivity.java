/*
 * Runs a global search screen: typing a keyword and pressing the keyboard's search action calls
 * requestData, which asks the server for matching companies, trucks, users and cargo and also
 * fetches the user's balance. Every reply comes back through the single responseCallBack, which
 * branches on the tag string given to each VolleyCallBack, refills six lists in place (at most
 * three entries each) and shows or hides each result section. Tapping a result stores it in a
 * static field on Constants before opening the next screen, and company and truck taps first pass
 * a pay-to-see dialog unless a stored preference says to skip it. addViewListener relies on the
 * adapters that initView creates, so initView has to run first.
 */
package com.renlera.czx.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annimon.stream.Stream;
import com.renlera.czx.R;
import com.renlera.czx.adapter.CompanyInfoAdapter;
import com.renlera.czx.adapter.ExtendCircleSearchAdapter;
import com.renlera.czx.adapter.FindGoodsAdapter;
import com.renlera.czx.adapter.ServiceMenuAdapter;
import com.renlera.czx.adapter.TrunkResourceAdapter;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.comm.Constants;
import com.renlera.czx.model.FindGoodsItem;
import com.renlera.czx.request.RegularTrunkRequest;
import com.renlera.czx.response.Company;
import com.renlera.czx.response.MenuItem;
import com.renlera.czx.response.SearchUserDTO;
import com.renlera.czx.response.TrunkInfo;
import com.renlera.czx.response.UserInfo;
import com.renlera.czx.response.UserMoney;
import com.renlera.czx.widget.PaySeeDialog;
import com.renlera.lib.listener.DialogConfirmListener;
import com.renlera.lib.listener.RecyclerViewItemClickListener;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;
import com.renlera.lib.widget.DividerItemDecoration;
import com.renlera.lib.widget.UnScrollGridView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 搜索页
 */
public class SearchActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.switchcity_input)
    EditText switchcityInput;
    @BindView(R.id.search_type_gv)
    UnScrollGridView searchTypeGv;
    @BindView(R.id.allcity_view)
    ScrollView allcityView;

    @BindView(R.id.zx_tv)
    TextView zxTv;
    @BindView(R.id.sf_tv)
    TextView sfTv;
    @BindView(R.id.cj_tv)
    TextView cjTv;
    @BindView(R.id.cy_tv)
    TextView cyTv;
    @BindView(R.id.hy_tv)
    TextView hyTv;
    @BindView(R.id.rm_tv)
    TextView rmTv;
    /**
     * Six fixed menu entries built by getList; the grid showing them is visible before a search
     * and again whenever a search returns nothing.
     */
    private ArrayList<MenuItem> professionList;
    /**
     * Read once in initView from shared preferences; while it is null, the role checks in
     * onViewClicked are skipped and every category search is allowed.
     */
    private UserInfo user;

    @BindView(R.id.zx_ll)
    LinearLayout zxLl;
    @BindView(R.id.sf_ll)
    LinearLayout sfLl;
    @BindView(R.id.cj_ll)
    LinearLayout cjLl;
    @BindView(R.id.cy_ll)
    LinearLayout cyLl;
    @BindView(R.id.hy_ll)
    LinearLayout hyLl;
    @BindView(R.id.rm_ll)
    LinearLayout rmLl;


    /**
     * These six lists are the same objects handed to the adapters in initView, and the response
     * callback clears and refills them in place, so reassigning any of these fields would cut it
     * off from its adapter.
     */
    List<Company> companyInfos = new ArrayList<>();//相关专线
    List<Company> companyInfosSf = new ArrayList<>();//相关三方
    List<Company>companyInfosCj = new ArrayList<>();//相关厂家
    ArrayList<FindGoodsItem>goodsItems = new ArrayList<>();//相关货源
    ArrayList<TrunkInfo>trunkInfos = new ArrayList<>();//相关车源
    List<SearchUserDTO> suggests = new ArrayList<>();//相关人脉



    @BindView(R.id.slip_recycler_view_zx)
    SwipeMenuRecyclerView slipRecyclerViewZx;
    CompanyInfoAdapter companyInfoAdapter;
    @BindView(R.id.slip_recycler_view_sc)
    SwipeMenuRecyclerView slipRecyclerViewSc;
    CompanyInfoAdapter companyInfoAdapterSf;
    @BindView(R.id.slip_recycler_view_cj)
    SwipeMenuRecyclerView slipRecyclerViewCj;
    CompanyInfoAdapter companyInfoAdapterCj;
    @BindView(R.id.slip_recycler_view_cy)
    SwipeMenuRecyclerView slipRecyclerViewCy;
    TrunkResourceAdapter trunkResourceAdapter;
    @BindView(R.id.slip_recycler_view_hy)
    SwipeMenuRecyclerView slipRecyclerViewHy;
    FindGoodsAdapter findGoodsAdapter;
    @BindView(R.id.slip_recycler_view_rm)
    SwipeMenuRecyclerView slipRecyclerViewRm;

    ExtendCircleSearchAdapter extendCircleSearchAdapter;
    /**
     * 在该界面可以append params 来实现额外的参数发送
     */
    private HashMap<String, String> params = new HashMap<>();
    /**
     * Filled from the "money" reply that requestData asks for on every call.
     */
    private UserMoney userMoney;


    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_search);
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        // The list has to exist before getList appends to it and before the grid adapter is given
        // it.
        professionList = new ArrayList<>();
        getList();

        searchTypeGv.setAdapter(new ServiceMenuAdapter(mContext, professionList));

        companyInfoAdapter = new CompanyInfoAdapter(this, companyInfos);
        slipRecyclerViewZx.setLayoutManager(new LinearLayoutManager(this));
        slipRecyclerViewZx.setAdapter(companyInfoAdapter);
        slipRecyclerViewZx.addItemDecoration(new DividerItemDecoration(this, 1, 8.0F, 0));


        companyInfoAdapterSf = new CompanyInfoAdapter(this, companyInfosSf);
        slipRecyclerViewSc.setLayoutManager(new LinearLayoutManager(this));
        slipRecyclerViewSc.setAdapter(companyInfoAdapterSf);
        slipRecyclerViewSc.addItemDecoration(new DividerItemDecoration(this, 1, 8.0F, 0));

        companyInfoAdapterCj = new CompanyInfoAdapter(this, companyInfosCj);
        slipRecyclerViewCj.setLayoutManager(new LinearLayoutManager(this));
        slipRecyclerViewCj.setAdapter(companyInfoAdapterCj);
        slipRecyclerViewCj.addItemDecoration(new DividerItemDecoration(this, 1, 8.0F, 0));

        findGoodsAdapter = new FindGoodsAdapter(getContext(),goodsItems);
        slipRecyclerViewHy.setLayoutManager(new LinearLayoutManager(getContext()));
        slipRecyclerViewHy.setAdapter(findGoodsAdapter);
        slipRecyclerViewHy.addItemDecoration(new DividerItemDecoration(getContext(), 1, 8.0F, 0));


        trunkResourceAdapter = new TrunkResourceAdapter(getContext(), trunkInfos);
        slipRecyclerViewCy.setLayoutManager(new LinearLayoutManager(getContext()));
        slipRecyclerViewCy.setAdapter(trunkResourceAdapter);
        slipRecyclerViewCy.addItemDecoration(new DividerItemDecoration(getContext(), 1, 8.0F, 0));

        extendCircleSearchAdapter = new ExtendCircleSearchAdapter(getContext(), suggests);
        slipRecyclerViewRm.setLayoutManager(new LinearLayoutManager(getContext()));
        slipRecyclerViewRm.setAdapter(extendCircleSearchAdapter);
        // Stored user profile, kept for the role checks on the category headers.
        user=sharedPref.getJsonInfo("user_info", UserInfo.class);



    }


    @Override
    protected void addViewListener() {
        /**
         * 软键盘搜索事件
         */
        switchcityInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning false leaves the event
                // unconsumed so the default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    // Only the exact empty string is rejected here; text made only of spaces is
                    // not equal to "" and goes on to requestData as a keyword.
                    if (v.getText().toString().equals("")) {
                        showMessage("请输入关键字");
                    } else {
                        requestData();

                    }
                }
                return false;
            }
        });

        // 专线相关点击
        companyInfoAdapter.setRecyclerViewItemClickListener(new RecyclerViewItemClickListener<Company>() {

            @Override
            public void onItemClick(int position, final Company company) {

                // Stored before branching, so the favorite path opens CompanyHomeActivity with
                // this list item as the current company, while the other paths replace it later
                // with the full record from the "see" reply.
                Constants.company = company;
                if (company.ifFavorite) {
                    goToActivity(CompanyHomeActivity.class);
                } else {
                    // Once the user confirms the dialog with its option set, "not_notice" becomes
                    // true and later taps on any of the three company lists skip straight to the
                    // paid request.
                    if (sharedPref.getBoolean("not_notice")) {
                        // Tagged "see", so the reply is handled by the callback branch that parses
                        // the full company and opens its home page.
                        getAuthorData("http://service.example/api/company/" + company.companyId, null, new VolleyCallBack("see", responseCallBack));
                    } else {
                        PaySeeDialog paySeeDialog = new PaySeeDialog(mContext, R.string.pay_see_notice, new DialogConfirmListener() {
                            @Override
                            public void onDialogConfirm(boolean ifOk, Object data) {
                                if (ifOk) {
                                    // The dialog's data is cast to Boolean and saved as the skip
                                    // flag; a cancel (ifOk false) saves nothing and sends no
                                    // request.
                                    sharedPref.setBoolean("not_notice", (Boolean) data);
                                    getAuthorData("http://service.example/api/company/" + company.companyId, null, new VolleyCallBack("see", responseCallBack));
                                }

                            }
                        });
                        paySeeDialog.show();
                    }

                }
            }

            @Override
            public void onItemOpera(String type, int position, Company object) {

            }
        });
       // 货源点击
        findGoodsAdapter.setRecyclerViewItemClickListener(new RecyclerViewItemClickListener<FindGoodsItem>() {
            @Override
            public void onItemClick(int position, final FindGoodsItem data) {
                // The cargo item goes into a static field for the detail screen, and its cargoId
                // is also passed in the bundle under "modelVal".
                Constants.findGoodsItem = data;
                Bundle bundle1 = new Bundle();
                bundle1.putInt("modelVal", data.cargoId);
                goToActivity(GoodsDetailH5Activity.class, bundle1);

            }

            @Override
            public void onItemOpera(String type, int position, FindGoodsItem data) {

            }
        });
        // 三方点击
        companyInfoAdapterSf.setRecyclerViewItemClickListener(new RecyclerViewItemClickListener<Company>() {


            // Same flow as the line-company list above, sharing the same "not_notice" flag and the
            // same "see" reply handling.
            @Override
            public void onItemClick(int position, final Company company) {
                Constants.company = company;
                if (company.ifFavorite) {
                    goToActivity(CompanyHomeActivity.class);
                } else {
                    if (sharedPref.getBoolean("not_notice")) {
                        getAuthorData("http://service.example/api/company/" + company.companyId, null, new VolleyCallBack("see", responseCallBack));
                    } else {
                        PaySeeDialog paySeeDialog = new PaySeeDialog(mContext, R.string.pay_see_notice, new DialogConfirmListener() {
                            @Override
                            public void onDialogConfirm(boolean ifOk, Object data) {
                                if (ifOk) {
                                    sharedPref.setBoolean("not_notice", (Boolean) data);
                                    getAuthorData("http://service.example/api/company/" + company.companyId, null, new VolleyCallBack("see", responseCallBack));
                                }

                            }
                        });
                        paySeeDialog.show();
                    }

                }
            }

            @Override
            public void onItemOpera(String type, int position, Company object) {

            }
        });
        // 厂家点击
        companyInfoAdapterCj.setRecyclerViewItemClickListener(new RecyclerViewItemClickListener<Company>() {


            // Same flow again for the factory list; all three company lists write to
            // Constants.company.
            @Override
            public void onItemClick(int position, final Company company) {
                Constants.company = company;
                if (company.ifFavorite) {
                    goToActivity(CompanyHomeActivity.class);
                } else {
                    if (sharedPref.getBoolean("not_notice")) {
                        getAuthorData("http://service.example/api/company/" + company.companyId, null, new VolleyCallBack("see", responseCallBack));
                    } else {
                        PaySeeDialog paySeeDialog = new PaySeeDialog(mContext, R.string.pay_see_notice, new DialogConfirmListener() {
                            @Override
                            public void onDialogConfirm(boolean ifOk, Object data) {
                                if (ifOk) {
                                    sharedPref.setBoolean("not_notice", (Boolean) data);
                                    getAuthorData("http://service.example/api/company/" + company.companyId, null, new VolleyCallBack("see", responseCallBack));
                                }

                            }
                        });
                        paySeeDialog.show();
                    }

                }
            }

            @Override
            public void onItemOpera(String type, int position, Company object) {

            }
        });
        // 车源点击
        trunkResourceAdapter.setRecyclerViewItemClickListener(new RecyclerViewItemClickListener<TrunkInfo>() {

            @Override
            public void onItemClick(int position, TrunkInfo data) {
                // Stores the chosen truck statically, then goes through the same dialog gate as
                // the "give" action.
                Constants.trunkInfo = data;
                openDriverDesc();
            }

            @Override
            public void onItemOpera(String type, int position, final TrunkInfo data) {
                // The adapter reports actions by name: "star" saves the truck as a regular one,
                // "give" opens the driver page, and any other name does nothing.
                switch (type) {
                    case "star":
                        RegularTrunkRequest container = new RegularTrunkRequest();
                        UserInfo userInfo = sharedPref.getJsonInfo("user_info", UserInfo.class);
                        container.userId = userInfo.userId;
                        container.trunkId = data.trunkId;
                        // companyId is filled only when a company profile is stored; otherwise the
                        // request keeps the field's default value.
                        if(sharedPref.getJsonInfo("user_company",Company.class)!=null)
                        container.companyId = sharedPref.getJsonInfo("user_company",Company.class).companyId;
                        // The body is whatever RegularTrunkRequest.toString produces; a success
                        // shows a toast through the "star" branch.
                        postAuthorData("http://service.example/api/regular", container.toString(), new VolleyCallBack("star", responseCallBack));
                        break;
                    case "give":
                        openDriverDesc();
                        break;
                }
            }
        });
        // 人脉点击
        extendCircleSearchAdapter.setRecyclerViewItemClickListener(new RecyclerViewItemClickListener<SearchUserDTO>() {
            @Override
            public void onItemClick(int position, SearchUserDTO data) {

            }

            @Override
            public void onItemOpera(String type, int position, SearchUserDTO data) {

                // Every action reported by the people list sends a friend request, whatever its
                // type string is.
                applyFriend(data.userId);
            }
        });


    }


    private void applyFriend(int userId) {
        // Builds the JSON by concatenation, so an id of 42 becomes {"friendUserId":"42"}, with the
        // id sent as a string value.
        String cont = "{\"friendUserId\":\"" + userId + "\"}";
        postAuthorData("http://service.example/api/friend", cont, new VolleyCallBack("apply", responseCallBack));
    }


    @OnClick({R.id.zx_tv, R.id.sf_tv, R.id.cj_tv, R.id.cy_tv, R.id.hy_tv, R.id.rm_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.zx_tv:
                Bundle bundle = new Bundle();
                bundle.putString("intent_keyword", switchcityInput.getText().toString());
                goToActivity(YbSearchLineActivity.class, bundle);

                break;
            case R.id.sf_tv:
                Bundle bundle1 = new Bundle();
                bundle1.putString("intent_keyword", switchcityInput.getText().toString());
                goToActivity(YbSearchLogisticsActivity.class, bundle1);
                break;
            case R.id.cj_tv:
                // Users whose stored type is the driver label are stopped before the factory
                // search opens.
                if(user!=null) {
                    if ("司机".equals(user.type)) {
                        showToast("司机无法查询厂家");
                        return;
                    }
                }
                Bundle bundle2 = new Bundle();
                bundle2.putString("intent_keyword", switchcityInput.getText().toString());
                goToActivity(YbSearchCompanyActivity.class, bundle2);
                break;
            case R.id.cy_tv:
                // Users whose stored type is the factory label are stopped before the vehicle
                // search opens.
                if(user!=null) {
                    if ("厂家".equals(user.type)) {
                        showToast("厂家无法查询车辆");
                        return;
                    }
                }
                Bundle bundle3 = new Bundle();
                bundle3.putString("intent_keyword", switchcityInput.getText().toString());
                goToActivity(YbSearchCarActivity.class, bundle3);
                break;
            case R.id.hy_tv:
                Bundle bundle4 = new Bundle();
                bundle4.putString("intent_keyword", switchcityInput.getText().toString());
                goToActivity(FindGoodsActivity.class, bundle4);
                break;
            case R.id.rm_tv:
                Bundle bundle5 = new Bundle();
                bundle5.putString("intent_keyword", switchcityInput.getText().toString());
                goToActivity(SearchUserActivity.class, bundle5);
                break;
        }
    }

    @Override
    protected void requestData() {

        // 全局搜索

        if (!switchcityInput.getText().toString().equals("")) {

            params.put("keyword", switchcityInput.getText().toString());
            getAuthorData("http://service.example/api/search", params, new VolleyCallBack("list", responseCallBack));
        }
        getAuthorData("http://service.example/api/user/money", null, new VolleyCallBack("money", responseCallBack));

    }

    /**
     * One callback instance serves every request on this screen; the tag passed to VolleyCallBack
     * picks the branch, and tags with no case are ignored.
     */
    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String type, JsonObject response, String errorCode, String errorMessage) {
            switch (type) {
                case "list":
                    //搜索
                    System.out.println("NoData1");
                    // Results replace the category grid straight away; the check at the end of
                    // this branch puts the grid back if every section comes back empty.
                    searchTypeGv.setVisibility(View.GONE);
                    allcityView.setVisibility(View.VISIBLE);
                    // All six lists are cleared first so that entries from an earlier search never
                    // mix with the new ones.
                    companyInfos.clear();
                    companyInfosSf.clear();
                    companyInfosCj.clear();
                    goodsItems.clear();
                    trunkInfos.clear();
                    suggests.clear();
                    // A JSON null for companies hides all three company sections at once, since
                    // the three are cut from the same array.
                    if(!response.getAsJsonObject("content").get("companies").isJsonNull()) {
                        List<Company> companies = new Gson().fromJson(response.getAsJsonObject("content").getAsJsonArray("companies"), new TypeToken<List<Company>>() {
                        }.getType());
                        // One companies array is split by its category label, keeping the first
                        // three matches in server order; for example, five line companies and one
                        // factory give three line entries, one factory entry and a hidden
                        // third-party section.
                        companyInfos.addAll(Stream.of(companies).filter((Company company) -> company.category.equals("专线")).limit(3).toList());
                        if (companyInfos.size() <= 0) zxLl.setVisibility(View.GONE);
                        else zxLl.setVisibility(View.VISIBLE);
                        companyInfosSf.addAll(Stream.of(companies).filter((Company company) -> company.category.equals("三方物流")).limit(3).toList());
                        if (companyInfosSf.size() <= 0) sfLl.setVisibility(View.GONE);
                        else sfLl.setVisibility(View.VISIBLE);
                        companyInfosCj.addAll(Stream.of(companies).filter((Company company) -> company.category.equals("厂家")).limit(3).toList());
                        if (companyInfosCj.size() <= 0) cjLl.setVisibility(View.GONE);
                        else cjLl.setVisibility(View.VISIBLE);
                    }else{
                        zxLl.setVisibility(View.GONE);
                        sfLl.setVisibility(View.GONE);
                        cjLl.setVisibility(View.GONE);
                    }

                    // Trucks are not filtered, only cut to the first three; an empty or null array
                    // hides the vehicle section.
                    if(!response.getAsJsonObject("content").get("trunks").isJsonNull()) {
                        List<TrunkInfo> carList = new Gson().fromJson(response.getAsJsonObject("content").getAsJsonArray("trunks"), new TypeToken<List<TrunkInfo>>() {
                        }.getType());
                        trunkInfos.addAll(Stream.of(carList).limit(3).toList());
                        if (trunkInfos.size() <= 0) cyLl.setVisibility(View.GONE);
                        else cyLl.setVisibility(View.VISIBLE);
                    }else{
                        cyLl.setVisibility(View.GONE);
                    }

                    // Users are likewise cut to the first three, and an empty or null array hides
                    // the people section.
                    if(!response.getAsJsonObject("content").get("users").isJsonNull()) {
                        List<SearchUserDTO> users = new Gson().fromJson(response.getAsJsonObject("content").getAsJsonArray("users"), new TypeToken<List<SearchUserDTO>>() {
                        }.getType());
                        suggests.addAll(Stream.of(users).limit(3).toList());
                        if (suggests.size() <= 0) rmLl.setVisibility(View.GONE);
                        else rmLl.setVisibility(View.VISIBLE);
                    }else{
                        rmLl.setVisibility(View.GONE);
                    }

                    // Cargo follows the same rule: first three kept, section hidden when there are
                    // none.
                    if(!response.getAsJsonObject("content").get("cargoes").isJsonNull()) {
                        List<FindGoodsItem> cargoes = new Gson().fromJson(response.getAsJsonObject("content").getAsJsonArray("cargoes"), new TypeToken<List<FindGoodsItem>>() {
                        }.getType());
                        goodsItems.addAll(Stream.of(cargoes).limit(3).toList());
                        if (goodsItems.size() <= 0) hyLl.setVisibility(View.GONE);
                        else hyLl.setVisibility(View.VISIBLE);
                    }else{
                        hyLl.setVisibility(View.GONE);
                    }

                    // Adapters are notified only after all six lists are refilled, so each view
                    // redraws from finished data.
                    companyInfoAdapter.notifyDataSetChanged();
                    companyInfoAdapterSf.notifyDataSetChanged();
                    companyInfoAdapterCj.notifyDataSetChanged();
                    findGoodsAdapter.notifyDataSetChanged();
                    trunkResourceAdapter.notifyDataSetChanged();
                    extendCircleSearchAdapter.notifyDataSetChanged();
                    // When all six lists end up empty, the results view is swapped back for the
                    // grid and a no-data message is shown.
                    if(companyInfos.size()==0&&companyInfosSf.size()==0&&companyInfosCj.size()==0&&goodsItems.size()==0&&trunkInfos.size()==0&&suggests.size()==0){
                        searchTypeGv.setVisibility(View.VISIBLE);
                        allcityView.setVisibility(View.GONE);
                        showMessage("暂无数据");
                    }
                    break;
                case "see":
                    // Replaces the list item stored on tap with the full company record from the
                    // reply before opening its home page.
                    Constants.company = new Gson().fromJson(response.getAsJsonObject("content"), Company.class);
                    goToActivity(CompanyHomeActivity.class);
                    break;
                case "star":
                    showToast("添加成功");
                    break;
                case "apply":
                    showToast("好友请求发送成功");
                    break;
                case "money":
                    // Kept for later use on this screen; nothing is shown to the user.
                    userMoney = new Gson().fromJson(response.getAsJsonObject("content"), UserMoney.class);
                    break;

            }
        }

        @Override
        public void onResponseNoData(String type, String errorCode, String errorMessage) {
            System.out.println("NoData");
            showToast(errorMessage);


        }

        @Override
        public void onResponseError(String type, String errorCode, String errorMessage) {

            showToast(errorMessage);
        }

        @Override
        public void onResponseOverDue(String type, String errorCode, String errorMessage) {

            showToast(errorMessage);
        }
    };

    /**
     * Appends six entries in a fixed order (line, third-party, factory, cargo, vehicle, people),
     * each with a remote icon; the list is never cleared, so a second call would add six
     * duplicates.
     */
    void getList() {
        for (int i = 0; i < 6; i++) {
            MenuItem menuItem = new MenuItem();
            switch (i) {
                case 0:
                    menuItem.setImg("http://cdn.example/search-special-line.png");
                    menuItem.setTitle("专线");

                    break;
                case 1:
                    menuItem.setImg("http://cdn.example/search-three.png");
                    menuItem.setTitle("三方");
                    break;
                case 2:
                    menuItem.setImg("http://cdn.example/search-vender.png");
                    menuItem.setTitle("厂家");
                    break;
                case 3:
                    menuItem.setImg("http://cdn.example/search-goods.png");
                    menuItem.setTitle("货源");
                    break;
                case 4:
                    menuItem.setImg("http://cdn.example/search-car.png");
                    menuItem.setTitle("车源");
                    break;
                case 5:
                    menuItem.setImg("http://cdn.example/search-sns.png");
                    menuItem.setTitle("人脉");
                    break;
            }
            professionList.add(menuItem);
        }

    }
    /**
     * Uses its own flag, "not_notice_trunk", separate from the company flag, so skipping the
     * company dialog does not skip this one; cancelling the dialog opens nothing.
     */
    private void openDriverDesc() {
        if (sharedPref.getBoolean("not_notice_trunk")) {
            goToActivity(DriverH5Activity.class);
            return;
        }
        PaySeeDialog paySeeDialog = new PaySeeDialog(getContext(), R.string.pay_see_notice, new DialogConfirmListener() {
            @Override
            public void onDialogConfirm(boolean ifOk, Object data) {
                if (ifOk) {
                    sharedPref.setBoolean("not_notice_trunk", (Boolean) data);
                    goToActivity(DriverH5Activity.class);
                }
            }
        });
        paySeeDialog.show();
    }

}
