/*
 * Shows a paged, filterable list of trunks loaded from the server, with filters for origin,
 * target, trunk length and type, and an optional search keyword. All filters live in the shared
 * params map. Every filter change, pull-to-refresh and onResume resets page to 0, clears the
 * no-more-data flag and calls requestData. Load-more increments page instead. Every reply comes
 * back through the single responseCallBack and is dispatched on the tag of its VolleyCallBack:
 * "list" fills or replaces trunkInfos, while "star" and "detail" finish row actions. Tapping a row
 * either opens DriverH5Activity at once or first fetches the trunk detail, possibly behind a
 * notice dialog that the not_notice_trunk preference skips.
 */
package com.renlera.czx.activity.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlera.czx.R;
import com.renlera.czx.activity.DriverH5Activity;
import com.renlera.czx.activity.MyPublishCargoActivity;
import com.renlera.czx.adapter.TrunkResourceAdapter;
import com.renlera.czx.base.BaseFragment;
import com.renlera.czx.comm.Constants;
import com.renlera.czx.model.DistCell;
import com.renlera.czx.request.RegularTrunkRequest;
import com.renlera.czx.response.Company;
import com.renlera.czx.response.TrunkInfo;
import com.renlera.czx.response.UserInfo;
import com.renlera.czx.utils.LocationManager;
import com.renlera.czx.widget.NewCityPopWindowAddAllArea;
import com.renlera.czx.widget.PaySeeDialog;
import com.renlera.czx.widget.SortPopWindow;
import com.renlera.czx.widget.TrunkTypeWindow;
import com.renlera.lib.listener.DialogConfirmListener;
import com.renlera.lib.listener.RecyclerViewItemClickListener;
import com.renlera.lib.slipload.widget.SlipLoadLayout;
import com.renlera.lib.utils.AppUtils;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;
import com.renlera.lib.widget.DividerItemDecoration;
import com.renlera.lib.widget.LoadingView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * rootView, unbinder, sharedPref and the helpers getAuthorData, postAuthorData, goToActivity,
 * showToast and showMessage are not declared here, so they come from BaseFragment or a class above
 * it.
 */
public class TrunkResourceFragment extends BaseFragment {

    @BindView(R.id.slip_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.slip_loading_view)
    LoadingView loadingView;
    @BindView(R.id.slip_load_layout)
    SlipLoadLayout slipLoadLayout;
    @BindView(R.id.condition)
    LinearLayout condition;
    @BindView(R.id.mask_view)
    View maskView;
    @BindView(R.id.frame)
    FrameLayout frame;
    @BindView(R.id.title_from)
    TextView titleFrom;
    @BindView(R.id.from_lv)
    ImageView fromLv;
    @BindView(R.id.title_target)
    TextView titleTarget;
    @BindView(R.id.target_iv)
    ImageView targetIv;
    @BindView(R.id.title_trunk)
    TextView titleTrunk;
    @BindView(R.id.trunk_iv)
    ImageView trunkIv;
    @BindView(R.id.title_order)
    TextView titleOrder;
    @BindView(R.id.title_order_iv)
    ImageView titleOrderIv;
    private TrunkResourceAdapter trunkResourceAdapter;
    /**
     * This list is handed to the adapter once in initView. Responses then change it in place and
     * notify the adapter, so it is never reassigned, only cleared and appended to.
     */
    private ArrayList<TrunkInfo> trunkInfos = new ArrayList<>();
    /**
     * These are the query parameters for every list request. Filters are put, overwritten or
     * removed here and stay across pages, so a load-more request carries the same filters as the
     * refresh before it.
     */
    private HashMap<String, String> params = new HashMap<>();
    /**
     * Zero-based index sent as "page". A value of 0 means the rows are replaced; a value above 0
     * means the new rows are appended.
     */
    private int page = 0;
    /**
     * All four popups are built on their first click and then reused, so their choice and dismiss
     * listeners are attached only once.
     */
    private NewCityPopWindowAddAllArea beginCityPopWindow;
    private NewCityPopWindowAddAllArea targetCityPopWindow;
    private TrunkTypeWindow trunkTypeWindow;
    private SortPopWindow sortPopWindow;
    /**
     * Read from the arguments in initView. When non-empty, it is sent as "q" and, if no route was
     * given, makes the current location the origin.
     */
    private String keyword;

