/*
 * A form for publishing a cargo listing, built as one fragment per cargo category. Each tappable
 * row opens a picker activity with the current values packed under the key "intent_object".
 * onActivityResult copies each returned value into one shared PublishGoodsRequest, copies some of
 * them into a CargoItem, and refreshes the row's text. onResume either pre-fills the whole form
 * from the static Constants.findGoodsItem or fills in a default origin. On confirm, the price is
 * parsed, the request is checked by isNotNull, and after a dialog the request's toString is
 * posted; a successful reply opens a success screen built from the stored route ids.
 */
package com.renlera.czx.activity.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlera.czx.R;
import com.renlera.czx.activity.AddShippingOrderActivity;
import com.renlera.czx.activity.AddressOriginActivity;
import com.renlera.czx.activity.AddressTargetActivity;
import com.renlera.czx.activity.ChoiceStaffActivity;
import com.renlera.czx.activity.GoodsDataActivity;
import com.renlera.czx.activity.GoodsTypeActivity;
import com.renlera.czx.activity.LoadingTimeActivity;
import com.renlera.czx.activity.PublishGoodsInvoiceActivity;
import com.renlera.czx.activity.PublishGoodsPayActivity;
import com.renlera.czx.activity.PublishGoodsRemarkActivity;
import com.renlera.czx.activity.PublishGoodsSuccessActivity;
import com.renlera.czx.activity.TrunkTypeModelActivity;
import com.renlera.czx.adapter.OrderNoAdapter;
import com.renlera.czx.base.BaseFragment;
import com.renlera.czx.comm.Constants;
import com.renlera.czx.common.utils.FieldUtils;
import com.renlera.czx.model.AddressParcel;
import com.renlera.czx.model.CargoItem;
import com.renlera.czx.model.FindGoodsItem;
import com.renlera.czx.model.GoodsBundle;
import com.renlera.czx.request.PublishGoodsRequest;
import com.renlera.czx.response.Company;
import com.renlera.czx.response.UserInfo;
import com.renlera.czx.utils.LocationManager;
import com.renlera.czx.utils.LogInfo;
import com.renlera.greendao.dao.CityDao;
import com.renlera.greendao.dao.DistrictDao;
import com.renlera.greendao.db.DbManager;
import com.renlera.lib.listener.DialogConfirmListener;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;
import com.renlera.lib.widget.ConfirmDialog;
import com.renlera.lib.widget.TextViewPlus;
import com.renlera.lib.widget.UnScrollListView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;

/**
 * Each instance edits a single category, chosen by the index argument. All picker results build up
 * in the same request and cargo objects until they are posted, and these objects are never reset
 * within the shown code.
 */
public class PublishGoodsFragment extends BaseFragment {
    /**
     * ButterKnife binds the fields below in onCreateView. They are usable only after binding,
     * which is why initView runs after ButterKnife.bind.
     */
    @BindView(R.id.goods_begin)
    TextViewPlus goodsBegin;
    @BindView(R.id.goods_end)
    TextViewPlus goodsEnd;
    @BindView(R.id.track_type)
    TextViewPlus trackType;
    @BindView(R.id.goods_type)
    TextViewPlus goodsType;
    @BindView(R.id.goods_weight)
    TextViewPlus goodsWeight;
    @BindView(R.id.load_time)
    TextViewPlus loadTime;
    @BindView(R.id.pay_type)
    TextViewPlus payType;
    @BindView(R.id.remark_info)
    TextViewPlus remarkInfo;
    @BindView(R.id.staff_name)
    TextViewPlus staffName;
    @BindView(R.id.pay_paper)
    TextViewPlus payPaper;
    @BindView(R.id.shippingorder_info)
    LinearLayout shippingorderInfo;
    @BindView(R.id.myorder_list)
    UnScrollListView myorderList;
    @BindView(R.id.goods_move_cost)
    EditText goodsMoveCost;
    @BindView(R.id.hide_for_same)
    CheckBox hideForSame;
    @BindView(R.id.auto_repeat)
    CheckBox autoRepeat;
    @BindView(R.id.is_star)
    CheckBox isStar;

    /**
     * Request codes tie each picker activity to its branch in onActivityResult, so each one must
     * stay distinct. They are final with constant initialisers, which makes them constant
     * variables and lets them serve as case labels in that switch.
     */
    public final int REQUEST_BEGIN = 100;
    public final int REQUEST_END = 101;
    public final int REQUEST_TRUNK_MODEL = 102;
    public final int REQUEST_GOODS_TYPE = 103;
    public final int REQUEST_GOODS_WEIGHT = 104;
    public final int REQUEST_LOADING_TIME = 105;
    public final int REQUEST_PAY_TYPE = 106;
    public final int REQUEST_REMARK = 107;
    public final int REQUEST_INVOICE = 108;
    public final int REQUEST_STAFF = 109;
    public final int REQUEST_ADD_ORDER = 110;

