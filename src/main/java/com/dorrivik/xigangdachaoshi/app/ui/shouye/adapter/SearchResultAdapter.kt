/*
 * Binds SearchResultModel.dataModel entries to SearchResultItemView rows through BaseListAdapter,
 * giving every row the Activity held by the adapter as well as the context, then the entry and its
 * position.
 */
package com.dorrivik.xigangdachaoshi.app.ui.shouye.adapter

import android.app.Activity
import android.content.Context

import com.dorrivik.xigangdachaoshi.app.base.BaseListAdapter
import com.dorrivik.xigangdachaoshi.app.ui.shouye.model.SearchResultModel
import com.dorrivik.xigangdachaoshi.app.ui.shouye.widget.SearchResultItemView

class SearchResultAdapter(val activity: Activity) : BaseListAdapter<SearchResultModel.dataModel, SearchResultItemView>() {


    override fun refreshItemView(view: SearchResultItemView, itembean: SearchResultModel.dataModel, position: Int) {
        view.setData(itembean, position)
    }

    override fun getitemView(context: Context): SearchResultItemView {
        return SearchResultItemView(context, activity)
    }
}
