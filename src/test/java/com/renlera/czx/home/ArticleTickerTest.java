/*
 * Drives the home screen's scrolling article ticker against an in-process backend, with a
 * manufacturer account signed in before each test and the backend stopped after it. The ticker's
 * text is read by walking every TextView under the ticker view and joining their texts in child
 * order. One test matches that text to a stored article and checks that a tap opens the web screen
 * for that article's id. The other counts the article tokens the backend has issued, to check that
 * a cached token is reused until its disk cache file is old enough.
 */
package com.renlera.czx.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lzx.autoverticallibrary.utils.AutoVerticalView;
import com.renlera.czx.AppDriver;
import com.renlera.czx.R;
import com.renlera.czx.activity.MainActivity;
import com.renlera.czx.activity.WebActivity;
import com.renlera.czx.model.WebBundle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import backend.Backend;

/** Home's ticker shows the articles the backend holds, through the clean-architecture stack. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTickerTest {
    private Backend backend;

    @Before
    public void start() throws Exception {
        // Each test gets a fresh backend, and the @After hook stops it even when an assertion
        // fails.
        backend = Backend.start();
        AppDriver.signIn(backend, "13800000003", "厂家");
    }

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * Returns the joined text of the ticker's TextViews, which is empty until the ticker has
     * items; the waits poll for that.
     */
    private static String tickerTitle(Activity main) {
        AutoVerticalView ticker = main.findViewById(R.id.home_news_auto);
        StringBuilder text = new StringBuilder();
        collect(ticker, text);
        return text.toString();
    }

    /**
     * Depth-first walk: a TextView adds its text, a ViewGroup recurses into its children in index
     * order, and any other view adds nothing.
     */
    private static void collect(android.view.View view, StringBuilder text) {
        if (view instanceof TextView) {
            text.append(((TextView) view).getText());
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), text);
            }
        }
    }

    @Test
    public void tickerShowsStoredArticlesAndOpensTheTappedOne() {
        MainActivity main = AppDriver.startFromSplash();
        AppDriver.waitFor("ticker", () -> !tickerTitle(main).isEmpty());
        JsonObject shown = null;
        // An article counts as shown when the collected ticker text ends with its title; if
        // several match, the last one in table order is kept.
        for (JsonObject article : backend.table("article", "id").all()) {
            if (tickerTitle(main).endsWith(article.get("title").getAsString())) {
                shown = article;
            }
        }
        main.findViewById(R.id.home_news_auto).performClick();
        // Robolectric records started activities instead of launching them, so the intent from the
        // tap is read back from the shadow.
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        WebBundle bundle = web.getParcelableExtra("intent_object");
        // The expected URL is the detail path followed by the article's integer id, so id 7 gives
        // a path ending in /7.
        assertEquals("http://h5.service.example/article-detail/" + shown.get("id").getAsInt(), bundle.url);
    }

    @Test
    public void cachedTokenIsReusedUntilItExpires() {
        Activity first = AppDriver.startFromSplash();
        AppDriver.waitFor("ticker", () -> !tickerTitle(first).isEmpty());
        Activity second = AppDriver.startFromSplash();
        AppDriver.waitFor("ticker", () -> !tickerTitle(second).isEmpty());
        // The second launch read the token from the cache, so the backend has issued exactly one.
        assertEquals(1, backend.table("article_token", "tokenId").all().size());

        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "disk_cache/article");
        // Backdates the cache file by 2 × 3600 × 1000 + 1000 = 7,201,000 ms, one second past two
        // hours, so the next launch must ask the backend for a second token.
        cached.setLastModified(System.currentTimeMillis() - 2 * 3600 * 1000 - 1000);
        Activity third = AppDriver.startFromSplash();
        AppDriver.waitFor("ticker", () -> !tickerTitle(third).isEmpty());
        assertEquals(2, backend.table("article_token", "tokenId").all().size());
    }
}