    /**
     * The category position read from the arguments in initView. It indexes categorys in initView
     * and onResume, so only 0, 1 and 2 are valid there.
     */
    private int index;
    private CityDao cityDao;
    private DistrictDao districtDao;

    /**
     * Holds per-cargo details: owner ids, size, loading and remark. These are mirrored from the
     * pickers and added to the request's cargoItems list when the dialog is confirmed.
     */
    private CargoItem cargoItem = new CargoItem();

    /**
     * The one request that every picker writes into. Its isNotNull message decides whether
     * publishing may go ahead, and its toString is the body sent to the server.
     */
    private PublishGoodsRequest publishGoodsRequest = new PublishGoodsRequest();

    private OrderNoAdapter orderNoAdapter;

    /**
     * The label at the fragment's index is written to both request and cargo item. onResume
     * compares it with a reused item's category to decide which fragment takes that item.
     */
    private String[] categorys = new String[]{"普通货源", "短驳货源", "大件货源"};//(0,1,2 普通 短驳 大件)

    /**
     * Invoice codes 0 to 2 index this array to produce the invoice row's text. Code 0 is the
     * default set in initView.
     */
    private String[] invoiceTypes = new String[]{"不需要", "平台发票", "接单公司发票"};

    /**
     * Order numbers shown by orderNoAdapter. The adapter is given this same list instance, so
     * results are written into it in place and the list is never replaced.
     */
    private ArrayList<String> orderNos = new ArrayList<>();

    public PublishGoodsFragment() {
    }

