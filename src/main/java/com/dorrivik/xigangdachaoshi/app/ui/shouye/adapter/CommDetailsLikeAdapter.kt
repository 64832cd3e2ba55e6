/*
 * Binds CommDetailsModel.dataModel items to CommDetailsLikeItemView rows through BaseListAdapter,
 * which calls getitemView to build a row and refreshItemView to fill it with an item and its
 * position.
 */
package com.dorrivik.xigangdachaoshi.app.ui.shouye.adapter

import android.app.Activity
import android.content.Context

import com.dorrivik.xigangdachaoshi.app.base.BaseListAdapter
import com.dorrivik.xigangdachaoshi.app.ui.shouye.model.CommDetailsModel
import com.dorrivik.xigangdachaoshi.app.ui.shouye.widget.CommDetailsLikeItemView

/**
 * 猜你喜欢适配器
 * */
class CommDetailsLikeAdapter(val activity: Activity) : BaseListAdapter<CommDetailsModel.dataModel, CommDetailsLikeItemView>() {
    /**
     * Each new row also receives the Activity held by the adapter, not only the context passed in.
     */
    override fun getitemView(context: Context): CommDetailsLikeItemView {
        return CommDetailsLikeItemView(context, activity)
    }

    override fun refreshItemView(view: CommDetailsLikeItemView, itembean: CommDetailsModel.dataModel, position: Int) {
        view.setData(itembean, position)
    }
}
