/*
 * Displays EvaluateModel.dataModel entries as EvaluateItemView rows; BaseListAdapter asks
 * getitemView for a new row and refreshItemView binds each entry with its position.
 */
package com.dorrivik.xigangdachaoshi.app.ui.shouye.adapter

import android.content.Context

import com.dorrivik.xigangdachaoshi.app.base.BaseListAdapter
import com.dorrivik.xigangdachaoshi.app.ui.shouye.model.EvaluateModel
import com.dorrivik.xigangdachaoshi.app.ui.shouye.widget.EvaluateItemView

/**
 * 评价适配器
 * */
class EvaluateAdapter : BaseListAdapter<EvaluateModel.dataModel, EvaluateItemView>() {
    override fun getitemView(context: Context): EvaluateItemView {
        return EvaluateItemView(context)
    }

    override fun refreshItemView(view: EvaluateItemView, itembean: EvaluateModel.dataModel, position: Int) {
        view.setData(itembean, position)
    }
}
