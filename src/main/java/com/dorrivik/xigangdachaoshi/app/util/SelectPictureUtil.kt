/*
 * Opens the PictureSelector gallery from the activity for up to maxNum images, tagging the result
 * with requestCode.
 */
package com.dorrivik.xigangdachaoshi.app.util

import android.app.Activity
import com.luck.picture.lib.PictureSelector

/**
 * 选择图片，结果在 onActivityResult 里用 PictureSelector.obtainMultipleResult 取
 */
object SelectPictureUtil {

    /** crop：是否裁剪（当前的选择器不裁剪，按原图返回） */
    fun selectPicture(activity: Activity, maxNum: Int, requestCode: Int, crop: Boolean) {
        PictureSelector.create(activity).openGallery(maxNum, requestCode)
    }
}
