/*
 * Fills the cart's recommendation list: BaseListAdapter asks getitemView for a CarLikeItemView
 * built with the activity, then refreshItemView passes it the CarModel.dataModel item and its
 * position to display.
 */
package com.dorrivik.xigangdachaoshi.app.ui.shopcart.adapter

import android.app.Activity
import android.content.Context

import com.dorrivik.xigangdachaoshi.app.base.BaseListAdapter
import com.dorrivik.xigangdachaoshi.app.ui.shopcart.model.CarModel
import com.dorrivik.xigangdachaoshi.app.ui.shopcart.widget.CarLikeItemView

//购物车推荐
class CarLikeAdapter(val activity: Activity) : BaseListAdapter<CarModel.dataModel, CarLikeItemView>() {
    override fun refreshItemView(view: CarLikeItemView, itembean: CarModel.dataModel, position: Int) {
        view.setData(itembean, position)
    }

    override fun getitemView(context: Context): CarLikeItemView {
        return CarLikeItemView(context, activity)
    }

}
