/*
 * Shows one suggested product from CarModel.dataList as an inflated row with its image loaded
 * through GlideUtil, its name, and its price prefixed with a dollar sign, plus a cart icon that
 * calls AddCarHttp.addCarNoNotice for the product's id.
 */
package com.dorrivik.xigangdachaoshi.app.ui.shopcart.widget

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.retrofitnet.http.AddCarHttp
import com.dorrivik.xigangdachaoshi.app.ui.shopcart.model.CarModel
import com.dorrivik.xigangdachaoshi.app.util.GlideUtil

class CarLikeItemView(context: Context, var activity: Activity) : RelativeLayout(context) {
    init {
        inflate(context, R.layout.item_car_like, this)
    }

    /**
     * Each call looks the children up by id and replaces the icon's click listener, so rebinding
     * this view to another model makes the icon use that model's id; position is never read.
     */
    fun setData(model: CarModel.dataModel, position: Int) {
        GlideUtil.glideLoad(context, model.fmImage, findViewById(R.id.image))
        findViewById<TextView>(R.id.tv_name).text = model.name
        findViewById<TextView>(R.id.tv_meny).text = "$" + model.price
        findViewById<ImageView>(R.id.iv_car).setOnClickListener {
            AddCarHttp.addCarNoNotice(activity, model.id, 1)
        }
    }
}
