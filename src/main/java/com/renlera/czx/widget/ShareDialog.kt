/*
 * A bottom-sheet dialog offering several ways to share one link. Chained setters store a title,
 * content, url and image, and the click handlers read these fields only when a button is tapped,
 * so values set any time before the tap are used. The friend button sends all four values to
 * ChoiceUserActivity. The WeChat, WeChat Circle and QQ buttons share a web item built by makeUM
 * through the Umeng ShareAction. Another button copies the url to the clipboard, and cancel closes
 * the sheet.
 */
package com.renlera.czx.widget

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.BottomSheetDialog
import android.support.v4.content.ContextCompat
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.renlera.czx.R
import com.renlera.czx.activity.ChoiceUserActivity
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMWeb

class ShareDialog(context: Activity) : BottomSheetDialog(context) {

    /**
     * All four fields stay null until their setter is called; image reaches only the
     * ChoiceUserActivity bundle and is never added to the shared web item.
     */
    private var title: String? = null
    private var content: String? = null
    private var url: String? = null
    private var image: String? = null

    init {
        setContentView(R.layout.dialog_share)
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        findViewById<LinearLayout>(R.id.btnFriend)!!.setOnClickListener {
            val bundle = Bundle()
            // The activity receives a type of 1 plus the four values as extras; any unset field is
            // stored as null.
            bundle.putInt("type", 1)
            bundle.putString("title", title)
            bundle.putString("content", content)
            bundle.putString("url", url)
            bundle.putString("image", image)
            val intent = Intent(context, ChoiceUserActivity::class.java)
            intent.putExtras(bundle)
            ContextCompat.startActivity(context, intent, bundle)
        }
        findViewById<LinearLayout>(R.id.btnWechat)!!.setOnClickListener {
            ShareAction(context)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .withMedia(makeUM())
                    .share()
        }
        findViewById<LinearLayout>(R.id.btnWechatCircle)!!.setOnClickListener {
            ShareAction(context)
                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .withMedia(makeUM())
                    .share()
        }
        findViewById<LinearLayout>(R.id.btnQQ)!!.setOnClickListener {
            ShareAction(context)
                    .setPlatform(SHARE_MEDIA.QQ)
                    .withMedia(makeUM())
                    .share()
        }
        findViewById<LinearLayout>(R.id.btnContact)!!.setOnClickListener { }
        findViewById<LinearLayout>(R.id.btnFriend2)!!.setOnClickListener {
            // Copies only the url as plain text under the label "Label", then shows a short toast.
            val cd = ClipData.newPlainText("Label", url)
            cm.primaryClip = cd
            Toast.makeText(context, "链接复制成功", Toast.LENGTH_SHORT).show()
        }
        findViewById<TextView>(R.id.btnCancel)!!.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Wraps the current url in a UMWeb; a null title or content becomes an empty string.
     */
    private fun makeUM(): UMWeb {
        val umWeb = UMWeb(url)
        umWeb.setTitle(title ?: "")
        umWeb.setDescription(content ?: "")
        return umWeb
    }

    /**
     * Each setter returns this so calls can chain, e.g. ShareDialog(a).title("t").url("u").show().
     */
    fun title(title: String): ShareDialog {
        this.title = title
        return this
    }

    fun content(content: String): ShareDialog {
        this.content = content
        return this
    }

    fun url(url: String): ShareDialog {
        this.url = url
        return this
    }

    fun image(image: String): ShareDialog {
        this.image = image
        return this
    }
}
