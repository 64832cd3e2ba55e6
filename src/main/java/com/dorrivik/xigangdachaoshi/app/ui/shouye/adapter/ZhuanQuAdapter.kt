/*
 * Shows ShouYeModel.dataModel entries as ZhuanQuItemView rows; each row is built with the
 * adapter's Activity and, on binding, gets the entry, its position and the isShow string given to
 * the adapter.
 */
package com.dorrivik.xigangdachaoshi.app.ui.shouye.adapter

import android.app.Activity
import android.content.Context

import com.dorrivik.xigangdachaoshi.app.base.BaseListAdapter
import com.dorrivik.xigangdachaoshi.app.ui.shouye.model.ShouYeModel
import com.dorrivik.xigangdachaoshi.app.ui.shouye.widget.ZhuanQuItemView

//专区列表适配器
class ZhuanQuAdapter(val activity: Activity, val isShow: String) : BaseListAdapter<ShouYeModel.dataModel, ZhuanQuItemView>() {
    override fun getitemView(context: Context): ZhuanQuItemView {
        return ZhuanQuItemView(context, activity)
    }

    override fun refreshItemView(view: ZhuanQuItemView, itembean: ShouYeModel.dataModel, position: Int) {
        view.setData(itembean, position, isShow)
    }
}
