/*
 * Gathers shared string constants: a base share URL that ends with a query separator so parameters
 * can be appended straight after it, and a set of NAMED_ keys. RxTag is an empty interface.
 */
package com.renlera.czx.presentation;

public class Constants {
    public interface RxTag{

    }
    public static final String LIVE_SHARE_TARGET_URL = "https://api.live-share.example/build/index.html#/live?";
    public static final String NAMED_TEST = "test";
    public static final String NAMED_TEST2 = "test2";
    public static final String NAMED_TEST_LIST = "test_list";
    public static final String NAMED_TEST_LIST2 = "test_list2";

    public static final String NAMED_GENERAL_TOKEN = "general_token";

    public static final String NAMED_ARTICLE_TOKEN = "article_token";
    public static final String NAMED_ARTICLE_ARTICLE_LIST = "article_article_list";


}
