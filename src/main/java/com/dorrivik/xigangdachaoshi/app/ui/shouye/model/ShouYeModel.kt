/*
 * Holds one response's data as plain mutable fields: a page count, a message count kept as text,
 * and five lists of nested item classes. Every field starts with a default (1, "0", empty strings
 * or empty lists), so reading a fresh instance gives no nulls.
 */
package com.dorrivik.xigangdachaoshi.app.ui.shouye.model

import com.dorrivik.xigangdachaoshi.app.base.BaseModel

import java.util.ArrayList

class ShouYeModel:BaseModel(){
    var totalPage=1
    var messageCount="0"
    var bannerList=ArrayList<bannerModel>()
    var categoryList=ArrayList<categoryModel>()
    var gonggaoList=ArrayList<gonggaoModel>()
    var specialList=ArrayList<specialModel>()
    var dataList=ArrayList<dataModel>()
    class bannerModel{
        var image=""
        var type=""
        var id=""
    }
    class categoryModel{
        var icon=""
        var name=""
        var id=""
    }
    class gonggaoModel{
        var title=""
        var type=""
        var id=""
    }
    class specialModel{
        var name=""
        var image=""
        var id=""
        var isShow=""
        /**
         * Each special entry carries its own list of the shared dataModel product item.
         */
        var productList=ArrayList<dataModel>()
    }
    /**
     * Shared product item, also reused by ZhuanQuModel for its dataList.
     */
    class dataModel{
        var id=""
        var name=""
        var fmImage=""
        var isCuxiao=""
        var price=""
        var yuanPrice=""
        var proDesc=""
        var cartId=""
        var cartCount=""//购物车数量
    }
}
