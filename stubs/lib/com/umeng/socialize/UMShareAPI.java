/**
 * Stand-in for the Umeng share SDK (not served): third-party sign-in. There is no QQ / WeChat
 * here, so getPlatformInfo answers with the profile a test set through setPlatformInfo (keys such
 * as openid, name, iconurl), or with onError("not installed") when none is set. The answer is
 * posted on the main thread, as the real SDK answers after the other app returns.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private static Map<String, String> platformInfo;

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** The sign-in options do not change what this stand-in answers. */
    public void setShareConfig(UMShareConfig config) {
    }

    /** Calls onStart, then onComplete with the set profile or onError when none is set. */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> data = platformInfo == null ? null : new HashMap<>(platformInfo);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                listener.onStart(platform);
                if (data == null) {
                    listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE,
                            new IllegalStateException(platform + " not installed"));
                } else {
                    listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, data);
                }
            }
        });
    }

    /** Nothing to do: no other app was opened. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    // Test hooks.

    /** The profile the next sign-ins answer with; null makes them fail with "not installed". */
    public static void setPlatformInfo(Map<String, String> data) {
        platformInfo = data == null ? null : new HashMap<>(data);
    }
}
