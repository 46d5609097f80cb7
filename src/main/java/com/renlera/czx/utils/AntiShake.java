/*
 * Debounces repeated calls by keeping one OneClickUtil per key and handing the decision to that
 * instance's check(). The key is the string form of the given object, or the caller's method name
 * when none is given.
 */
package com.renlera.czx.utils;

import java.util.ArrayList;
import java.util.List;

//防抖动工具类
public class AntiShake {
    private List<OneClickUtil> utils = new ArrayList<>();

    public boolean check(Object object) {
        String methodName = "";
        if (object == null) {
            //找到被调用的位置
            methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        } else {
            methodName = object.toString();
        }
        for (OneClickUtil u : utils) {
            if (u.getMethodName().equals(methodName)) {
                return u.check();
            }
        }

        OneClickUtil u = new OneClickUtil(methodName);
        utils.add(u);

        return u.check();
    }

    public boolean check() {
        // Index 2 here is this method's caller. Its name is passed on as a non-null String key.
        return check(Thread.currentThread().getStackTrace()[2].getMethodName());
    }
}
