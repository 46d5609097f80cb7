/*
 * Shows a paged list of freight offers for one category, filtered by route, keyword and truck
 * options, and opens a tapped offer in a detail screen. newInstance stores the category index,
 * keyword and optional route as arguments. initView turns them into entries of the shared params
 * map, which the two city pop-ups and the truck-type pop-up also edit. requestData sends params
 * with the current page, plus a separate balance request, and responseCallBack routes both replies
 * by tag, replacing the list on page 0 and appending on later pages. Resume, pull-to-refresh and
 * every filter change set page to 0 before requesting, while load-more increments it.
 */
package com.renlera.czx.activity.fragment;

import android.graphics.Color;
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
import com.renlera.czx.activity.GoodsDetailH5Activity;
import com.renlera.czx.adapter.FindGoodsAdapter;
import com.renlera.czx.base.BaseFragment;
import com.renlera.czx.comm.Constants;
import com.renlera.czx.model.DistCell;
import com.renlera.czx.model.FindGoodsItem;
import com.renlera.czx.response.UserInfo;
import com.renlera.czx.response.UserMoney;
import com.renlera.czx.utils.LocationManager;
import com.renlera.czx.widget.NewCityPopWindowAddAllArea;
import com.renlera.czx.widget.TrunkTypeWindow;
import com.renlera.greendao.entity.City;
import com.renlera.lib.listener.RecyclerViewItemClickListener;
import com.renlera.lib.slipload.widget.SlipLoadLayout;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;
import com.renlera.lib.widget.DividerItemDecoration;
import com.renlera.lib.widget.LoadingView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

public class FindGoodsFragment extends BaseFragment {
    @BindView(R.id.slip_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.slip_loading_view)
    LoadingView loadingView;
    @BindView(R.id.slip_load_layout)
    SlipLoadLayout slipLoadLayout;
    @BindView(R.id.title_begin)
    TextView titleBegin;
    @BindView(R.id.title_end)
    TextView titleEnd;
    @BindView(R.id.title_order)
    TextView titleOrder;
    @BindView(R.id.condition)
    LinearLayout condition;
    @BindView(R.id.title_begin_iv)
    ImageView titleBeginIv;
    @BindView(R.id.title_end_iv)
    ImageView titleEndIv;
    @BindView(R.id.title_order_iv)
    ImageView titleOrderIv;
    @BindView(R.id.mask_view)
    View maskView;
    @BindView(R.id.frame)
    FrameLayout frame;

    private FindGoodsAdapter findGoodsAdapter;
    /**
     * The adapter keeps this same list instance, so it is only cleared and refilled, never
     * reassigned; notifyDataSetChanged then shows the new contents.
     */
    private ArrayList<FindGoodsItem> goodsItems = new ArrayList<>();

    /**
     * Looked up by index in requestData, so an index outside 0..2 would throw there.
     */
    private String[] categorys = new String[]{"普通货源", "短驳货源", "大件货源"};

    UserInfo user;

    private TrunkTypeWindow trunkTypeWindow;
    private NewCityPopWindowAddAllArea beginCityPopWindow;
    private NewCityPopWindowAddAllArea endCityPopWindow;

    private int index;
    private String keyword;

    /**
     * Lives across requests: route and filter keys stay and are sent again on every later request
     * until they are overwritten or removed.
     */
    HashMap<String, String> params = new HashMap<>();
    /**
     * Zero-based page sent with each list request; 0 also tells the success handler to replace the
     * list rather than append to it.
     */
    private int page = 0;
    /**
     * Holds the latest balance parsed from the "money" reply.
     */
    private UserMoney userMoney;

