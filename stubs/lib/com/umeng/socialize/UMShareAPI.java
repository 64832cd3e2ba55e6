/**
 * Stand-in for the Umeng share SDK (not served): third-party sign-in. There is no QQ / WeChat
 * here, so getPlatformInfo answers onComplete with a plain profile of its own for the asked
 * platform (openid, name, iconurl; one fixed openid per platform, so signing in again finds the
 * same account). A test may set another profile through setPlatformInfo, or make the sign-ins
 * fail through setError. The answer is posted on the main thread, as the real SDK answers after
 * the other app returns.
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
    private static Throwable error;

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** The sign-in options do not change what this stand-in answers. */
    public void setShareConfig(UMShareConfig config) {
    }

    /** Calls onStart, then onComplete with the profile, or onError when a test set an error. */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> data = new HashMap<>();
        if (platformInfo == null) {
            data.put("openid", "standin-" + platform.name().toLowerCase());
            data.put("name", platform.name() + "用户");
            data.put("iconurl", "");
        } else {
            data.putAll(platformInfo);
        }
        final Throwable failure = error;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                listener.onStart(platform);
                if (failure != null) {
                    listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE, failure);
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

    /** The profile the next sign-ins answer with; null goes back to the stand-in's own profile. */
    public static void setPlatformInfo(Map<String, String> data) {
        platformInfo = data == null ? null : new HashMap<>(data);
    }

    /** The error the next sign-ins fail with; null lets them answer again. */
    public static void setError(Throwable failure) {
        error = failure;
    }
}
