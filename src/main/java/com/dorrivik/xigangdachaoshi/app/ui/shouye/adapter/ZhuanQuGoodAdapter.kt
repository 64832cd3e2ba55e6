/*
 * Lists zone goods as rows of the nested ZhuanQuGoodItemView, which BaseListAdapter builds through
 * getitemView and fills through refreshItemView. Each row shows the image, name and price of a
 * ShouYeModel.dataModel, and tapping its cart icon posts a BaseModel carrying the item id on the
 * default EventBus.
 */
package com.dorrivik.xigangdachaoshi.app.ui.shouye.adapter

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseListAdapter
import com.dorrivik.xigangdachaoshi.app.base.BaseModel
import com.dorrivik.xigangdachaoshi.app.ui.shouye.model.ShouYeModel
import com.dorrivik.xigangdachaoshi.app.util.GlideUtil

import org.greenrobot.eventbus.EventBus

//首页专区商品适配器
class ZhuanQuGoodAdapter : BaseListAdapter<ShouYeModel.dataModel, ZhuanQuGoodAdapter.ZhuanQuGoodItemView>() {
    override fun getitemView(context: Context): ZhuanQuGoodItemView {
        return ZhuanQuGoodItemView(context)
    }

    override fun refreshItemView(view: ZhuanQuGoodItemView, itembean: ShouYeModel.dataModel, position: Int) {
        view.setData(itembean, position)
    }

    /**
     * Inflates item_shouye_zhuanqu once during construction, so setData can look up the image,
     * name, price, cart icon and container views by id.
     */
    class ZhuanQuGoodItemView : RelativeLayout {
        constructor(context: Context) : super(context)

        init {
            View.inflate(getContext(), R.layout.item_shouye_zhuanqu, this)
        }

        /**
         * Rebinds everything on each call; the position is accepted but not used.
         */
        fun setData(model: ShouYeModel.dataModel, position: Int) {
            GlideUtil.glideLoad(getContext(), model.fmImage, findViewById<ImageView>(R.id.image))
            findViewById<TextView>(R.id.tv_name).text = model.name
            // The price is shown with "$" in front, e.g. a price of 12.5 gives "$12.5".
            findViewById<TextView>(R.id.tv_meny).text = "$" + model.price
            // Each bind installs a new listener that replaces the old one, so a recycled row
            // always posts the id of the item it currently shows.
            findViewById<ImageView>(R.id.iv_car).setOnClickListener(object : OnClickListener {
                override fun onClick(v: View?) {
                    var baseModel = BaseModel()
                    baseModel.result = model.id
                    // The result field carries the item id and resultNote is set to "cmd" so that
                    // EventBus subscribers receiving a BaseModel can recognise this event.
                    baseModel.resultNote = "cmd"
                    EventBus.getDefault().post(baseModel)
                }
            })
            // The white background is set again on every bind.
            findViewById<FrameLayout>(R.id.fl_item).setBackgroundColor(getContext().resources.getColor(R.color.white))
        }

    }

}
