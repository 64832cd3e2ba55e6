/*
 * Shows CarModel.cartModel entries as ConfirmationOrderItemView rows on top of BaseListAdapter:
 * getitemView builds a row from the context alone, and refreshItemView hands that row the entry
 * and its position.
 */
package com.dorrivik.xigangdachaoshi.app.ui.shouye.adapter

import android.content.Context

import com.dorrivik.xigangdachaoshi.app.base.BaseListAdapter
import com.dorrivik.xigangdachaoshi.app.ui.shopcart.model.CarModel
import com.dorrivik.xigangdachaoshi.app.ui.shouye.widget.ConfirmationOrderItemView

//确认订单商品适配
class ConfirmationOrderAdapter : BaseListAdapter<CarModel.cartModel, ConfirmationOrderItemView>() {
    override fun getitemView(context: Context): ConfirmationOrderItemView {
        return ConfirmationOrderItemView(context)
    }

    override fun refreshItemView(view: ConfirmationOrderItemView, itembean: CarModel.cartModel, position: Int) {
        view.setData(itembean, position)
    }
}
