/*
 * Wraps a link, a title and a thumbnail URL in a Umeng web-share object and sends it directly to
 * the one given platform, with the listener told of the outcome.
 */
package com.dorrivik.xigangdachaoshi.app.util

import android.app.Activity
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

/**
 * 友盟分享
 */
object ShareUtils {

    /** 分享网页：链接、标题和缩略图 */
    fun shareWeb(activity: Activity, url: String, title: String, imageUrl: String, platform: SHARE_MEDIA, listener: UMShareListener) {
        val web = UMWeb(url)
        web.setTitle(title)
        web.setThumb(UMImage(activity, imageUrl))
        ShareAction(activity).withMedia(web).setPlatform(platform).setCallback(listener).share()
    }
}
