/*
 * Binds each CommGoodsModel.dataModel row to a BuySendItemView created with the hosting Activity.
 * Each bound row also gets its list position and the adapter's current menuName.
 */
package com.dorrivik.xigangdachaoshi.app.ui.buysend.adapter

import android.app.Activity
import android.content.Context

import com.dorrivik.xigangdachaoshi.app.base.BaseListAdapter
import com.dorrivik.xigangdachaoshi.app.ui.buysend.model.CommGoodsModel
import com.dorrivik.xigangdachaoshi.app.ui.buysend.widget.BuySendItemView

class BuySendAdapter(val activity: Activity) : BaseListAdapter<CommGoodsModel.dataModel, BuySendItemView>() {

    var view: BuySendItemView? = null

    /**
     * Read on every bind and starts empty, so a change only shows on rows bound after it.
     */
    var menuName = ""

    override fun refreshItemView(
        view: BuySendItemView,
        itembean: CommGoodsModel.dataModel,
        position: Int
    ) {
        view.setData(itembean, position, menuName)
    }

    override fun getitemView(context: Context): BuySendItemView {

        return BuySendItemView(context, activity)
    }

}
