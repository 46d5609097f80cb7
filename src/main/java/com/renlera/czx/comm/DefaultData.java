/*
 * Fixed display data: two seven-entry menus stored as parallel name and icon arrays, a map from
 * labels to drawables, and preset choice lists for cities, truck lengths, truck types and loading
 * times.
 */
package com.renlera.czx.comm;

import com.renlera.czx.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 常量
 */

public class DefaultData {

    /**
     * driverNames[i] pairs with driverIcons[i]; inserting into one array without the other shifts
     * every later pairing.
     */
    public static String[] driverNames = new String[]{"专线查询", "三方物流查询", "特价揽货", "我要发货", "我要找货", "我要找车", "更多"};
    public static int[] driverIcons = new int[]{R.mipmap.search_line, R.mipmap.search_third,
            R.mipmap.sale_product, R.mipmap.menu_deliver, R.mipmap.search_product, R.mipmap.search_car, R.mipmap.menu_more};

    /**
     * This has the same layout as the first menu, except that 厂家查询 is in slot two and 我要找车 is
     * absent; again, index i of the names matches index i of the icons.
     */
    public static String[] companyNames = new String[]{"专线查询","厂家查询", "三方物流查询", "特价揽货", "我要发货", "我要找货", "更多"};
    public static int[] companyIcons = new int[]{R.mipmap.search_line,R.mipmap.search_company, R.mipmap.search_third,
            R.mipmap.sale_product, R.mipmap.menu_deliver, R.mipmap.search_product, R.mipmap.menu_more};

    /**
     * Double-brace initialization builds an anonymous HashMap subclass; the field is final, but
     * the map itself stays mutable, and a label with no entry gives null from get.
     */
    public static final HashMap<String, Integer> homeFlags = new HashMap<String, Integer>() {{
        put("成交", R.mipmap.flag_done);
        put("月卡", R.mipmap.flag_month_vip);
        put("置顶", R.mipmap.flag_top);
        put("人气", R.mipmap.flag_hot);
        put("发货", R.mipmap.flag_deliver);
    }};

    public static final ArrayList<String> hotCities = new ArrayList<String>() {{
        add("北京");
        add("上海");
        add("广州");
        add("天津");
        add("无锡");
        add("合肥");
        add("武汉");
        add("杭州");
        add("南京");
    }};

    /**
     * The lengths are kept as strings in ascending numeric order, so values like "5" and "13"
     * carry no decimal point.
     */
    public static final ArrayList<String> trunkLengths = new ArrayList<String>() {{
        add("1.8");
        add("2.7");
        add("3.8");
        add("4.2");
        add("5");
        add("6.2");
        add("6.8");
        add("7.5");
        add("8.2");
        add("8.7");
        add("9.6");
        add("11.5");
        add("12.5");
        add("13");
        add("13.5");
        add("16");
        add("17.5");
    }};

    public static final ArrayList<String> trunkTypes = new ArrayList<String>() {{
        add("平板车");
        add("高栏车");
        add("厢车");
        add("高低板");
        add("挂车");
        add("冷藏车");
        add("特种车");
        add("面包车");
        add("爬梯车");
    }};

    public static final ArrayList<String> loadingTimes = new ArrayList<String>() {{
        add("全天");
        add("凌晨(0:00-6:00)");
        add("上午(6:00-12:00)");
        add("下午(12:00-18:00)");
        add("晚上(18:00-24:00)");
    }};
}