    /**
     * @param route 地址列表，route.get(0) 为起始地，route.get(1) 为目的地
     * @param keyword    搜索关键字
     */
    public static TrunkResourceFragment newInstance(ArrayList<DistCell> route, String keyword) {
        // When route is non-empty, both get(0) and get(1) are read, so the list must then
        // hold at least two entries: origin first, target second.
        TrunkResourceFragment fragment = new TrunkResourceFragment();
        Bundle args = new Bundle();
        // With no route, only keyword is stored, so initView finds an empty originProvinceId and
        // falls through to the keyword branch.
        if (route != null && route.size() > 0) {
            args.putString("originProvinceId", route.get(0).provinceId);
            args.putString("originCityId", route.get(0).cityId);
            args.putString("originAddress", route.get(0).address);

            args.putString("targetProvinceId", route.get(1).provinceId);
            args.putString("targetCityId", route.get(1).cityId);
            args.putString("targetAddress", route.get(1).address);
        }
        args.putString("keyword", keyword);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in rootView and reused when the fragment's view is recreated.
        // Because of this, initView and addViewListener run only on the first inflation, and the
        // adapter, listeners and params carry over.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_trunkresource, container, false);
            // 绑定到butterknife
            unbinder = ButterKnife.bind(this, rootView);

            initView();
            addViewListener();
        } else {
            //缓存的rootView需要判断是否已经被加过parent，
            //如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            // 绑定到butterknife
            unbinder = ButterKnife.bind(this, rootView);

        }
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    /**
     * 加载监听
     */
    private void addViewListener() {
        // Refresh starts again from page 0 and reopens load-more. Load-more advances page before
        // requesting, and onResponseError steps it back if that page fails.
        slipLoadLayout.setOnRefreshListener(new SlipLoadLayout.OnRefreshListener() {
            @Override
            public void onRefreshing() {
                page = 0;
                slipLoadLayout.setNoMoreData(false);
                requestData();
            }

            @Override
            public void onLoadingMore() {
                page++;
                requestData();
            }
        });
        trunkResourceAdapter.setRecyclerViewItemClickListener(new RecyclerViewItemClickListener<TrunkInfo>() {
            @Override
            public void onItemClick(int position, TrunkInfo trunkInfo) {
                // The tapped row is stored before either branch, so it is already in place when
                // DriverH5Activity opens directly or after the detail request.
                Constants.trunkInfo = trunkInfo;
                // Rows with ifFavorite set skip both the detail request and the notice dialog.
                if (trunkInfo.ifFavorite) {
                    goToActivity(DriverH5Activity.class);
                } else {
                    openDriverDesc(trunkInfo);
                }
            }

            @Override
            public void onItemOpera(String action, int position, TrunkInfo info) {
                switch (action) {
                    case "star":
                        // The favourite request carries the stored user_info userId, the row's
                        // trunkId and, only when a user_company is stored, its companyId. A
                        // successful reply shows a toast through the "star" branch.
                        RegularTrunkRequest request = new RegularTrunkRequest();
                        request.userId = sharedPref.getJsonInfo("user_info", UserInfo.class).userId;
                        request.trunkId = info.trunkId;
                        if (sharedPref.getJsonInfo("user_company", Company.class) != null) {
                            request.companyId = sharedPref.getJsonInfo("user_company", Company.class).companyId;
                        }
                        postAuthorData("https://api.freight.example/api/regular", request.toString(),
                                new VolleyCallBack("star", responseCallBack));
                        break;
                    case "give":
                        Bundle bundle = new Bundle();
                        // The row owner's userId is passed under intent_object to
                        // MyPublishCargoActivity.
                        bundle.putInt("intent_object", info.user.userId);
                        goToActivity(MyPublishCargoActivity.class, bundle);
                        break;
                    case "call":
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call. Any exception here, such as a null driver or no app to
                        // handle the intent, is reported as a wrong-number message.
                        try {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:" + info.driver.mobile));
                            getContext().startActivity(intent);

                        } catch (Exception e) {
                            e.printStackTrace();
                            showMessage("该用户号码信息错误，请核对");
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onResume() {
        // This runs on every resume, including the first one after onCreateView, which is what
        // loads the list initially. Coming back from DriverH5Activity or MyPublishCargoActivity
        // therefore reloads page 0 as well.
        super.onResume();
        //加载网络数据
        page = 0;
        slipLoadLayout.setNoMoreData(false);
        requestData();
    }

    private void openDriverDesc(TrunkInfo value) {
        // When not_notice_trunk is true, the detail is fetched at once. Otherwise the PaySeeDialog
        // is shown and the fetch runs only on confirm; the boolean the dialog returns is stored,
        // so a true value skips the dialog next time.
        if (sharedPref.getBoolean("not_notice_trunk")) {
            getAuthorData("https://api.freight.example/api/trunk/" + value.trunkId, null, new VolleyCallBack("detail", responseCallBack));
        } else {//提示信息点击跳转
            new PaySeeDialog(getContext(), R.string.pay_see_notice, new DialogConfirmListener() {
                @Override
                public void onDialogConfirm(boolean confirm, Object data) {
                    if (confirm) {
                        sharedPref.setBoolean("not_notice_trunk", (boolean) data);
                        // On success the "detail" branch opens DriverH5Activity; the response body
                        // is not read.
                        getAuthorData("https://api.freight.example/api/trunk/" + value.trunkId, null, new VolleyCallBack("detail", responseCallBack));
                    }
                }
            }).show();
        }
    }

    private void requestData() {
        // Page is written into the same map as the filters, replacing the previous value, so one
        // map holds both the position and the query.
        params.put("page", page + "");
        // q is only ever put, and only when keyword is non-empty. Since keyword is set once in
        // initView, the key does not change afterwards.
        if (keyword != null && !keyword.equals("")) {
            params.put("q", keyword);
        }

        // The "list" tag routes the reply to the list branches of responseCallBack.
        getAuthorData("https://api.freight.example/api/trunks", params, new VolleyCallBack("list", responseCallBack));
    }

    private void initView() {
        // This reads the arguments Bundle that newInstance always sets.
        keyword = getArguments().getString("keyword");

        // The adapter must exist before addViewListener runs, because that method attaches the row
        // click listener to it.
        trunkResourceAdapter = new TrunkResourceAdapter(getContext(), trunkInfos);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(trunkResourceAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1, 8.0F, 0));
        slipLoadLayout.setLoadingMore(true);
        //是否存在起始地查询条件
        if (!getArguments().getString("originProvinceId", "").equals("")) {
            params.put("originProvinceId", getArguments().getString("originProvinceId"));
            params.put("originCityId", getArguments().getString("originCityId"));
            titleFrom.setText(getArguments().getString("originAddress"));
            params.put("targetProvinceId", getArguments().getString("targetProvinceId"));
            params.put("targetCityId", getArguments().getString("targetCityId"));
            titleTarget.setText(getArguments().getString("targetAddress"));
        } else if (keyword != null && !keyword.equals("")) {
            //如果存在搜索关键字，将起始地设为当前定位城市
            LocationManager.Location location = LocationManager.INSTANCE.getLocationInfo(getContext());
            if (location != null) {
                params.put("originProvinceId", location.getProvinceId() + "");
                params.put("originCityId", location.getCityId() + "");
                titleFrom.setText(location.getCity());
            }
        }
    }

    /**
     * A single callback is shared by all requests and chooses its branch by the tag each
     * VolleyCallBack was built with.
     */
    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String tag, JsonObject resData, String code, String message) {
            switch (tag) {
                case "list":
                    try {
                        // Page 0 means a refresh or a filter change, so old rows are dropped
                        // first. For example, if page 0 returns 20 rows and load-more then
                        // requests page 1, which returns 15, the list ends at 35.
                        if (page == 0) {
                            trunkInfos.clear();
                        }
                        // Loading state 3 is set on every successful list reply before parsing.
                        loadingView.setLoadingState(3);
                        slipLoadLayout.onLoadingComplete(true);
                        // The "content" array is parsed into TrunkInfo objects and appended. A
                        // missing or malformed array is caught and only printed.
                        ArrayList list = new Gson().fromJson(resData.getAsJsonArray("content"), new TypeToken<ArrayList<TrunkInfo>>() {
                        }.getType());
                        trunkInfos.addAll(list);
                        trunkResourceAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "star":
                    showToast("添加成功");
                    break;
                case "detail":
                    goToActivity(DriverH5Activity.class);
                    break;
            }
        }

        @Override
        public void onResponseNoData(String tag, String code, String message) {
            switch (tag) {
                case "list":
                    try {
                        // An empty later page marks the end of the data so load-more stops. An
                        // empty first page shows loading state 2 and empties the list.
                        if (page > 0) {
                            slipLoadLayout.onLoadingComplete(true);
                            slipLoadLayout.setNoMoreData(true);
                        } else {
                            loadingView.setLoadingState(2);
                            slipLoadLayout.onLoadingComplete(true);
                            trunkInfos.clear();
                            trunkResourceAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // For every other tag, the server message is shown.
                default:
                    showToast(message);
                    break;
            }
        }

        @Override
        public void onResponseError(String tag, String code, String message) {
            switch (tag) {
                case "list":
                    try {
                        // The refresh or load-more indicator is closed whether or not any rows are
                        // kept.
                        slipLoadLayout.onLoadingComplete(true);
                        // A failed later page keeps the rows and steps back; a failed first page clears them.
                        if (page > 0) {
                            // Stepping back means the next load-more asks for the same failed page
                            // again; for example, a failed page 3 leaves page at 2, and load-more
                            // retries 3.
                            page--;
                        } else {
                            loadingView.setLoadingState(4);
                            trunkInfos.clear();
                            trunkResourceAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    showToast(message);
                    break;
            }
        }

        @Override
        public void onResponseOverDue(String tag, String code, String message) {
            // For every tag, including "list", this only shows the message.
            showToast(message);
        }
    };

    /**
     * Each of the four filter headers opens its popup below condition, highlights its own label
     * and arrow, and shows maskView. Each popup's dismiss listener undoes these, so the highlight
     * lasts only while the popup is open.
     */
    @OnClick({R.id.from_city, R.id.target_city, R.id.trunk_type, R.id.order_by})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.from_city:
                if (beginCityPopWindow == null) {
                    //起始地
                    beginCityPopWindow = new NewCityPopWindowAddAllArea(getContext());
                    beginCityPopWindow.setCityChoiceListener(areaPop -> {
                        titleFrom.setText(areaPop.getName());
                        beginCityPopWindow.dismiss();
                        // A pid or cid of 0 is sent as an empty string. For example, pid 5 with
                        // cid 0 sends originProvinceId "5" and originCityId "", and a pid of 0
                        // empties both keys.
                        params.put("originProvinceId", areaPop.getPid() == 0 ? "" : String.valueOf(areaPop.getPid()));
                        if (areaPop.getCid() == 0) {//选择的省份
                            params.put("originCityId", "");
                        } else {//选择的市
                            params.put("originCityId", String.valueOf(areaPop.getCid()));
                        }
                        //刷新数据
                        page = 0;
                        slipLoadLayout.setNoMoreData(false);
                        requestData();
                    });
                    beginCityPopWindow.setOnDismissListener(() -> {
                        titleFrom.setTextColor(Color.parseColor("#212121"));
                        fromLv.setImageResource(R.mipmap.icon_spinner_gray);
                        maskView.setVisibility(View.GONE);
                    });
                }
                titleFrom.setTextColor(Color.parseColor("#059CFF"));
                fromLv.setImageResource(R.mipmap.icon_spinner_blue);
                beginCityPopWindow.showAsDropDown(condition);
                maskView.setVisibility(View.VISIBLE);
                break;
            case R.id.target_city:
                if (targetCityPopWindow == null) {
                    //目的地
                    targetCityPopWindow = new NewCityPopWindowAddAllArea(getContext());
                    targetCityPopWindow.setCityChoiceListener(areaPop -> {
                        titleTarget.setText(areaPop.getName());
                        targetCityPopWindow.dismiss();
                        // This uses the same id-to-string mapping as the origin picker, written to
                        // the target keys.
                        params.put("targetProvinceId", areaPop.getPid() == 0 ? "" : String.valueOf(areaPop.getPid()));
                        if (areaPop.getCid() == 0) {//选择的省份
                            params.put("targetCityId", "");
                        } else {//选择的市
                            params.put("targetCityId", String.valueOf(areaPop.getCid()));
                        }
                        //刷新数据
                        page = 0;
                        slipLoadLayout.setNoMoreData(false);
                        requestData();
                    });
                    targetCityPopWindow.setOnDismissListener(() -> {
                        titleTarget.setTextColor(Color.parseColor("#212121"));
                        targetIv.setImageResource(R.mipmap.icon_spinner_gray);
                        maskView.setVisibility(View.GONE);
                    });
                }
                titleTarget.setTextColor(Color.parseColor("#059CFF"));
                targetIv.setImageResource(R.mipmap.icon_spinner_blue);
                targetCityPopWindow.showAsDropDown(condition);
                maskView.setVisibility(View.VISIBLE);
                break;
            case R.id.trunk_type:
                if (trunkTypeWindow == null) {
                    //车型 车长
                    trunkTypeWindow = new TrunkTypeWindow(getContext(), frame.getHeight());
                    // Unlike the city pickers, this reads the choice and reloads page 0 on every
                    // dismiss. An empty length or type removes its key instead of sending an empty
                    // value.
                    trunkTypeWindow.setOnDismissListener(() -> {
                        titleTrunk.setTextColor(Color.parseColor("#212121"));
                        trunkIv.setImageResource(R.mipmap.icon_spinner_gray);
                        maskView.setVisibility(View.GONE);
                        //获取选择的车长车型
                        trunkTypeWindow.getChooseCell();
                        String length;
                        String type;
                        length = trunkTypeWindow.getChooseLength();
                        type = trunkTypeWindow.getChooseType();
                        if (TextUtils.isEmpty(length)) {
                            params.remove("length");
                        } else {
                            params.put("length", length);
                        }
                        if (TextUtils.isEmpty(type)) {
                            params.remove("type");
                        } else {
                            params.put("type", type);
                        }
                        //弹窗消失进行请求data
                        page = 0;
                        slipLoadLayout.setNoMoreData(false);
                        requestData();
                    });
                }
                titleTrunk.setTextColor(Color.parseColor("#059CFF"));
                trunkIv.setImageResource(R.mipmap.icon_spinner_blue);
                trunkTypeWindow.showAsDropDown(condition);
                // Hidden again after each showAsDropDown, on every opening.
                trunkTypeWindow.setUseCarTypeGone();//隐藏用车类型
                maskView.setVisibility(View.VISIBLE);

                break;
            case R.id.order_by:
                if (sortPopWindow == null) {
                    //排序
                    sortPopWindow = new SortPopWindow(getContext(), getResources().getStringArray(R.array.sort_array));
                    sortPopWindow.setClickListener(new SortPopWindow.SortItemClickListener() {
                        @Override
                        public void onSortItemClick(String order, int position) {
                            // Picking an option shows it in the label and dismisses the window,
                            // which runs the dismiss listener below.
                            titleOrder.setText(order);
                            sortPopWindow.dismiss();
                        }
                    });
                    sortPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            titleOrder.setTextColor(Color.parseColor("#212121"));
                            titleOrderIv.setImageResource(R.mipmap.icon_spinner_gray);
                            maskView.setVisibility(View.GONE);
                        }
                    });
                }
                titleOrder.setTextColor(Color.parseColor("#059CFF"));
                titleOrderIv.setImageResource(R.mipmap.icon_spinner_blue);
                // The x offset is the screen width minus 120dp, measured from condition's left
                // edge. For example, a 1080px-wide screen at density 3 gives 1080 - 360 = 720px.
                sortPopWindow.showAsDropDown(condition, AppUtils.getDisplayMetrics(getContext()).widthPixels - AppUtils.dp2px(getContext(), 120.0F), 0);
                maskView.setVisibility(View.VISIBLE);
                break;
        }
    }
}
