package com.dorrivik.xigangdachaoshi.app.ui.mine.gridimg;

import java.io.Serializable;

/**
 * A picked photo; Serializable because it sits in the mine DataListModel.
 */
public class ImageItem implements Serializable {
    /** Local path of the picture, shown as the thumbnail. */
    public String thumbnailPath;
}
