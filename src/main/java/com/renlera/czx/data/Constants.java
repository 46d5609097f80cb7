/*
 * Holds shared request paths, query parameter names and marker strings as compile-time constants
 * with no state.
 */
package com.renlera.czx.data;

public class Constants {

    private static final String PATH = "/api";

    public interface HttpHost {
        String TEST = "/test";
        String TEST_LIST = "/test/list";

        @Deprecated
        String SEND_CODE = "/api/sendRegistSMS";

        String ARTICLE_TOKEN = "/api/article/token";

        /**
         * Unlike the other entries, this is an absolute address rather than a path relative to a
         * host.
         */
        String ARTICLE_LIST = "https://api2.article-source.example/api/articles";
    }

    public interface HttpParams {
        String ID = "id";
        String PAGE = "page";
        String PAGE_SIZE = "size";
    }

    private static final String PATH_ARTICLE = PATH + "/article/";


    public static final String TYPE_RAW_JSON = "__raw_json";

    public static final String TYPE_TOKEN_REQUIRE = "__need_token";
}
