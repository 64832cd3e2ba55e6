/*
 * A read-only cart line for order confirmation that reuses the cart row layout and hides its
 * selection box. It shows image, name, dollar price and a count such as "×3" from one
 * CarModel.cartModel; position is unused.
 */
package com.dorrivik.xigangdachaoshi.app.ui.shouye.widget

import android.content.Context
import android.graphics.Paint
import android.view.View
import android.widget.RelativeLayout

import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.ui.shopcart.model.CarModel
import com.dorrivik.xigangdachaoshi.app.util.GlideUtil

import kotlinx.android.synthetic.main.item_car.view.*

class ConfirmationOrderItemView : RelativeLayout {

    constructor(context: Context) : super(context) {
        View.inflate(getContext(), R.layout.item_car, this)
    }

    fun setData(model: CarModel.cartModel, position: Int) {

        //隐藏选择框
        iv_select.visibility = View.GONE
        //商品图片
        GlideUtil.glideLoad(context, model.fmImage, image)
        //商品名称
        tv_name.text = model.name
        //商品价格
        tv_meny.text = "$" + model.price
        //商品数量
        tv_num.text = "×" + model.count

        // Only a promotion row, flagged by the string "1", shows the original price, struck
        // through by adding the flag to the paint's existing flags.
        if (model.isCuxiao == "1") {
            tv_prime.text = model.yuanPrice
            tv_prime.paint.flags = tv_prime.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG //前面有删除线样式
        }
    }
}
