/*
 * Fills a list of MenuSelectModel.dataModel entries: getitemView creates a plain
 * BuySendMenuItemView and refreshItemView hands it the entry with its position.
 */
package com.dorrivik.xigangdachaoshi.app.ui.buysend.adapter

import android.content.Context

import com.dorrivik.xigangdachaoshi.app.base.BaseListAdapter
import com.dorrivik.xigangdachaoshi.app.ui.buysend.model.MenuSelectModel
import com.dorrivik.xigangdachaoshi.app.ui.buysend.widget.BuySendMenuItemView

class BuySendMenuAdapter : BaseListAdapter<MenuSelectModel.dataModel, BuySendMenuItemView>() {

    override fun refreshItemView(
        view: BuySendMenuItemView,
        itembean: MenuSelectModel.dataModel,
        position: Int
    ) {

        view.setData(itembean, position)
    }

    override fun getitemView(context: Context): BuySendMenuItemView {
        return BuySendMenuItemView(context)
    }

}
