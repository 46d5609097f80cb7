/*
 * Holds every server address as a string constant, each built by joining a private base host with
 * a path or written out whole. Three private bases serve the main API, the ad service and the H5
 * pages; QINIU_URL is exposed as a public base. Paths containing {id} are templates that the
 * caller must fill in, and paths ending in a slash expect an identifier appended. Since each field
 * is a static final String set from constants, Java inlines it into calling classes at compile
 * time, so changing a base needs those classes rebuilt.
 */
package com.renlera.czx.comm;

/**
 * 所有http接口
 */
public class HttpConfig {
    /**
     * This ends in a slash, so a key or path can be appended directly without adding a separator;
     * unlike the hosts below, it is public.
     */
    public static final String QINIU_URL = "http://cdn.freight.example/";

    /**
     * This has no trailing slash, so every path joined to it must begin with one, as all the paths
     * in this class do.
     */
    private static final String HOST_URL = "https://api.freight.example";

    /**
     * This is private and referenced only by AD_BANNER_LIST at the end of the class, so that is
     * the one address on this host.
     */
    private static final String HOST_AD_URL = "https://ad-api.easyapi.com";
    /**
     * This is the private base for the H5_ page addresses near the end, and no API path uses it,
     * so changing it moves all of those pages at once.
     */
    private static final String HOST_H5_URL = "https://h5.freight.example";

    /*
     * 获取验证码
     * */
    public static final String REQUEST_CAPTCHA = HOST_URL + "/api/captcha";

    /*
     * 注册
     * */
    public static final String REQUEST_REGISTER = HOST_URL + "/api/account/signup";
    /*
     * 获取用户信息
     * */
    public static final String REQUEST_GET_USER = HOST_URL + "/api/account";
    /*
     * 修改用户原密码
     * */
    public static final String REQUEST_CHANGE_PASS = HOST_URL + "/api/account/change-password";


    /*
     *修改用户手机号
     * */
    public static final String REQUEST_CHANGE_MOBILE = HOST_URL + "/api/account/change-mobile";
    /*
     * 登陆
     * */
    public static final String REQUEST_LOGIN = HOST_URL + "/api/authenticate";
    /*
     * 更新用户位置
     * */
    public static final String REQUEST_UPDATE_LOCATION = HOST_URL + "/api/account/change-location";
    /*
     * 重置密码
     * */
    public static final String REQUEST_RESET_PASS = HOST_URL + "/api/account/forget-password/reset";
    /*
     * qiniu上传token
     * */
    public static final String REQUEST_QINIU_UPTOKEN = HOST_URL + "/api/qiniu/upToken";

    // 广告 token
    public static final String EASYAPI_TOKEN = HOST_URL + "/api/ad/token";

    // 文章 token
    public static final String ARTICLE_TOKEN = HOST_URL + "/api/article/token";
    /* qiniu上传图片获得key
     * */
    public static final String REQUEST_QINIU_KEY = HOST_URL + "/api/qiniu/key";

    //OCR识别
    public static final String POST_OCR = HOST_URL + "/api/trunk/ocr";


    /*
     * 搜索
     * */
    public static final String GET_SEARCH = HOST_URL + "/api/search";

    /*
     * 获取车辆列表
     * */
    public static final String GET_TRUNKS = HOST_URL + "/api/trunks";

    /*
     * 获取路线列表
     * */
    public static final String GET_ROUTES = HOST_URL + "/api/routes";

    /*
     * 根据车辆id获取路线
     * */
    public static final String GET_ROUTES_BY_TRUNK_ID = HOST_URL + "/api/routes/{id}";
    /*
     * 获取报价列表
     * */
    public static final String GET_GIVE_PRICES = HOST_URL + "/api/quotations";
    /*
     * 获取当前用户账单列表
     * */
    public static final String GET_USER_BILLS = HOST_URL + "/api/user/bills";
    /*
     * 获取当前用户余额
     * */
    public static final String GET_USER_MONEY = HOST_URL + "/api/user/money";
    /*
     * 获取常跑路线
     * */
    public static final String GET_REGULARS = HOST_URL + "/api/regulars";
    /*
     * 保存常跑路线
     * */
    public static final String POST_REGULAR = HOST_URL + "/api/regular";
    /*
     * 获取单号信息
     * */

    public static final String GET_ORDER_NUMBER_INFO = HOST_URL + "/api/order-number";

    /**
     * This uses a singular noun for posting one route, matching POST_REGULAR, while reads such as
     * GET_ROUTES use the plural collection.
     */
    public static final String POST_ROUTE = HOST_URL + "/api/route";