    /**
     * Stores the category index in the fragment arguments, so it is restored when the system
     * recreates the fragment. initView reads it back under the same key "index".
     */
    public static PublishGoodsFragment newInstance(int index) {
        PublishGoodsFragment fragmentFirst = new PublishGoodsFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    /**
     * Inflation and initialisation happen only while rootView is null. After that the cached view
     * is reused, so form contents survive the view being destroyed and recreated, for example in a
     * pager.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_publishgoods, container,
                    false);
            unbinder = ButterKnife.bind(this, rootView);
            initView();
            addViewListener();
        } else {
            // A view can have only one parent. Adding a view that is still attached elsewhere
            // throws IllegalStateException, so the cached view is detached from its old container
            // before it is returned.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            unbinder = ButterKnife.bind(this, rootView);
        }
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Runs once per cached view. It sets the category, fills the contact from the stored user,
     * attaches the list adapter and sets the invoice default. It must run before onResume, which
     * reads index.
     */
    private void initView() {
        index = getArguments().getInt("index");
        cargoItem.category = categorys[index];
        publishGoodsRequest.category = categorys[index];

        // A saved "user_info" entry is a precondition for this screen, because its fields are read
        // straight away without a null check.
        UserInfo userInfo = sharedPref.getJsonInfo("user_info", UserInfo.class);
        cargoItem.userId = userInfo.userId;
        // A company id is copied only when the user's type differs from the literal checked here
        // and a company is stored. Otherwise companyId on both objects keeps its default.
        if (!"司机".equals(userInfo.type)) {
            Company company = sharedPref.getJsonInfo("user_company", Company.class);
            if (company != null) {
                publishGoodsRequest.companyId = company.companyId;
                cargoItem.companyId = company.companyId;
            }
        }

        orderNoAdapter = new OrderNoAdapter(getContext(), orderNos);
        myorderList.setAdapter(orderNoAdapter);

        // The logged-in user is the default contact and fills the staff row. Choosing a staff
        // member or reusing an item later overwrites these three fields.
        publishGoodsRequest.linkmanUserId = userInfo.userId;
        publishGoodsRequest.originName = userInfo.nickname;
        publishGoodsRequest.originPhone = userInfo.mobile;

        staffName.setText(publishGoodsRequest.originName);

        cityDao = DbManager.getDaoSession(getContext()).getCityDao();
        districtDao = DbManager.getDaoSession(getContext()).getDistrictDao();

        // The invoice defaults to code 0, so the invoice row shows the first entry of invoiceTypes
        // before its picker is ever opened.
        publishGoodsRequest.invoiceType = 0;
        payPaper.setText(invoiceTypes[0]);
    }

    /**
     * Fills a default origin only while the origin row is empty, so later resumes never overwrite
     * an origin the user picked. A stored company with a non-empty address takes priority.
     * Otherwise the device location is used, and if that is null the origin stays blank.
     */
    @SuppressLint("SetTextI18n")
    private void dealLocation() {
        if (goodsBegin.getText().equals("")) {
            Company company = sharedPref.getJsonInfo("user_company", Company.class);
            if (company != null && company.address != null && !company.address.equals("")) {
                // The company keeps coordinates as strings. Each one is parsed only when present,
                // and a missing one leaves that request coordinate unchanged.
                if (company.lat != null) {
                    publishGoodsRequest.originLat = Double.parseDouble(company.lat);
                }
                if (company.lng != null) {
                    publishGoodsRequest.originLng = Double.parseDouble(company.lng);
                }
                // Region ids are kept as strings on the request by concatenating them with an
                // empty string. The publish success handler later turns the city and province ids
                // back into ints with Integer.parseInt.
                publishGoodsRequest.originCityId = "" + company.deliveryCityId;
                publishGoodsRequest.originProvinceId = "" + company.deliveryProvinceId;
                publishGoodsRequest.originProvinceName = company.deliveryProvinceName;
                publishGoodsRequest.originCityName = "" + company.deliveryCityName;
                publishGoodsRequest.originDistrictName = company.deliveryDistrictName;
                publishGoodsRequest.originDistrictId = "" + company.deliveryDistrictId;
                publishGoodsRequest.originAddress = company.address;
                // Marks the company address as a detailed address. The location fallback below
                // does not set originHasDetail, so that field keeps its previous value there.
                publishGoodsRequest.originHasDetail = true;

                goodsBegin.setText(publishGoodsRequest.originAddress);
            } else {
                LocationManager.Location location = LocationManager.INSTANCE.getLocationInfo(getContext());
                if (location != null) {
                    publishGoodsRequest.originLat = location.getLat();
                    publishGoodsRequest.originLng = location.getLong();
                    publishGoodsRequest.originCityName = location.getCity();
                    publishGoodsRequest.originCityId = "" + location.getCityId();
                    publishGoodsRequest.originProvinceId = "" + location.getProvinceId();
                    publishGoodsRequest.originProvinceName = location.getProvince();
                    publishGoodsRequest.originDistrictName = location.getDistrict();
                    publishGoodsRequest.originDistrictId = "" + location.getDistrictId();
                    // Without a street address, the display text is the city name followed
                    // directly by the district name. For example, city "A" and district "B" give
                    // "AB".
                    publishGoodsRequest.originAddress = publishGoodsRequest.originCityName + publishGoodsRequest.originDistrictName;

                    goodsBegin.setText(publishGoodsRequest.originAddress);
                }
            }
        }
    }

    /**
     * Every picker case packs the current request values into its input, so the picker opens
     * pre-filled, and passes its own request code so the result is routed back to the matching
     * branch.
     */
    @OnClick({R.id.publish_begin_city, R.id.publish_track_type, R.id.publish_goods_type, R.id.publish_goods_weight,
            R.id.publish_end_city, R.id.publish_pay_paper, R.id.publish_pay_type, R.id.publish_load_time,
            R.id.publish_remark_info, R.id.choice_staff, R.id.confirm_publish, R.id.add_myorder})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.publish_end_city:
                // The destination picker gets the full target address and contact, plus the
                // category string from initView.
                AddressParcel toAddress = new AddressParcel();
                toAddress.address = publishGoodsRequest.targetAddress;
                toAddress.lat = publishGoodsRequest.targetLat;
                toAddress.lng = publishGoodsRequest.targetLng;
                toAddress.cityId = publishGoodsRequest.targetCityId;
                toAddress.provinceId = publishGoodsRequest.targetProvinceId;
                toAddress.province = publishGoodsRequest.targetProvinceName;
                toAddress.city = publishGoodsRequest.targetCityName;
                toAddress.distId = publishGoodsRequest.targetDistrictId;
                toAddress.dist = publishGoodsRequest.targetDistrictName;
                toAddress.name = publishGoodsRequest.targetName;
                toAddress.mobile = publishGoodsRequest.targetPhone;
                Bundle bundle = createBundle(toAddress);
                // The same category string is passed to the origin picker below, so both address
                // screens know which category is being edited.
                bundle.putString("type", publishGoodsRequest.category);
                goToActivityForResult(AddressTargetActivity.class, bundle, REQUEST_END);
                break;
            case R.id.publish_begin_city:
                AddressParcel fromAddress = new AddressParcel();
                fromAddress.address = publishGoodsRequest.originAddress;
                fromAddress.lat = publishGoodsRequest.originLat;
                fromAddress.lng = publishGoodsRequest.originLng;
                fromAddress.cityId = publishGoodsRequest.originCityId;
                fromAddress.provinceId = publishGoodsRequest.originProvinceId;
                fromAddress.province = publishGoodsRequest.originProvinceName;
                fromAddress.city = publishGoodsRequest.originCityName;
                fromAddress.distId = publishGoodsRequest.originDistrictId;
                fromAddress.dist = publishGoodsRequest.originDistrictName;
                fromAddress.name = publishGoodsRequest.originName;
                fromAddress.mobile = publishGoodsRequest.originPhone;

                bundle = createBundle(fromAddress);
                bundle.putString("type", publishGoodsRequest.category);
                goToActivityForResult(AddressOriginActivity.class, bundle, REQUEST_BEGIN);
                break;
            case R.id.publish_track_type:
                // Truck settings go out and come back as one GoodsBundle carrying delivery type,
                // lengths and truck types.
                GoodsBundle goodsBundle = new GoodsBundle();
                goodsBundle.deliveryType = publishGoodsRequest.deliveryType;
                goodsBundle.trunkLengths = publishGoodsRequest.trunkLengths;
                goodsBundle.trunkTypes = publishGoodsRequest.trunkTypes;
                goToActivityForResult(TrunkTypeModelActivity.class, createBundle(goodsBundle), REQUEST_TRUNK_MODEL);
                break;
            case R.id.publish_goods_type:
                goodsBundle = new GoodsBundle();
                goodsBundle.types = publishGoodsRequest.types;
                goToActivityForResult(GoodsTypeActivity.class, createBundle(goodsBundle), REQUEST_GOODS_TYPE);
                break;
            case R.id.publish_goods_weight:
                goodsBundle = new GoodsBundle();
                // In this case types carries the category index as a string, not cargo types. For
                // example, index 2 sends "2", so the size picker knows the category while editing
                // dimensions, weight, volume and quantity.
                goodsBundle.types = String.valueOf(index);

                goodsBundle.length = publishGoodsRequest.length;
                goodsBundle.width = publishGoodsRequest.width;
                goodsBundle.height = publishGoodsRequest.height;

                goodsBundle.weight = publishGoodsRequest.weight;
                goodsBundle.volume = publishGoodsRequest.volume;
                goodsBundle.quantity = publishGoodsRequest.quantity;
                goToActivityForResult(GoodsDataActivity.class, createBundle(goodsBundle), REQUEST_GOODS_WEIGHT);
                break;
            case R.id.publish_load_time:
                goodsBundle = new GoodsBundle();

                goodsBundle.loadingCount = publishGoodsRequest.loadingCount;
                goodsBundle.unloadingCount = publishGoodsRequest.unloadingCount;
                goodsBundle.loadingType = publishGoodsRequest.loadingType;
                goodsBundle.unloadingType = publishGoodsRequest.unloadingType;
                goodsBundle.loadingTime = publishGoodsRequest.loadingTime;
                goodsBundle.unloadingTime = publishGoodsRequest.unloadingTime;

                goToActivityForResult(LoadingTimeActivity.class, createBundle(goodsBundle), REQUEST_LOADING_TIME);
                break;
            case R.id.publish_pay_type:
                goodsBundle = new GoodsBundle();
                goodsBundle.payType = publishGoodsRequest.payment;
                goodsBundle.payRemark = publishGoodsRequest.payRemark;
                goToActivityForResult(PublishGoodsPayActivity.class, createBundle(goodsBundle), REQUEST_PAY_TYPE);
                break;
            case R.id.publish_remark_info:
                goodsBundle = new GoodsBundle();
                goodsBundle.remark = publishGoodsRequest.remark;
                goodsBundle.imgs = publishGoodsRequest.imgs;
                goToActivityForResult(PublishGoodsRemarkActivity.class, createBundle(goodsBundle), REQUEST_REMARK);
                break;
            case R.id.publish_pay_paper:
                //发票信息
                Bundle goodBundle = new Bundle();
                // The invoice picker takes a plain int under the shared key rather than a
                // Parcelable. It returns the chosen code the same way.
                goodBundle.putInt("intent_object", publishGoodsRequest.invoiceType);
                goToActivityForResult(PublishGoodsInvoiceActivity.class, goodBundle, REQUEST_INVOICE);
                break;
            case R.id.choice_staff:
                //选择员工
                goodBundle = new Bundle();
                // The staff picker is scoped by the company id set in initView. When no company
                // was stored, this is the cargo item's default company id.
                goodBundle.putInt("intent_object", cargoItem.companyId);
                goToActivityForResult(ChoiceStaffActivity.class, goodBundle, REQUEST_STAFF);
                break;
            case R.id.add_myorder:
                //添加运单号
                goToActivityForResult(AddShippingOrderActivity.class, REQUEST_ADD_ORDER);
                break;
            case R.id.confirm_publish:
                //发布货源
                if (!TextUtils.isEmpty(goodsMoveCost.getText())) {
                    try {
                        publishGoodsRequest.price = Double.parseDouble(goodsMoveCost.getText().toString());
                    } catch (NumberFormatException e) {
                        showToast("请输入正确的运费");
                        break;
                    }
                }

                // isNotNull returns an empty or null string when the request may be sent.
                // Otherwise it returns a message, which is shown as the toast. Only the empty case
                // opens the confirm dialog.
                String isCanRequest = publishGoodsRequest.isNotNull();
                if (TextUtils.isEmpty(isCanRequest)) {//可以执行
                    showExitDialog();
                } else {
                    showToast(isCanRequest);
                }
                break;
        }
    }

    /**
     * Every picker reads its input under the shared key "intent_object", which is also the key its
     * result comes back on in onActivityResult.
     */
    private Bundle createBundle(Parcelable goods) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("intent_object", goods);
        return bundle;
    }

    /**
     * Only RESULT_OK results are applied, so a cancelled picker leaves the form unchanged. Each
     * branch copies the returned values into the request, also into the cargo item where it tracks
     * them, and rewrites the row text. super is called for every result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                //始发地址
                case REQUEST_BEGIN:
                    // The picker returns the whole edited address, so every origin field is
                    // replaced rather than merged, including the contact name and phone.
                    AddressParcel fromAddress = data.getParcelableExtra("intent_object");
                    goodsBegin.setText(fromAddress.address);

                    publishGoodsRequest.originAddress = fromAddress.address;
                    publishGoodsRequest.originHasDetail = fromAddress.hasDetail;

                    publishGoodsRequest.originCityName = fromAddress.city;
                    publishGoodsRequest.originCityId = fromAddress.cityId;

                    publishGoodsRequest.originProvinceId = fromAddress.provinceId;
                    publishGoodsRequest.originProvinceName = fromAddress.province;
                    publishGoodsRequest.originDistrictId = fromAddress.distId;
                    publishGoodsRequest.originDistrictName = fromAddress.dist;

                    publishGoodsRequest.originLat = fromAddress.lat;
                    publishGoodsRequest.originLng = fromAddress.lng;

                    publishGoodsRequest.originName = fromAddress.name;
                    publishGoodsRequest.originPhone = fromAddress.mobile;
                    break;
                //目的地
                case REQUEST_END:
                    AddressParcel toAddress = data.getParcelableExtra("intent_object");
                    goodsEnd.setText(toAddress.address);

                    publishGoodsRequest.targetAddress = toAddress.address;
                    // hasDetail comes back from the picker, unlike the location default, so the
                    // target's detail flag always reflects the last choice.
                    publishGoodsRequest.targetHasDetail = toAddress.hasDetail;

                    publishGoodsRequest.targetCityName = toAddress.city;
                    publishGoodsRequest.targetCityId = toAddress.cityId;

                    publishGoodsRequest.targetProvinceId = toAddress.provinceId;
                    publishGoodsRequest.targetProvinceName = toAddress.province;
                    publishGoodsRequest.targetDistrictId = toAddress.distId;
                    publishGoodsRequest.targetDistrictName = toAddress.dist;

                    publishGoodsRequest.targetLat = toAddress.lat;
                    publishGoodsRequest.targetLng = toAddress.lng;

                    publishGoodsRequest.targetName = toAddress.name;
                    publishGoodsRequest.targetPhone = toAddress.mobile;
                    break;
                //发票信息
                case REQUEST_INVOICE:
                    // A missing extra yields 0, which shows the first invoice text. The code
                    // indexes invoiceTypes directly, so only 0 to 2 can be displayed.
                    int invoice = data.getIntExtra("intent_object", 0);
                    publishGoodsRequest.invoiceType = invoice;
                    payPaper.setText(invoiceTypes[invoice]);
                    break;
                //车辆型号
                case REQUEST_TRUNK_MODEL:
                    GoodsBundle typeModel = data.getParcelableExtra("intent_object");
                    publishGoodsRequest.deliveryType = typeModel.deliveryType;
                    publishGoodsRequest.trunkLengths = typeModel.trunkLengths;
                    publishGoodsRequest.trunkTypes = typeModel.trunkTypes;

                    // The row text is built in lines: first the delivery type, then the lengths
                    // run through FieldUtils.noEmpty with a fallback label, then the truck types
                    // on a third line only when FieldUtils.isEmpty says they are present.
                    StringBuffer sb1 = new StringBuffer();
                    sb1.append(typeModel.deliveryType).append("\n");

                    sb1.append(FieldUtils.noEmpty(typeModel.trunkLengths, "不限"));

                    if (!FieldUtils.isEmpty(typeModel.trunkTypes)) {
                        sb1.append("\n").append(FieldUtils.noEmpty(typeModel.trunkTypes, ""));

                    }
                    trackType.setText(sb1.toString());
                    break;
                //货物类型
                case REQUEST_GOODS_TYPE:
                    GoodsBundle goodsType = data.getParcelableExtra("intent_object");

                    publishGoodsRequest.types = goodsType.types;

                    this.goodsType.setText(goodsType.types);
                    break;
                //货物规格
                case REQUEST_GOODS_WEIGHT:
                    GoodsBundle goodsWeight = data.getParcelableExtra("intent_object");

                    //规格
                    publishGoodsRequest.length = goodsWeight.length;
                    publishGoodsRequest.width = goodsWeight.width;
                    publishGoodsRequest.height = goodsWeight.height;

                    //重量体积
                    publishGoodsRequest.weight = goodsWeight.weight;
                    publishGoodsRequest.volume = goodsWeight.volume;
                    publishGoodsRequest.quantity = goodsWeight.quantity;

                    // Size and weight are stored twice: on the request's own fields and on the
                    // cargo item that is added to cargoItems on confirm. Both must change
                    // together.
                    cargoItem.length = goodsWeight.length;
                    cargoItem.width = goodsWeight.width;
                    cargoItem.height = goodsWeight.height;
                    cargoItem.weight = goodsWeight.weight;
                    cargoItem.volume = goodsWeight.volume;
                    cargoItem.quantity = goodsWeight.quantity;

                    // The summary shows only positive parts. A positive weight with zero volume
                    // gives the weight, the ton suffix and a semicolon. Zero weight with a
                    // positive volume gives only the volume part. Both zero leave the row empty.
                    sb1 = new StringBuffer();
                    if (goodsWeight.weight > 0) {
                        sb1.append(goodsWeight.weight + "吨" + ";");
                    }
                    if (goodsWeight.volume > 0) {
                        sb1.append(goodsWeight.volume + "方");
                    }
                    this.goodsWeight.setText(sb1.toString());
                    break;
                //装货卸货时间
                case REQUEST_LOADING_TIME:
                    GoodsBundle loadingTime = data.getParcelableExtra("intent_object");

                    publishGoodsRequest.loadingCount = loadingTime.loadingCount;
                    publishGoodsRequest.unloadingCount = loadingTime.unloadingCount;
                    publishGoodsRequest.loadingTime = loadingTime.loadingTime;
                    publishGoodsRequest.loadingType = loadingTime.loadingType;
                    publishGoodsRequest.unloadingTime = loadingTime.unloadingTime;
                    publishGoodsRequest.unloadingType = loadingTime.unloadingType;

                    cargoItem.loadingCount = loadingTime.loadingCount;
                    cargoItem.unloadingCount = loadingTime.unloadingCount;
                    cargoItem.loadingTime = loadingTime.loadingTime;
                    cargoItem.loadingType = loadingTime.loadingType;
                    cargoItem.unloadingTime = loadingTime.unloadingTime;
                    cargoItem.unloadingType = loadingTime.unloadingType;

                    // The row shows the loading count and unloading count, each followed by its
                    // marker. For example, counts 2 and 1 give "2装1卸".
                    loadTime.setText(loadingTime.loadingCount + "装" + loadingTime.unloadingCount + "卸");
                    break;
                //付款方式
                case REQUEST_PAY_TYPE:
                    GoodsBundle payType = data.getParcelableExtra("intent_object");

                    // The returned pay type is both stored as the request's payment and shown as
                    // the row text. The pay remark is stored without being shown.
                    publishGoodsRequest.payment = payType.payType;
                    publishGoodsRequest.payRemark = payType.payRemark;
                    this.payType.setText(payType.payType);
                    break;
                //备注信息
                case REQUEST_REMARK:
                    GoodsBundle remark = data.getParcelableExtra("intent_object");

                    publishGoodsRequest.remark = remark.remark;

                    publishGoodsRequest.imgs = remark.imgs;

                    // The remark and images are mirrored onto the cargo item as well, so the
                    // appended cargo carries the same remark as the request.
                    cargoItem.remark = remark.remark;
                    cargoItem.imgs = remark.imgs;
                    this.remarkInfo.setText(remark.remark);
                    break;
                //选择员工
                case REQUEST_STAFF:
                    // A missing id extra gives 0. The chosen staff member becomes the origin
                    // contact, replacing the default user from initView.
                    int userId = data.getIntExtra("id", 0);
                    publishGoodsRequest.linkmanUserId = userId;
                    publishGoodsRequest.originName = data.getStringExtra("name");
                    publishGoodsRequest.originPhone = data.getStringExtra("mobile");
                    staffName.setText(publishGoodsRequest.originName);
                    break;
                //添加运单号
                case REQUEST_ADD_ORDER:
                    // The returned list fully replaces the old one. Clearing and refilling the
                    // shared list in place keeps the adapter's reference valid before it is
                    // notified. The ids sent to the server come separately, as the "intent_flag"
                    // string.
                    orderNos.clear();
                    ArrayList<String> datas = data.getStringArrayListExtra("intent_object");
                    orderNos.addAll(datas);
                    orderNoAdapter.notifyDataSetChanged();
                    publishGoodsRequest.shippingOrderIds = data.getStringExtra("intent_flag");
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Handles replies to posted requests by tag. Only the "publish" tag has a success branch.
     * No-data and error replies show the server message unless the tag is "list". Overdue replies
     * always show it.
     */
    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String tag, JsonObject response, String code, String msg) {
            switch (tag) {
                case "publish":
                    Bundle bundle = new Bundle();

                    try {
                        // The created cargo is parsed from "content" to get its id. The route ids
                        // are parsed back to ints from the request's strings, so a non-numeric id
                        // lands in the catch, shows the exception message and skips navigation.
                        FindGoodsItem goodsItem = new Gson().fromJson(response.getAsJsonObject("content"), FindGoodsItem.class);

                        bundle.putInt("id", goodsItem.cargoId);
                        bundle.putInt("originCityId", Integer.parseInt(publishGoodsRequest.originCityId));
                        bundle.putString("originCityName", publishGoodsRequest.originCityName);
                        bundle.putInt("originProvinceId", Integer.parseInt(publishGoodsRequest.originProvinceId));
                        bundle.putString("originAddress", publishGoodsRequest.originAddress);
                        bundle.putInt("targetCityId", Integer.parseInt(publishGoodsRequest.targetCityId));
                        bundle.putString("targetCityName", publishGoodsRequest.targetCityName);
                        bundle.putInt("targetProvinceId", Integer.parseInt(publishGoodsRequest.targetProvinceId));
                        bundle.putString("targetAddress", publishGoodsRequest.targetAddress);

                        showToast("发布成功");

                        // Leaves the current screen first, then opens the success screen with the
                        // new cargo id and the route summary gathered above.
                        getActivity().onBackPressed();

                        goToActivity(PublishGoodsSuccessActivity.class, bundle);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast(e.getMessage());
                    }

                    break;
            }
        }

        @Override
        public void onResponseNoData(String tag, String code, String msg) {
            if (!tag.equals("list")) {
                showToast(msg);
            }
        }

        @Override
        public void onResponseError(String tag, String code, String msg) {
            if (!tag.equals("list")) {
                showToast(msg);
            }
        }

        @Override
        public void onResponseOverDue(String tag, String code, String msg) {
            showToast(msg);
        }
    };

    /**
     * 重新发布时用已有货源填充表单，否则填入默认的始发地
     */
    @Override
    public void onResume() {
        super.onResume();

        LogInfo.error(categorys[index] + Constants.isRepeat);
        // Only the fragment whose category matches the reused item takes it. Clearing both statics
        // makes the pre-fill happen once, so a later resume falls through to dealLocation. A
        // fragment of another category also falls through and leaves the item for the matching
        // one.
        if (Constants.isRepeat && Constants.findGoodsItem != null && categorys[index].equals(Constants.findGoodsItem.category)) {
            FindGoodsItem findGoodsItem = Constants.findGoodsItem;
            Constants.isRepeat = false;
            Constants.findGoodsItem = null;

            goodsBegin.setText(findGoodsItem.originAddress);
            goodsEnd.setText(findGoodsItem.targetAddress);

            publishGoodsRequest.originAddress = findGoodsItem.originAddress;
            publishGoodsRequest.originProvinceId = "" + findGoodsItem.originProvinceId;
            publishGoodsRequest.originCityId = "" + findGoodsItem.originCityId;
            publishGoodsRequest.originDistrictId = findGoodsItem.originDistrictId;
            publishGoodsRequest.originProvinceName = findGoodsItem.originProvince;
            publishGoodsRequest.originCityId = "" + findGoodsItem.originCityId;
            publishGoodsRequest.originCityName = findGoodsItem.originCity;
            publishGoodsRequest.originDistrictId = findGoodsItem.originDistrictId;
            publishGoodsRequest.originDistrictName = findGoodsItem.originDistrict;
            publishGoodsRequest.originLat = findGoodsItem.originLat;
            publishGoodsRequest.originLng = findGoodsItem.originLng;

            publishGoodsRequest.targetAddress = findGoodsItem.targetAddress;
            publishGoodsRequest.targetProvinceId = "" + findGoodsItem.targetProvinceId;
            publishGoodsRequest.targetProvinceName = findGoodsItem.targetProvince;
            publishGoodsRequest.targetCityId = "" + findGoodsItem.targetCityId;
            publishGoodsRequest.targetCityName = findGoodsItem.targetCity;
            publishGoodsRequest.targetDistrictId = findGoodsItem.targetDistrictId;
            publishGoodsRequest.targetDistrictName = findGoodsItem.targetDistrict;
            publishGoodsRequest.targetLat = findGoodsItem.targetLat;
            publishGoodsRequest.targetLng = findGoodsItem.targetLng;

            publishGoodsRequest.targetName = findGoodsItem.targetName;
            publishGoodsRequest.targetPhone = findGoodsItem.targetPhone;

            // The contact user id is copied only when the reused item has a linkman user.
            // Otherwise the id from initView stays, while name and phone are still overwritten
            // below.
            if (findGoodsItem.linkmanUser != null) {
                publishGoodsRequest.linkmanUserId = findGoodsItem.linkmanUser.userId;
            }

            publishGoodsRequest.originName = findGoodsItem.originName;
            publishGoodsRequest.originPhone = findGoodsItem.originPhone;
            staffName.setText(publishGoodsRequest.originName);

            publishGoodsRequest.deliveryType = findGoodsItem.deliveryType;
            publishGoodsRequest.trunkLengths = findGoodsItem.trunkLengths;
            publishGoodsRequest.trunkTypes = findGoodsItem.trunkTypes;

            // Unlike the truck picker branch, this joins all three parts unconditionally, so empty
            // lengths or types still produce their line breaks.
            StringBuffer sb1 = new StringBuffer().append(findGoodsItem.deliveryType).append("\n")
                    .append(findGoodsItem.trunkLengths).append("\n")
                    .append(findGoodsItem.trunkTypes);

            trackType.setText(sb1.toString());

            publishGoodsRequest.types = findGoodsItem.types;

            goodsType.setText(findGoodsItem.types);

            //规格
            publishGoodsRequest.length = findGoodsItem.length;
            publishGoodsRequest.width = findGoodsItem.width;
            publishGoodsRequest.height = findGoodsItem.height;

            //重量体积
            publishGoodsRequest.weight = findGoodsItem.weight;
            publishGoodsRequest.volume = findGoodsItem.volume;
            publishGoodsRequest.quantity = findGoodsItem.quantity;

            // The size and weight are also mirrored onto the cargo item, as in the size picker
            // branch, so the item appended on confirm matches the request.
            cargoItem.length = findGoodsItem.length;
            cargoItem.width = findGoodsItem.width;
            cargoItem.height = findGoodsItem.height;

            cargoItem.weight = findGoodsItem.weight;
            cargoItem.volume = findGoodsItem.volume;
            cargoItem.quantity = findGoodsItem.quantity;

            sb1 = new StringBuffer();
            if (findGoodsItem.weight > 0) {
                sb1.append(findGoodsItem.weight + "吨" + ";");
            }
            if (findGoodsItem.volume > 0) {
                sb1.append(findGoodsItem.volume + "方");
            }
            goodsWeight.setText(sb1.toString());

            publishGoodsRequest.remark = findGoodsItem.remark;
            publishGoodsRequest.imgs = findGoodsItem.imgs;

            cargoItem.remark = findGoodsItem.remark;
            cargoItem.imgs = findGoodsItem.imgs;
            remarkInfo.setText(findGoodsItem.remark);

            publishGoodsRequest.payment = findGoodsItem.payment;
            publishGoodsRequest.payRemark = findGoodsItem.payRemark;
            payType.setText(findGoodsItem.payment);

            publishGoodsRequest.invoiceType = findGoodsItem.invoiceType;
            // The reused item's invoice code indexes invoiceTypes directly, so it must be 0 to 2
            // for the row text to be set.
            payPaper.setText(invoiceTypes[findGoodsItem.invoiceType]);

            publishGoodsRequest.price = findGoodsItem.price;
            // The price is written back into the field as text, so the confirm branch parses the
            // same value again, unless the user edits it first.
            goodsMoveCost.setText("" + findGoodsItem.price);
        } else {
            dealLocation();
        }
    }

    private void addViewListener() {

    }

    /**
     * 显示确认发布的对话框
     */
    private void showExitDialog() {
        new ConfirmDialog(getContext(), "提示", "确认发货货源？", new DialogConfirmListener() {
            @Override
            public void onDialogConfirm(boolean confirm, Object obj) {
                if (confirm) {
                    publishGoodsRequest.ifRival = !hideForSame.isChecked();
                    publishGoodsRequest.ifRepeat = autoRepeat.isChecked();
                    publishGoodsRequest.ifOften = isStar.isChecked();

                    if (!publishGoodsRequest.cargoItems.contains(cargoItem)) {
                        publishGoodsRequest.cargoItems.add(cargoItem);
                    }
                    LogInfo.error(publishGoodsRequest.toString());
                    postAuthorData("https://api.freight.example/api/cargo", publishGoodsRequest.toString(), new VolleyCallBack("publish", responseCallBack));
                }
            }
        }).show();
    }
}
