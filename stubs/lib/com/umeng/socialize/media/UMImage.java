/**
 * Stand-in for the Umeng share SDK (not served): a picture attached to a share, by url or resource.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final String url;
    private final int resourceId;

    public UMImage(Context context, String url) {
        this.url = url;
        this.resourceId = 0;
    }

    public UMImage(Context context, int resourceId) {
        this.url = null;
        this.resourceId = resourceId;
    }

    public String toUrl() {
        return url;
    }

    public int getResourceId() {
        return resourceId;
    }
}
