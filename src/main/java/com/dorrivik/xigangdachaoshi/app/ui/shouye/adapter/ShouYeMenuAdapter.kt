/*
 * Binds ShouYeModel.categoryModel entries to ShouYeMenuItemView rows, the row class defined in
 * this package, building each from the context only.
 */
package com.dorrivik.xigangdachaoshi.app.ui.shouye.adapter

import android.content.Context

import com.dorrivik.xigangdachaoshi.app.base.BaseListAdapter
import com.dorrivik.xigangdachaoshi.app.ui.shouye.model.ShouYeModel

//首页菜单适配器
class ShouYeMenuAdapter : BaseListAdapter<ShouYeModel.categoryModel, ShouYeMenuItemView>() {
    override fun getitemView(context: Context): ShouYeMenuItemView {
        return ShouYeMenuItemView(context)
    }

    override fun refreshItemView(view: ShouYeMenuItemView, itembean: ShouYeModel.categoryModel, position: Int) {
        view.setData(itembean, position)
    }
}
