/*
 * A search result row that shows image, name and price from one SearchResultModel.dataModel.
 * Tapping the add icon sends that product with quantity 1 through AddCarHttp.addCarTip. It needs
 * an Activity at construction, and setData ignores position.
 */
package com.dorrivik.xigangdachaoshi.app.ui.shouye.widget

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.RelativeLayout

import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.retrofitnet.http.AddCarHttp
import com.dorrivik.xigangdachaoshi.app.ui.shouye.model.SearchResultModel
import com.dorrivik.xigangdachaoshi.app.util.GlideUtil

import kotlinx.android.synthetic.main.item_search_result.view.*

class SearchResultItemView : RelativeLayout {

    // The Activity handed to the cart request, set in the only constructor right after inflation.
    var activity: Activity


    constructor(context: Context, activity: Activity) : super(context) {
        View.inflate(getContext(), R.layout.item_search_result, this)
        this.activity = activity
    }

    fun setData(model: SearchResultModel.dataModel, position: Int) {

        GlideUtil.glideLoad(context, model.fmImage, image)
        tv_name.text = model.name
        // The selling price, prefixed with a dollar sign, as on the other product rows.
        tv_price.text = "$" + model.price

        //加入购物车
        iv_add.setOnClickListener {
            AddCarHttp.addCarTip(activity, model.id, 1)
        }
    }
}