    /*
     * 确认或拒绝某运单
     * */

    public static final String POST_CONFIRM_SHIPPING_ORDER = HOST_URL + "/api/shippingOrder/{id}/confirm";
    /**
     * {id} names the shipping order and is replaced by the caller, as with confirm above; cancel
     * differs from confirm only in its last segment.
     */
    public static final String POST_CANCEL_SHIPPING_ORDER = HOST_URL + "/api/shippingOrder/{id}/cancel";
    /**
     * This is a plural collection path without an id, unlike the per-order actions around it, so
     * it addresses the list rather than one order.
     */
    public static final String GET_SHIPPING_ORDERS = HOST_URL + "/api/shippingOrders";

    /**
     * This uses the same {id} template as confirm and cancel; unloading and the loading path below
     * form a pair on the one order resource.
     */
    public static final String POST_UNLOADING_SHIPPING_ORDER = HOST_URL + "/api/shippingOrder/{id}/unloading";
    /**
     * This is a plural read path; PHOTO_URL further down is the singular path for submitting.
     */
    public static final String GET_PHOTOS = HOST_URL + "/api/photos";
    /**
     * It is placed after GET_PHOTOS but belongs with unloading above, taking the order id in {id}
     * the same way.
     */
    public static final String POST_LOADING_SHIPPING_ORDER = HOST_URL + "/api/shippingOrder/{id}/loading";


    /*
     * 获取司机列表
     * */
    public static final String GET_TRUNK_DRIVERS = HOST_URL + "/api/drivers";
    /*
     * 保存报价
     * */
    public static final String POST_GIVE_PRICE = HOST_URL + "/api/quotation";
    /*
     * 获取货源
     * */
    public static final String GET_GOODS_CARGOS = HOST_URL + "/api/cargoes";
    /*
     * 获取货源数量
     * */
    public static final String GET_GOODS_CARGOES_COUNT = HOST_URL + "/api/cargoes-count";
    /*
     * 获取货源类型
     * */
    public static final String GET_CARGO_TYPES = HOST_URL + "/api/cargo/types";

    /*
    * 保存货源
    * */
    public static final String POST_GOODS_CARGO = HOST_URL + "/api/cargo";
    /*
    * 获取推荐列表
    * */
    public static final String GET_RECOMMENDS_LIST = HOST_URL + "/api/recommends";
    /*
    * 获取同行收藏列表
    * */
    public static final String GET_FAVORITE_FIND = HOST_URL + "/api/favorite/find";
    /*
    * 保存同行收藏
    * */
    public static final String POST_FAVORITE = HOST_URL + "/api/favorite";


    // 取消同行收藏
    public static final String POST_FAVORITE_DELETE = HOST_URL + "/api/favorite-delete";

    /*
    * 获取当前用户公司
    * */
    public static final String GET_USER_COMPANIES = HOST_URL + "/api/user/companies";
    /*
    * 获取当前用户收藏
    * */
    public static final String GET_USER_FAVORITES = HOST_URL + "/api/user/favorites";
    /*
     * 获取当前用户司机信息
     * */
    public static final String GET_DRIVER_INFO = HOST_URL + "/api/user/driver";
    /*
    * 获取当前用户公司信息
    * */
    public static final String GET_COMPANY_INFO = HOST_URL + "/api/user/company";

    /*
    * 保存公司信息
    * */
    public static final String POST_COMPANY_INFO = HOST_URL + "/api/company";

    /*
      * 根据图片获取公司信息
      * */
    public static final String POST_COMPANY_INFO_BY_IMG = HOST_URL + "/api/company/get-company-info-by-img";


    /**
     * 获取当前用户提醒
     */
    public static final String GET_MINE_REMINDS = HOST_URL + "/api/mine-reminds";


    /*
     *获取公司信息
     * */
    public static final String GET_COMPANY = HOST_URL + "/api/company/{id}";
    /*
     *删除公司
     * */
    public static final String DELETE_COMPANY = HOST_URL + "/api/company/{id}";
    /*
     *获取公司信息
     * */
    public static final String GET_COMPANY_VIEW = HOST_URL + "/api/company";

    /*
    * 修改司机信息
    * */
    public static final String PUT_DRIVER_INFO = HOST_URL + "/api/driver/";
    /*
    * 修改公司信息
    * */
    public static final String PUT_COMPANY_INFO = HOST_URL + "/api/company/";

