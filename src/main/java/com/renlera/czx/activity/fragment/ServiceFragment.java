/*
 * Builds the service tab: a looping top banner, two side banner images, a grid of service menu
 * entries and an article list that grows as the user scrolls, all filled from network responses.
 * Every request goes through getData with a VolleyCallBack whose tag string tells the single
 * shared responseCallBack which branch to run. Ads and articles take two steps: a token request
 * (tag "easy" or "art") whose success branch sends the real request with that token, so banner and
 * article data arrive only after their token. Paging state lives in page and isNeedLoad, which the
 * scroll listener, getNewsList and the callbacks all read and change.
 */
package com.renlera.czx.activity.fragment;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.renlera.czx.R;
import com.renlera.czx.activity.WebActivity;
import com.renlera.czx.adapter.ArticleAdapter;
import com.renlera.czx.adapter.ServiceMenuAdapter;
import com.renlera.czx.base.BaseFragment;
import com.renlera.czx.model.ArticleItem;
import com.renlera.czx.model.BannerItem;
import com.renlera.czx.model.MiniModel;
import com.renlera.czx.model.WebBundle;
import com.renlera.czx.response.MenuItem;
import com.renlera.lib.banner.BannerView;
import com.renlera.lib.utils.AppUtils;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;
import com.renlera.lib.widget.UnScrollGridView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.dcloud.feature.sdk.DCUniMPSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ServiceFragment extends BaseFragment {


    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.content_banner)
    BannerView contentBanner;

    @BindView(R.id.service_news)
    ListView serviceNews;

    @BindView(R.id.service_menu)
    UnScrollGridView serviceMenu;

    @BindView(R.id.left_banner)
    ImageView leftBanner;

    @BindView(R.id.right_banner)
    ImageView rightBanner;

    @BindView(R.id.ns_service)
    NestedScrollView scrollView;
    /**
     * Both adapters hold the same list objects as articleList and menuList, so the callbacks
     * change those lists in place and call notifyDataSetChanged instead of replacing them.
     */
    private ArticleAdapter articleAdapter;
    private ServiceMenuAdapter serviceMenuAdapter;

    /**
     * Views handed to contentBanner; the list is rebuilt each time a "banner" response arrives.
     */
    private List<View> bannerList = new ArrayList<>();
    private List<ArticleItem> articleList = new ArrayList<>();
    private List<MenuItem> menuList = new ArrayList<>();

    /**
     * The layout is inflated, bound and wired only on the first call. Later calls reuse rootView,
     * so initView's requests and listeners run once per fragment instance, not once per view
     * creation.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_service, container, false);
            //将framgent和butterknife绑定
            unbinder = ButterKnife.bind(this, rootView);
            initView();
            addViewListener();
        } else {
            // A reused rootView may still be attached to the previous container, and Android
            // throws IllegalStateException when a view that has a parent is added again, so it is
            // detached first.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (null != parent) {
                parent.removeView(rootView);
            }
            //将framgent和butterknife绑定
            unbinder = ButterKnife.bind(this, rootView);
        }
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Zero-based article page read by getNewsList. The "article" branch clears the list only when
     * it is 0, and errors step it back so a retry asks for the same page.
     */
    int page =0;
    /**
     * Gates scroll-triggered loading so that only one page request runs at a time. It is cleared
     * when a load starts, and set again by a non-empty article page or a failed page request.
     */
    private boolean isNeedLoad = true;
    private void addViewListener() {
        // The bottom is detected by exact equality: the scroll offset must equal content height
        // minus viewport height. For example, 3000 px of content in a 1900 px viewport is at the
        // bottom when scrollY is 1100; smaller offsets do nothing.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 滑到底部的新增一页数据
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v
                        .getMeasuredHeight())) {
                    if (isNeedLoad) {
                        // page is advanced and isNeedLoad cleared before the request, so more
                        // bottom scrolls while this page loads send nothing. The request fetches a
                        // fresh token, and its "art" branch then calls getNewsList with the new
                        // page.
                        page++;
                        isNeedLoad = false;
                        getData("https://api.service.example/api/article/token", null, new VolleyCallBack("art", responseCallBack));

                    }
                }
            }
        });
    }

    /**
     * Sets up the title, banner size, adapters and click routing, then fires the three first-load
     * requests; their results come back later through responseCallBack.
     */
    private void initView() {
        title.setText("服务");

        int width = AppUtils.getDisplayMetrics(getContext()).widthPixels;
        // The banner spans the screen width and is one third of it high, in integer arithmetic: a
        // 1080 px wide screen gives 1080*10/30 = 360 px.
        int height = width * 10 / 30;

        contentBanner.setLayoutParams(new LinearLayout.LayoutParams(width, height));

        articleAdapter = new ArticleAdapter(getContext(), articleList);
        serviceMenuAdapter = new ServiceMenuAdapter(getContext(), menuList);
        serviceNews.setAdapter(articleAdapter);
        serviceMenu.setAdapter(serviceMenuAdapter);

        serviceMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The checks run in order. Two titles are blocked with a "coming soon" toast
                // before the model is looked at. Then "unimp" opens a DCUniMPSDK mini app with val
                // as its third argument, "miniprogram" treats val as JSON for a WeChat mini
                // program launch, and any other model opens val as a URL in WebActivity under the
                // item's title.
                if(menuList.get(position).getTitle().equals("物流商城")){
                    showToast("该功能正在开发中，敬请期待！");
                    return;
                }
                if(menuList.get(position).getTitle().equals("违章查询")){
                    showToast("该功能正在开发中，敬请期待！");
                    return;
                }
                if(menuList.get(position).getModel().equals("unimp")){
                    // A failure to start the mini app is only logged, so the tap has no visible
                    // effect.
                    try {
                        DCUniMPSDK.getInstance().startApp(getContext(),"__UNI__APP_ID_PLACEHOLDER",menuList.get(position).getVal());
                    } catch (Exception e) {
                        e.printStackTrace();
                        System.out.println("错误--》"+e.getMessage());
                    }
                }else if(menuList.get(position).getModel().equals("miniprogram")){
                    // val is parsed with fastjson into MiniModel. appId selects the WXAPI
                    // instance, and userName and path choose the mini program and its page.
                    MiniModel miniModel = JSON.parseObject(menuList.get(position).getVal(), MiniModel.class);
                    String appId = miniModel.getAppId();
                    IWXAPI  uxAPI  = WXAPIFactory.createWXAPI(getContext(), appId);
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = miniModel.getUserName();
                    req.path = miniModel.getPath();
                    // 0 asks for the release build of the mini program.
                    req.miniprogramType = 0;
                    uxAPI.sendReq(req);
                }else {
                    WebBundle webBundle = new WebBundle();
                    webBundle.title = menuList.get(position).getTitle();
                    webBundle.url = menuList.get(position).getVal();
                    Bundle bundle = new Bundle();
                    // WebActivity receives the WebBundle as a Parcelable under the key
                    // "intent_object".
                    bundle.putParcelable("intent_object",webBundle);
                    goToActivity(WebActivity.class,bundle);
                }
            }
        });

        serviceNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                WebBundle webBundle = new WebBundle();
                webBundle.title = "文章详情";
                // The detail URL is the fixed prefix plus the row's articleId. position indexes
                // articleList directly, and this matches the rows because the adapter shows the
                // same list.
                webBundle.url = "https://h5.service.example/articleDetail/"+articleList.get(position).articleId;
                Bundle bundle = new Bundle();
                bundle.putParcelable("intent_object",webBundle);
                goToActivity(WebActivity.class,bundle);
            }
        });

        // Three independent first-load requests: the ad token (which starts all three banner
        // slots), the article token (which starts page 0 of articles) and the menu. They may
        // complete in any order, because each tag updates only its own views.
        getData("https://api.service.example/api/ad/token", null, new VolleyCallBack("easy", responseCallBack));
        getData("https://api.service.example/api/article/token", null, new VolleyCallBack("art", responseCallBack));
        getData("https://api.service.example/page/services ", null, new VolleyCallBack("menu", responseCallBack));
    }

    /**
     * getBannerList, getBannerLeft and getBannerRight send the same request with the ad token.
     * They differ only in slotId and in the tag, which decides where the result is shown.
     */
    private void getBannerList(String token){
        HashMap<String, String> params = new HashMap<>();
        params.put("accessToken", token);
        params.put("slotId", "58");
        getData("https://ad-api.easyapi.com/deliveries", params, new VolleyCallBack("banner", responseCallBack));
    }


    private void getBannerLeft(String token){
        HashMap<String, String> params = new HashMap<>();
        params.put("accessToken", token);
        params.put("slotId", "59");
        getData("https://ad-api.easyapi.com/deliveries", params, new VolleyCallBack("banner_left", responseCallBack));
    }

    private void getBannerRight(String token){
        HashMap<String, String> params = new HashMap<>();
        params.put("accessToken", token);
        params.put("slotId", "60");
        getData("https://ad-api.easyapi.com/deliveries", params, new VolleyCallBack("banner_right", responseCallBack));
    }

    /**
     * Requests one page of 20 articles from category 13 using the current page. page must
     * therefore already hold the wanted page number when the "art" token response arrives.
     */
    private void getNewsList(String token){
        HashMap<String, String> params = new HashMap<>();
        params.put("accessToken", token);
        params.put("articleCategoryId", "13");
        params.put("page", "" + page);
        params.put("size", "20");
        getData("https://api2.easyapi.com/api/articles", params, new VolleyCallBack("article", responseCallBack));
    }

    /**
     * Single handler for every request in this fragment; tag picks the branch, and tags without a
     * case are ignored on success.
     */
    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String tag, JsonObject response, String code, String msg) {
            switch (tag){
                case "menu":
                    // The field is cleared before parsing. The local menuList declared next
                    // shadows it, so the field is reached through ServiceFragment.this. A null
                    // parse leaves the grid empty.
                    menuList.clear();
                    ArrayList<MenuItem> menuList = new Gson().fromJson(response.get("content"), new TypeToken<ArrayList<MenuItem>>() {}.getType());
                    if (menuList != null)
                        ServiceFragment.this.menuList.addAll(menuList);
                    serviceMenuAdapter.notifyDataSetChanged();
                    break;
                case "easy":
                    // content carries the ad access token as a string, and the three slot requests
                    // are all sent with it.
                    String token = response.get("content").getAsString();
                    getBannerList(token);
                    getBannerLeft(token);
                    getBannerRight(token);
                    break;
                case "art":
                    // The article token is passed straight on; page is read inside getNewsList,
                    // not here.
                    getNewsList(response.get("content").getAsString());
                    break;
                case "banner":
                    // Old banner views are dropped first. The BannerView is given the new views
                    // and restarted only when at least one item came back.
                    bannerList.clear();
                    ArrayList<BannerItem> bannerItems = new Gson().fromJson(response.get("content"), new TypeToken<ArrayList<BannerItem>>() {}.getType());
                    if (bannerItems != null && bannerItems.size()>0){
                        for (BannerItem item : bannerItems) {
                            ImageView bannerView = new ImageView(getActivity());
                            bannerView.setLayoutParams(new ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                            bannerView.setScaleType(ImageView.ScaleType.FIT_XY);
                            Glide.with(ServiceFragment.this).load(item.img).into(bannerView);
                            bannerList.add(bannerView);
                        }
                        contentBanner.setViewList(bannerList);
                        contentBanner.startLoop(true);
                    }
                    break;
                case "banner_left":
                    // Only the first item of the slot is shown, and its click only shows a "coming
                    // soon" toast; the right slot below works the same way.
                    ArrayList<BannerItem> bannerLeft = new Gson().fromJson(response.get("content"), new TypeToken<ArrayList<BannerItem>>() {}.getType());
                    if (bannerLeft != null && bannerLeft.size() > 0){
                        Glide.with(ServiceFragment.this).load(bannerLeft.get(0).img).into(leftBanner);
                        leftBanner.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showToast("该功能正在开发中，敬请期待！");
                            }
                        });
                    }
                    break;
                case "banner_right":
                    ArrayList<BannerItem> bannerRight = new Gson().fromJson(response.get("content"), new TypeToken<ArrayList<BannerItem>>() {}.getType());
                    if (bannerRight != null && bannerRight.size() > 0){
                        Glide.with(ServiceFragment.this).load(bannerRight.get(0).img).into(rightBanner);
                        rightBanner.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showToast("该功能正在开发中，敬请期待！");
                            }
                        });
                    }
                    break;
                case "article":
                    // Page 0 replaces the list and later pages append. A non-empty page turns
                    // scroll loading back on; an empty or null page keeps it off and shows "no
                    // more articles", so later bottom scrolls send nothing.
                    if (page == 0)
                        articleList.clear();
                    ArrayList<ArticleItem> articleItems = new Gson().fromJson(response.get("content"), new TypeToken<ArrayList<ArticleItem>>() {}.getType());
                    if (articleItems != null) {
                        ServiceFragment.this.articleList.addAll(articleItems);
                        if(articleItems.size()==0){
                            isNeedLoad = false;
                            Toast.makeText(getContext(),"没有更多资讯了",Toast.LENGTH_SHORT).show();
                        }else {
                            isNeedLoad = true;
                        }
                    }else {
                        isNeedLoad = false;
                        Toast.makeText(getContext(),"没有更多资讯了",Toast.LENGTH_SHORT).show();
                    }
                    articleAdapter.notifyDataSetChanged();
                    break;
            }
        }

        @Override
        public void onResponseNoData(String tag, String code, String msg) {
            // A page with no data ends scroll loading the same way an empty page does, and page
            // keeps its advanced value.
            if("article".equals(tag)){
                isNeedLoad = false;
                Toast.makeText(getContext(),"没有更多资讯了",Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onResponseError(String tag, String code, String msg) {
            // A failed token or article request undoes the page++ from the scroll listener, never
            // going below 0, and turns loading back on, so the next bottom scroll asks for the
            // same page again. Every error shows its message.
            if ("art".equals(tag) || "article".equals(tag)) {
                if (page > 0)
                    page--;
                isNeedLoad = true;
            }
            showToast(msg);
        }

        @Override
        public void onResponseOverDue(String tag, String code, String msg) {
            showToast(msg);
        }
    };

    @OnClick({R.id.right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.right_tv:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts banner looping when the fragment resumes; the null check skips this while the
        // views are not bound.
        if (null != contentBanner) {
            contentBanner.startLoop(true);
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the banner loop before the base class tears the view down; onResume starts it
        // again.
        if (null != contentBanner) {
            contentBanner.startLoop(false);
        }
        super.onDestroyView();
    }
}
