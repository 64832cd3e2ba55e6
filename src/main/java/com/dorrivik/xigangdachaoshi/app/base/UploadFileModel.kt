/*
 * An upload response that adds the image URLs returned on success.
 */
package com.dorrivik.xigangdachaoshi.app.base

class UploadFileModel : BaseModel() {
    var imgUrl = arrayListOf<String>()//成功后返回的图片url
}
