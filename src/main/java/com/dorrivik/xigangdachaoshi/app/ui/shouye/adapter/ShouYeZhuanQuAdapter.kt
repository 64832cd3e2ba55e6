package com.dorrivik.xigangdachaoshi.app.ui.shouye.adapter

import android.content.Context

import com.dorrivik.xigangdachaoshi.app.base.BaseListAdapter
import com.dorrivik.xigangdachaoshi.app.ui.shouye.model.ShouYeModel
import com.dorrivik.xigangdachaoshi.app.ui.shouye.widget.ShouYeZhuanQuItemView

//首页专区适配器
class ShouYeZhuanQuAdapter : BaseListAdapter<ShouYeModel.specialModel, ShouYeZhuanQuItemView>() {
    override fun getitemView(context: Context): ShouYeZhuanQuItemView {
        return ShouYeZhuanQuItemView(context)
    }

    /**
     * Binding of a special-area entry is left to the item view.
     */
    override fun refreshItemView(view: ShouYeZhuanQuItemView, itembean: ShouYeModel.specialModel, position: Int) {
        view.setData(itembean, position)
    }
}
