/*
 * A home-page product card: setData fills image, description, name and dollar price from one
 * ShouYeModel.dataModel. The cart icon logs each tap and sends the product with quantity 1,
 * calling AddCarHttp.addCarNoNotice rather than the addCarTip used by the other rows.
 */
package com.dorrivik.xigangdachaoshi.app.ui.shouye.widget

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.RelativeLayout

import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.retrofitnet.http.AddCarHttp
import com.dorrivik.xigangdachaoshi.app.ui.shouye.model.ShouYeModel
import com.dorrivik.xigangdachaoshi.app.util.GlideUtil
import com.dorrivik.xigangdachaoshi.app.util.abLog

import kotlinx.android.synthetic.main.item_shouye_like.view.*

class ShouYeLikeItemView : RelativeLayout {

    // Kept only to pass to the cart request on each tap.
    var activity: Activity

    constructor(context: Context, activity: Activity) : super(context) {
        View.inflate(getContext(), R.layout.item_shouye_like, this)
        this.activity = activity
    }

    fun setData(model: ShouYeModel.dataModel, position: Int) {

        //商品图片
        GlideUtil.glideLoad(context, model.fmImage, image)
        //商品描述
        tv_info.text = model.proDesc
        //商品名称
        tv_name.text = model.name
        //商品价格
        tv_meny.text = "$" + model.price

        //加入购物车
        iv_car.setOnClickListener {
            abLog.e("加入购物车", "加入购物车")
            AddCarHttp.addCarNoNotice(activity, model.id, 1)
        }

    }
}
