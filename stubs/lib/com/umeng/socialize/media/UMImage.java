/**
 * Stand-in for the Umeng share SDK (not served): a picture attached to a share. Nothing is sent
 * anywhere, so it is not kept.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, String url) {
    }
}
