/*
 * A product tile for the special-zone list that shows image, name and dollar price from one
 * ShouYeModel.dataModel on a white background. Its cart icon makes no request itself and instead
 * posts the product id as an event on the default EventBus.
 */
package com.dorrivik.xigangdachaoshi.app.ui.shouye.widget

import android.content.Context
import android.view.View
import android.widget.RelativeLayout

import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseModel
import com.dorrivik.xigangdachaoshi.app.ui.shouye.model.ShouYeModel
import com.dorrivik.xigangdachaoshi.app.util.GlideUtil

import kotlinx.android.synthetic.main.item_shouye_zhuanqu.view.*

import org.greenrobot.eventbus.EventBus

class ZhuanQuGoodItemView : RelativeLayout {


    constructor(context: Context) : super(context) {
        View.inflate(getContext(), R.layout.item_shouye_zhuanqu, this)
    }

    fun setData(model: ShouYeModel.dataModel, position: Int) {

        //商品图片
        GlideUtil.glideLoad(context, model.fmImage, image)
        //商品名称
        tv_name.text = model.name
        //商品价格
        tv_meny.text = "$" + model.price

        // The event is a BaseModel with the id in result and "cmd" in resultNote, the tag a
        // subscriber can match on.
        iv_car.setOnClickListener() {
            val baseModel = BaseModel()
            baseModel.result=model.id
            baseModel.resultNote = "cmd"
            EventBus.getDefault().post(baseModel)
        }

        fl_item.setBackgroundColor(context.resources.getColor(R.color.white))

    }
}