    /*
    * 获取公司列表
    * */
    public static final String GET_COMPANYS = HOST_URL + "/api/companies/company";
    /*
     *提交司机信息
     * */
    public static final String POST_DRIVER_INFO = HOST_URL + "/api/driver";
    /*
     *提交用户认证
     * */
    public static final String POST_USER_VERIFY = HOST_URL + "/api/user/verify";

    /*
    *提交车辆认证
    * */
    public static final String POST_TRUNK_VERIFY = HOST_URL + "/api/trunk";

    /*
    *获取车辆信息
    * */
    public static final String GET_TRUNK_VERIFY = HOST_URL + "/api/trunk/{id}";

    /*
    *设置车辆空车
    * */
    public static final String POST_TRUNK_EMPTY = HOST_URL + "/api/trunk/{id}/empty";

    /*
    *获取待审核好友数量
    * */
    public static final String GET_FRIEND_COUNT = HOST_URL + "/api/user/friends/audit-count";

    /*
    *获取待审核好友
    * */
    public static final String REQUEST_AUDIT_FRIENDS = HOST_URL + "/api/user/friends/audit";

    /*
     *获取司机位置
     * */
    public static final String GET_DRIVER_LOCATION = HOST_URL + "/api/location/{id}/get-driver-location";

    /*
     *指派货源
     * */
    public static final String POST_ASSIGN = HOST_URL + "/api/cargo/{id}/assign";

    /*
     *获取红包记录
     * */
    public static final String GET_USERREDENVELOPE_USER = HOST_URL + "/api/userRedEnvelope/{id}/user";

    /*
     *提交红包
     * */
    public static final String POST_REDENVELOPE = HOST_URL + "/api/redEnvelope";

    /*
    *更新好友信息
    * */
    public static final String PUT_FRIEND_INFO = HOST_URL + "/api/friend/{id}";
    /*
    *删除好友信息
    * */
    public static final String DELETE_FRIEND_INFO = HOST_URL + "/api/friend/{id}";
    /*
    *提交评论
    * */
    public static final String POST_TOPIC_COMMENT = HOST_URL + "/api/comment";
    /*
    *点赞
    * */
    public static final String POST_TOPIC_LIKE = HOST_URL + "/api/topic/{id}/like";
    /*
    *取消点赞
    * */
    public static final String POST_TOPIC_UNLIKE = HOST_URL + "/api/topic/{id}/unlike ";
    /*
    *获取动态列表
    * */
    public static final String REQUEST_LIST_TOPICS = HOST_URL + "/api/topics";

    /*
    *获取第三方账号
    * */
    public static final String REQUEST_THIRD_PARTIES = HOST_URL + "/api/user/third-parties";

    /*
    *绑定第三方账号
    * */
    public static final String REQUEST_THIRD_BIND = HOST_URL + "/api/third-party/bind";
    /*
    *解绑第三方账号
    * */
    public static final String REQUEST_THIRD_UNBIND = HOST_URL + "/api/third-party/unbind";

    /*
    *获取好友动态
    * */
    public static final String REQUEST_FRIENDS_TOPICS = HOST_URL + "/api/friend/topics";

    /*
     *登录获取验证码
     * */
    public static final String REQUEST_LOGIN_CODE = HOST_URL + "/api/captcha/login";
    /*
     *验证验证码
     * */
    public static final String REQUEST_VERIFY_CODE = HOST_URL + "/api/captcha/verify";
    /*
    *获取特价货源列表
    * */
    public static final String GET_SPECIALFREIGHTS = HOST_URL + "/api/specialFreights";
    /*
    *提交特价货源
    * */
    public static final String POST_SPECIALFREIGHT = HOST_URL + "/api/specialFreight";
    /*
    *合并单子
    * */
    public static final String POST_MERGE_ORDER = HOST_URL + "/api/shippingOrder/{id}/merge";
    /*
    *获取某单号下的子单信息
    * */
    public static final String GET_SON_SHIPPINGORDER = HOST_URL + "/api/shippingOrder/{id}/get-son";
    /*
    *获取推荐
    * */

    public static final String REQUEST_CIRCLE_SUGGEST = HOST_URL + "/api/suggests";
    /*
    *新建用户内容
    * */

    public static final String REQUEST_CREATE_TOPIC = HOST_URL + "/api/topic";

    /**
     * 筛选路线信息
     */
    public final static String GET_MSG_ROUTES = HOST_URL + "/api/special/routes";


