/*
 * Holds a page count, a top image and a list of ShouYeModel.dataModel items.
 */
package com.dorrivik.xigangdachaoshi.app.ui.shouye.model

import com.dorrivik.xigangdachaoshi.app.base.BaseModel

import java.util.ArrayList

class ZhuanQuModel:BaseModel(){
    var totalPage=1
    var topImage=""
    var dataList=ArrayList<ShouYeModel.dataModel>()
}
