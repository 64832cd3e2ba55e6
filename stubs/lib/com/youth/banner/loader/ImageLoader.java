/**
 * Stand-in for the youth Banner library (not served): the base of the app's banner image loaders;
 * pages are RoundImageViews, subclasses fill them in displayImage.
 */
package com.youth.banner.loader;

import android.content.Context;

import com.youth.banner.RoundImageView;

public abstract class ImageLoader implements ImageLoaderInterface<RoundImageView> {

    @Override
    public RoundImageView createImageView(Context context) {
        return new RoundImageView(context);
    }
}