    /**
     * This is a plural users collection at the API root, distinct from REQUEST_FIND_USER, which
     * sits under the friend path.
     */
    public static final String REQUEST_SEARCH_USER = HOST_URL + "/api/users";

    /**
     * This sits under the user path with no id, like the other /api/user reads; the single-group
     * paths below use chat-group/{id} instead.
     */
    public static final String REQUEST_CHAT_FROUPS = HOST_URL + "/api/user/chat-groups";
    /**
     * {id} is the chat group; exit and info share the chat-group/{id} prefix and differ only in
     * the trailing segment.
     */
    public static final String REQUEST_CHAT_FROUP_EXIT = HOST_URL + "/api/chat-group/{id}/exit";
    /**
     * This is the same string as exit without its last segment, so it addresses the group itself.
     */
    public static final String REQUEST_CHAT_FROUP_INFO = HOST_URL + "/api/chat-group/{id}";
    /**
     * It has no {id}, so the path alone names no group; whatever identifies the group must travel
     * with the request.
     */
    public static final String REQUEST_CHAT_FROUP_MEMBERS = HOST_URL + "/api/chat-group/members";
    /**
     * It ends in a slash, so the caller appends an identifier straight after it, as with
     * DELETE_COMPANY_STAFF.
     */
    public static final String DELETE_CHAT_FROUP_MEMBERS = HOST_URL + "/api/delete-group-member/";

    /**
     * This is the identical string to REQUEST_CREATE_GROUP, so joining and creating can differ
     * only by the HTTP method or body the caller sends.
     */
    public static final String REQUEST_JOIN_GROUP = HOST_URL + "/api/chat-group";
    public static final String REQUEST_CREATE_GROUP = HOST_URL + "/api/chat-group";
    /**
     * 浏览量
     */
    public static final String GET_API_VISITORS = HOST_URL + "/api/visitors";
    /**
     * 支付列表
     */
    public static final String GET_API_PAIES = HOST_URL + "/api/paies";
    /**
     * 支付
     */
    public static final String POST_API_PAY = HOST_URL + "/api/pay";
    /**
     * 获取通话记录
     */
    public static final String GET_API_CALL = HOST_URL + "/api/calls";
    /**
     * 充值
     */
    public static final String GET_API_RECHARGE_APP = HOST_URL + "/api/recharge/pay-app";


    //处理好友申请
    public static final String REQUEST_DEAL_APPLY = HOST_URL + "/api/friend/{id}/manage";

    //查找用户
    public static final String REQUEST_FIND_USER = HOST_URL + "/api/friend/user";
    //添加好友请求
    public static final String REQUEST_FRIEND_APPLY = HOST_URL + "/api/friend";

    public static final String GET_IS_OK_WITHDRAW = HOST_URL + "/api/user/is/withdraw";

    //好友列表
    public static final String REQUEST_USER_FRIENDS = HOST_URL + "/api/user/friends";

    /**
     * 绑定第三方支付账号
     */
    public static final String REQUEST_THIRD_BIND_PAY = HOST_URL + "/api/third-party/bind-pay";

    /*
    *提交照片墙文件
    * */
    public static final String ALBUM_URL = HOST_URL + "/api/album";
    /*
  *提交照片墙文件
  * */
    public static final String PHOTO_URL = HOST_URL + "/api/photo";
    /*
    *查看照片墙文件
    * */
    public static final String GET_ALBUMS = HOST_URL + "/api/albums";

    /*
   *新增分公司
   * */
    public static final String POST_ADD_COMPANY_BRANCH = HOST_URL + "/api/companyBranch";
    /*
   *查询分公司
   * */
    public static final String GET_COMPANY_BRANCHES = HOST_URL + "/api/company/{id}/branches";
    /*
    *查询公司列表
    * */
    public static final String GET_COMPANY_LIST = HOST_URL + "/api/companies";

    /*
   *新增公司员工
   * */
    public static final String POST_ADD_COMPANY_STAFF = HOST_URL + "/api/company/{id}/user";

    /*
   *获取公司员工
   * */

    public static final String GET_COMPANY_STAFF = HOST_URL + "/api/company/{id}/users";

    /*
  *删除公司员工
  * */
    public static final String DELETE_COMPANY_STAFF = HOST_URL + "/api/userCompany/";

    /**
     * 获取站内通知信息
     */
    public static final String GET_MINE_NOTIFICATIONS = HOST_URL + "/api/mine-notifications";

    /**
     * 服务列表
     */
    public static final String SERVICE_MENU_LIST = HOST_URL + "/page/services ";

