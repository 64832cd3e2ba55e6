/*
 * A product tile that inflates a shared layout and fills image, name and dollar-prefixed price
 * from one CommDetailsModel.dataModel. Tapping the cart icon sends that product to
 * AddCarHttp.addCarTip with quantity 1. Build it with an Activity, then call setData for each row;
 * position is not read.
 */
package com.dorrivik.xigangdachaoshi.app.ui.shouye.widget

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.RelativeLayout

import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.retrofitnet.http.AddCarHttp
import com.dorrivik.xigangdachaoshi.app.ui.shouye.model.CommDetailsModel
import com.dorrivik.xigangdachaoshi.app.util.GlideUtil

import kotlinx.android.synthetic.main.item_shouye_zhuanqu.view.*

class CommDetailsLikeItemView : RelativeLayout {

    // Held for the cart request, which takes an Activity rather than the plain context used for
    // inflation.
    var activity: Activity


    constructor(context: Context, activity: Activity) : super(context) {
        View.inflate(getContext(), R.layout.item_shouye_zhuanqu, this)
        this.activity = activity
    }

    fun setData(model: CommDetailsModel.dataModel, position: Int) {

        //商品图片
        GlideUtil.glideLoad(context, model.fmImage, image)
        //商品名称
        tv_name.text = model.name
        //商品价格
        tv_meny.text = "$" + model.price

        iv_car.setOnClickListener() {
            AddCarHttp.addCarTip(activity, model.id, 1)
        }
    }
}
