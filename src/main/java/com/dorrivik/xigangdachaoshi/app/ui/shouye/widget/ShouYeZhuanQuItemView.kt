/*
 * A home-page special-zone block: setData loads the zone banner and wires it to open
 * ZhuanQuActivity. It lists the zone's products in a horizontal RecyclerView whose item taps open
 * CommodityDetailsActivity. Both screens open through MyApplication.openActivity with a Bundle of
 * string extras, and each call builds a new layout manager and ZhuanQuGoodAdapter, so the list
 * reflects only the latest model.
 */
package com.dorrivik.xigangdachaoshi.app.ui.shouye.widget

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.RelativeLayout

import com.dorrivik.xigangdachaoshi.MyApplication
import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.ui.shouye.activity.CommodityDetailsActivity
import com.dorrivik.xigangdachaoshi.app.ui.shouye.activity.ZhuanQuActivity
import com.dorrivik.xigangdachaoshi.app.ui.shouye.adapter.ZhuanQuGoodAdapter
import com.dorrivik.xigangdachaoshi.app.ui.shouye.model.ShouYeModel
import com.dorrivik.xigangdachaoshi.app.util.GlideUtil

import kotlinx.android.synthetic.main.item_zhaunqu.view.*

/**
 *
 * 首页专区
 */
class ShouYeZhuanQuItemView : RelativeLayout {


    constructor(context: Context) : super(context) {
        View.inflate(getContext(), R.layout.item_zhaunqu, this)
    }

    fun setData(model: ShouYeModel.specialModel, position: Int) {

        GlideUtil.glideLoad(context, model.image, iv_product17)

        // The zone screen receives id, the name under the key "title", image and isShow, all read
        // from the model captured when the row was bound.
        iv_product17.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("id", model.id )
            bundle.putString("title", model.name  )
            bundle.putString("image", model.image)
            bundle.putString("isShow", model.isShow)
            MyApplication.openActivity(context, ZhuanQuActivity::class.java, bundle)
        }

        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.HORIZONTAL;
        rv_zhuanqu.layoutManager = manager
        var adapter = ZhuanQuGoodAdapter()
        rv_zhuanqu.adapter = adapter
        adapter.upData(model.productList)

        // Only the tapped product's id is sent; the index i is not used.
        adapter.setMyListener { itemBean, i ->
            var bundle = Bundle()
            bundle.putString("id", itemBean.id)
            MyApplication.openActivity(context, CommodityDetailsActivity::class.java, bundle)
        }
    }


}
