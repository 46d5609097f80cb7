/*
 * Opens WebActivity for a title and URL: both go into a WebBundle, passed as a Parcelable under
 * "intent_object" in the started intent's extras.
 */
package com.renlera.czx

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.renlera.czx.activity.WebActivity
import com.renlera.czx.model.WebBundle

/**
 * 统一路由页面
 */
class PageRouter {

    companion object {
        fun openWeb(context: Context, title: String, url: String) {
            val webBundle = WebBundle()
            webBundle.title = title
            webBundle.url = url

            var bundle = Bundle()
            bundle.putParcelable("intent_object", webBundle)

            context.startActivity(Intent(context, WebActivity::class.java).putExtras(bundle))
        }
    }
}