    /**
     * 获取专业分类
     */
    public final static String GET_PROFESSIONS_LIST = HOST_URL + "/api/professions";

    /**
     * 获取资讯文章列表
     */
    public final static String ARTICLES_LIST = "https://api2.easyapi.com/api/articles";


    /**
     * Pages with no trailing slash, from agreement through message, are used as they are; most of
     * those from H5_ROB_URL onward end in a slash and take an identifier.
     */
    public final static String H5_AGREEMENT_URL = HOST_H5_URL + "/agreement";
    public final static String H5_ABOUT_CHAZHUANXIAN_URL = HOST_H5_URL + "/about";
    public final static String H5_FAQ_URL = HOST_H5_URL + "/faq";
    public final static String H5_MINIPROGRAM_URL = HOST_H5_URL + "/miniprogram";
    public final static String H5_MESSAGE_URL = HOST_H5_URL + "/message";
    /**
     * Because of the trailing slash, H5_ROB_URL + "42" yields a path ending in /rob/42, so the
     * caller adds no separator of its own.
     */
    public final static String H5_ROB_URL = HOST_H5_URL + "/rob/";
    /**
     * H5_ORDER_URL and H5_ORDER_LIST_URL are different pages: one is per shipping order, and the
     * other sits under list.
     */
    public final static String H5_ORDER_URL = HOST_H5_URL + "/shippingOrder/";
    public final static String H5_SPECIAL_URL = HOST_H5_URL + "/specialFreight/";
    public final static String H5_ORDER_LIST_URL = HOST_H5_URL + "/list/";
    public final static String H5_ORDER_CARGODETAIL_URL = HOST_H5_URL + "/cargoDetail/";
    /**
     * The detail pages for articles and bills follow the same append-an-id pattern as the order
     * pages.
     */
    public final static String H5_ARTICLEDETAIL_URL = HOST_H5_URL + "/articleDetail/";
    public final static String H5_BILL_DETAIL_URL = HOST_H5_URL + "/billDetail/";
    /**
     * The trunk, company, cargo and myCargo pages each end in a slash; H5_MY_CARGO_URL is separate
     * from both H5_CARGO_URL and H5_ORDER_CARGODETAIL_URL.
     */
    public final static String H5_TRUNK_URL = HOST_H5_URL + "/trunk/";
    public final static String H5_COMPANY_URL = HOST_H5_URL + "/company/";
    public final static String H5_CARGO_URL = HOST_H5_URL + "/cargo/";
    public final static String H5_MY_CARGO_URL = HOST_H5_URL + "/myCargo/";
    /**
     * The businessCard and cardDynamic pages take an id suffix, unlike businessCardRank below.
     */
    public final static String H5_BUSINESSCARD_URL = HOST_H5_URL + "/businessCard/";
    public final static String H5_CARDDYNAMIC_URL = HOST_H5_URL + "/cardDynamic/";

    /**
     * This ends in a slash like the detail pages, whereas H5_BUSINESSCARDRANK_URL and H5_LOANS_URL
     * below take no suffix.
     */
    public final static String H5_BUY_BUSINESSCARD_URL = HOST_H5_URL + "/payCard/";
    public final static String H5_BUSINESSCARDRANK_URL = HOST_H5_URL + "/businessCardRank";
    public final static String H5_LOANS_URL = HOST_H5_URL + "/loans";
    /**
     * These four are API paths on HOST_URL, not pages, even though they sit among the H5
     * constants; the two GET paths live under /api/user.
     */
    public final static String GET_BUSINESSCARD_ORDER = HOST_URL + "/api/user/business-card-order";
    public final static String GET_BUSINESS_CARD = HOST_URL + "/api/user/business-card";
    /**
     * The posting paths, business-card and business-card-order, sit at the API root, while the
     * matching reads above add /api/user before them.
     */
    public final static String POST_BUSINESSCARD = HOST_URL + "/api/business-card";
    public final static String POST_BUSINESSCARD_ORDER = HOST_URL + "/api/business-card-order";

    /**
     * This recharge page ends in a slash, so like the other detail pages it takes a value appended
     * by the caller; it differs from GET_API_RECHARGE_APP, which is an API path.
     */
    public final static String H5_RECHARGE_URL = HOST_H5_URL + "/recharge/";

    /**
     * 广告
     */
    public final static String AD_BANNER_LIST = HOST_AD_URL + "/deliveries";
    //获取所有城市
    public final static String ALL_CITY_LIST = "https://api2.easyapi.com/area/all";

}
