/*
 * Shows ShouYeModel.dataModel entries as ShouYeLikeItemView rows; getitemView builds each row with
 * the adapter's Activity, and refreshItemView binds an entry and its position.
 */
package com.dorrivik.xigangdachaoshi.app.ui.shouye.adapter

import android.app.Activity
import android.content.Context

import com.dorrivik.xigangdachaoshi.app.base.BaseListAdapter
import com.dorrivik.xigangdachaoshi.app.ui.shouye.model.ShouYeModel
import com.dorrivik.xigangdachaoshi.app.ui.shouye.widget.ShouYeLikeItemView

/**
 * 首页猜你喜欢适配器
 * */
class ShouYeLikeAdapter(val activity: Activity) : BaseListAdapter<ShouYeModel.dataModel, ShouYeLikeItemView>() {
    override fun getitemView(context: Context): ShouYeLikeItemView {
        return ShouYeLikeItemView(context, activity)
    }

    override fun refreshItemView(view: ShouYeLikeItemView, itembean: ShouYeModel.dataModel, position: Int) {
        view.setData(itembean, position)
    }
}