    /**
     * With a two-item list, item 0 fills the origin keys and item 1 the target keys. A null or
     * one-item list stores no route keys, and initView then falls back to the current location for
     * keyword searches.
     */
    public static FindGoodsFragment newInstance(int index, ArrayList<DistCell> list, String keyword) {
        FindGoodsFragment findGoodsFragment = new FindGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        // The list holds the origin at position 0 and the target at position 1
        if (list != null && list.size() > 1) {
            bundle.putString("originProvinceId", list.get(0).provinceId);
            bundle.putString("originCityId", list.get(0).cityId);
            bundle.putString("originAddress", list.get(0).address);

            bundle.putString("targetProvinceId", list.get(1).provinceId);
            bundle.putString("targetCityId", list.get(1).cityId);
            bundle.putString("targetAddress", list.get(1).address);
        }
        bundle.putString("keyword", keyword);
        findGoodsFragment.setArguments(bundle);
        return findGoodsFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated, and initView and addViewListener run, only the first time. Later
        // calls reuse rootView, detach it from its old parent because a view can have only one
        // parent, and bind the fields to it again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_findgoods, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            initView();
            addViewListener();
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            unbinder = ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    /**
     * Handles both requests made by requestData, told apart by the tag given to each
     * VolleyCallBack: "list" for offers, "money" for the balance.
     */
    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String tag, JsonObject response, String code, String message) {
            switch (tag) {
                case "list":
                    try {
                        // Page 0 is a fresh load from resume, refresh or a filter change, so old
                        // rows are dropped before the new ones are added.
                        if (page == 0) {
                            goodsItems.clear();
                        }
                        // State 3 is the one this callback sets on success; the no-data and error
                        // paths set state 2.
                        loadingView.setLoadingState(3);
                        slipLoadLayout.onLoadingComplete(true);
                        // Parses the reply's "content" array. If parsing fails, the exception is
                        // caught and printed, and on page 0 the list stays empty.
                        ArrayList<FindGoodsItem> items = new Gson().fromJson(response.getAsJsonArray("content"), new TypeToken<ArrayList<FindGoodsItem>>() {
                        }.getType());
                        goodsItems.addAll(items);
                        findGoodsAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "money":
                    // Keeps the latest balance; this case has no try block, unlike the list case.
                    userMoney = new Gson().fromJson(response.getAsJsonObject("content"), UserMoney.class);
                    break;
            }
        }

        @Override
        public void onResponseNoData(String tag, String code, String message) {
            switch (tag) {
                case "list":
                    try {
                        // An empty later page keeps the rows already shown and marks that there is
                        // no more data, so load-more stops firing until a reset clears the flag.
                        if (page > 0) {
                            slipLoadLayout.onLoadingComplete(true);
                            slipLoadLayout.setNoMoreData(true);
                        } else {
                            loadingView.setLoadingState(2);
                            slipLoadLayout.onLoadingComplete(true);
                            goodsItems.clear();
                            findGoodsAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Any tag other than "list", such as "money", shows the server's message as a
                // toast.
                default:
                    showToast(message);
            }
        }

        @Override
        public void onResponseError(String tag, String code, String message) {
            switch (tag) {
                case "list":
                    try {
                        // An error on a later page keeps the loaded items and steps the page back,
                        // so the next load-more asks for the same page. A first-page error clears
                        // the list.
                        if (page > 0) {
                            page--;
                            slipLoadLayout.onLoadingComplete(true);
                        } else {
                            loadingView.setLoadingState(2);
                            slipLoadLayout.onLoadingComplete(true);
                            goodsItems.clear();
                            findGoodsAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    showToast(message);
            }
        }

        @Override
        public void onResponseOverDue(String tag, String code, String message) {
            // An overdue reply shows its message whatever the tag.
            showToast(message);
        }
    };

    /**
     * Pagination is driven from here: refresh restarts at page 0 and clears the no-more flag,
     * while load-more asks for the next page. The error handler steps page back on a failed later
     * page.
     */
    private void addViewListener() {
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
        findGoodsAdapter.setRecyclerViewItemClickListener(new RecyclerViewItemClickListener<FindGoodsItem>() {
            @Override
            public void onItemOpera(String operaTag, int position, FindGoodsItem goodsItem) {

            }

            @Override
            public void onItemClick(int position, FindGoodsItem goodsItem) {
                // The whole item is passed through the static Constants.findGoodsItem field, and
                // only its cargoId goes into the bundle, under "modelVal".
                Constants.findGoodsItem = goodsItem;
                Bundle bundle = new Bundle();
                bundle.putInt("modelVal", goodsItem.cargoId);
                goToActivity(GoodsDetailH5Activity.class, bundle);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list and the balance are requested again on every resume, with the params as they
        // stand and the list reloaded from the first page.
        page = 0;
        slipLoadLayout.setNoMoreData(false);
        requestData();
    }

    /**
     * Rewrites state, category, userType and page on every call; any route, truck or q entries
     * already in params are sent along. For example, index 1 and page 2 send category categorys[1]
     * and page "2". user must be set by initView first.
     */
    private void requestData() {
        params.put("state", "0");
        params.put("category", categorys[index]);
        params.put("userType", user.type);
        params.put("page", "" + page);
        if (keyword != null && !keyword.equals("")) {
            // q is only added when the keyword is non-empty.
            params.put("q", keyword);
        }
        // Both requests are sent back to back, and their replies reach responseCallBack
        // independently in any order.
        getAuthorData("https://api.freight.example/api/cargoes", params, new VolleyCallBack("list", responseCallBack));
        getAuthorData("https://api.freight.example/api/user/money", null, new VolleyCallBack("money", responseCallBack));
    }


    private void initView() {
        // Must run before the first requestData, which reads user.type.
        user = sharedPref.getJsonInfo("user_info", UserInfo.class);

        // The same arguments are read again whenever the view is first built, so index and keyword
        // come only from newInstance.
        index = getArguments().getInt("index");
        keyword = getArguments().getString("keyword");

        findGoodsAdapter = new FindGoodsAdapter(getContext(), goodsItems);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(findGoodsAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1, 8.0F, Color.TRANSPARENT));
        // Turns on load-more so scrolling to the end triggers onLoadingMore.
        slipLoadLayout.setLoadingMore(true);

        // The "" default makes an absent origin take the else branch instead of throwing on null.
        if (!getArguments().getString("originProvinceId", "").equals("")) {
            params.put("originProvinceId", getArguments().getString("originProvinceId"));
            params.put("originCityId", getArguments().getString("originCityId"));
            titleBegin.setText(getArguments().getString("originAddress"));

            params.put("targetProvinceId", getArguments().getString("targetProvinceId"));
            params.put("targetCityId", getArguments().getString("targetCityId"));
            titleEnd.setText(getArguments().getString("targetAddress"));
        } else {
            // A keyword search without a route starts from the current location
            if (keyword != null && !keyword.equals("")) {
                // If no location is available, no origin keys are set and the search goes out
                // without an origin filter.
                LocationManager.Location location = LocationManager.INSTANCE.getLocationInfo(getContext());
                if (location != null) {
                    params.put("originProvinceId", "" + location.getProvinceId());
                    params.put("originCityId", "" + location.getCityId());
                    titleBegin.setText(location.getCity());
                }
            }
        }


    }

    /**
     * Each pop-up is built on its first click and reused afterwards, so its listeners are attached
     * only once.
     */
    @OnClick({R.id.begin_city, R.id.end_city, R.id.order_by})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.begin_city:
                // Shows the origin city picker. A choice updates the title and the origin keys,
                // then reloads from page 0.
                if (beginCityPopWindow == null) {
                    beginCityPopWindow = new NewCityPopWindowAddAllArea(getContext());
                    beginCityPopWindow.setCityChoiceListener(new NewCityPopWindowAddAllArea.CityChoiceListener() {
                        @Override
                        public void onCityChoice(City city) {
                            titleBegin.setText(city.getName());
                            beginCityPopWindow.dismiss();
                            // A zero id is sent as an empty string rather than "0", and the key is
                            // still sent. For example, a city with pid 5 and cid 0 gives
                            // originProvinceId "5" and originCityId "".
                            if (city.getPid() == 0) {
                                params.put("originProvinceId", "");
                            } else {
                                params.put("originProvinceId", "" + city.getPid());
                            }

                            if (city.getCid() == 0) {
                                params.put("originCityId", "");
                            } else {
                                params.put("originCityId", "" + city.getCid());
                            }
                            // The new filter starts from the first page and clears any earlier
                            // no-more-data mark, so load-more works again.
                            page = 0;
                            slipLoadLayout.setNoMoreData(false);
                            requestData();
                        }
                    });
                    // Runs on every close, picked or not, restoring the idle look and hiding the
                    // mask.
                    beginCityPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            titleBegin.setTextColor(Color.parseColor("#212121"));
                            titleBeginIv.setImageResource(R.mipmap.icon_spinner_gray);
                            maskView.setVisibility(View.GONE);
                        }
                    });
                }
                // While the picker is open, the title and spinner use the active color and icon,
                // and the mask dims the list below the condition bar.
                titleBegin.setTextColor(Color.parseColor("#059CFF"));
                titleBeginIv.setImageResource(R.mipmap.icon_spinner_blue);
                beginCityPopWindow.showAsDropDown(condition);
                maskView.setVisibility(View.VISIBLE);
                break;
            // Mirrors the origin case, but writes the target keys and titleEnd.
            case R.id.end_city:
                if (endCityPopWindow == null) {
                    endCityPopWindow = new NewCityPopWindowAddAllArea(getContext());
                    endCityPopWindow.setCityChoiceListener(new NewCityPopWindowAddAllArea.CityChoiceListener() {
                        @Override
                        public void onCityChoice(City city) {
                            titleEnd.setText(city.getName());
                            endCityPopWindow.dismiss();
                            if (city.getPid() == 0) {
                                params.put("targetProvinceId", "");
                            } else {
                                params.put("targetProvinceId", "" + city.getPid());
                            }

                            if (city.getCid() == 0) {
                                params.put("targetCityId", "");
                            } else {
                                params.put("targetCityId", "" + city.getCid());
                            }
                            page = 0;
                            slipLoadLayout.setNoMoreData(false);
                            requestData();
                        }
                    });
                    endCityPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            titleEnd.setTextColor(Color.parseColor("#212121"));
                            titleEndIv.setImageResource(R.mipmap.icon_spinner_gray);
                            maskView.setVisibility(View.GONE);
                        }
                    });
                }
                titleEnd.setTextColor(Color.parseColor("#059CFF"));
                titleEndIv.setImageResource(R.mipmap.icon_spinner_blue);
                endCityPopWindow.showAsDropDown(condition);
                maskView.setVisibility(View.VISIBLE);
                break;
            case R.id.order_by:
                if (trunkTypeWindow == null) {
                    // The truck-type window is sized using the frame's height at the time of the
                    // first click.
                    trunkTypeWindow = new TrunkTypeWindow(getContext(), frame.getHeight());
                    trunkTypeWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            titleOrder.setTextColor(Color.parseColor("#212121"));
                            titleOrderIv.setImageResource(R.mipmap.icon_spinner_gray);
                            maskView.setVisibility(View.GONE);

                            // Filters are read and applied when the window closes, so each close
                            // reloads the list even if nothing changed.
                            String deliveryType = trunkTypeWindow.getChooseCell();
                            String trunkLengths = trunkTypeWindow.getChooseLength();
                            String trunkTypes = trunkTypeWindow.getChooseType();

                            // An empty choice removes its key entirely, so the next request
                            // carries no such filter.
                            if (TextUtils.isEmpty(deliveryType)) {
                                params.remove("deliveryType");
                            } else {
                                params.put("deliveryType", deliveryType);
                            }
                            if (TextUtils.isEmpty(trunkLengths)) {
                                params.remove("trunkLengths");
                            } else {
                                params.put("trunkLengths", trunkLengths);
                            }
                            if (TextUtils.isEmpty(trunkTypes)) {
                                params.remove("trunkTypes");
                            } else {
                                params.put("trunkTypes", trunkTypes);
                            }
                            page = 0;
                            slipLoadLayout.setNoMoreData(false);
                            requestData();
                        }
                    });
                }
                titleOrder.setTextColor(Color.parseColor("#059CFF"));
                titleOrderIv.setImageResource(R.mipmap.icon_spinner_blue);
                trunkTypeWindow.showAsDropDown(condition);
                // Called after showing, on every open.
                trunkTypeWindow.setUseCarTypeGone();
                maskView.setVisibility(View.VISIBLE);
                break;
        }
    }
}
