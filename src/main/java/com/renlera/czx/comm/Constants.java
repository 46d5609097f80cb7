/*
 * Shared constants and process-wide state: string keys for intent extras and saved values, history
 * and paging sizes, two Glide request option sets, and five mutable static object slots. The class
 * has no methods, so what each field means comes from the code that reads or assigns it.
 */
package com.renlera.czx.comm;

import com.renlera.czx.R;
import com.renlera.czx.model.FindGoodsItem;
import com.renlera.czx.response.Company;
import com.renlera.czx.response.ShippingOrder;
import com.renlera.czx.response.SpecialFreight;
import com.renlera.czx.response.TrunkInfo;
import com.bumptech.glide.request.RequestOptions;

/**
 * 共享变量
 */

public class Constants {

    /**
     * 页面传值
     */
    public static final String INTENT_FLAG = "intent_flag";
    /**
     * Extras are matched by exact string, so the sender and the receiver must use the same
     * constant for the value to arrive.
     */
    public static final String INTENT_KEYWORD = "intent_keyword";
    public static final String INTENT_OBJECT = "intent_object";
    public static final String INTENT_MODELVAL = "modelVal";

    /**
     * 常用
     */
    public static final String USER_TOKEN = "user_token";
    /**
     * These are keys only; two values saved under the same key string would overwrite each other,
     * so each key here must stay distinct.
     */
    public static final String USER_INFO = "user_info";
    public static final String USER_CITY = "user_city";
    public static final String USER_COMPANY = "user_company";
    public static final String USER_TRUNK = "user_trunk";

    public static final String BAIDU_LOCATION = "baidu_location";
    public static final String LOGIN_MOBILE = "login_mobile";
    public static final String NOTICE_SOUND = "notice_sound";
    public static final String GETUI_CLIENTID = "gt_clientid";

    /**
     * This is mutable and not final: it starts false, and any code in the process can flip it,
     * with no synchronization here.
     */
    public static boolean isRepeat = false;

    public static final String NOT_NOTICE = "not_notice";
    public static final String NOT_NOTICE_LOCATION = "not_notice_location";
    public static final String NOT_NOTICE_TRUNK = "not_notice_trunk";

    /**
     * 历史搜索城市记录新的
     */
    public static final String HISTORY_CITIES = "history_cities";
    /**
     * 历史搜索发货地
     */
    public static final String HISTORY_BEGIN_CITIES = "history_begin_cities";
    /**
     * 历史搜索目的地
     */
    public static final String HISTORY_END_CITIES = "history_end_cities";

    public static final int HISTORY_CITY_COUNT = 6;
    public static final double PAY_STORE = 1.0;
    public static final double PAY_SEE = 0.1;

    /**
     * 启动页停留时间 1000ms
     */
    public static final int SPLASH_TIME = 1000;
    public static final String VERSIONCODE = "versioncode";
    public static final String IGNORE_VERSION = "ignore_version";
    public static final String IM_TOKEN = "im_token";

    /**
     * These static slots start null and each holds one object for the life of the process;
     * assigning a new object replaces the previous one for every reader.
     */
    public static ShippingOrder shippingOrder;
    public static SpecialFreight specialFreight;

    public static Company company;
    public static FindGoodsItem findGoodsItem;
    public static TrunkInfo trunkInfo;

    /**
     * circleCrop trims the loaded image to a circle, and the same mipmap is shown both while
     * loading and when loading fails.
     */
    public static final RequestOptions REQUEST_OPTIONS = new RequestOptions()
            .circleCrop()
            .placeholder(R.mipmap.default_car_)//添加占位图
            .error(R.mipmap.default_car_);
    /**
     * This uses the same placeholder and error pairing but no cropping, so the picture keeps its
     * own shape.
     */
    public static final RequestOptions REQUEST_OPTIONS_NORMAL = new RequestOptions()
            .placeholder(R.mipmap.test_timg)//添加占位图
            .error(R.mipmap.test_timg);

    public final static int PAGE_SIZE = 10;
    public final static String TRUNK_LENGTH = "trunk_length";
    public final static String TRUNK_TYPE = "trunk_type";
    public final static String GOODS_TYPE = "goods_type";
    public final static String PROFESSIONS = "professions";
}
