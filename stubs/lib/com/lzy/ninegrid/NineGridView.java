/**
 * Stand-in for the NineGridView library (not served). The app only hands it the image loader that
 * fills the grid's cells, so only that holder and the loader interface are here.
 */
package com.lzy.ninegrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class NineGridView {

    /** Loads one picture into a grid cell. */
    public interface ImageLoader {
        void onDisplayImage(Context context, ImageView imageView, String url);

        Bitmap getCacheImage(String url);
    }

    private static ImageLoader imageLoader;

    public static void setImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }
}
