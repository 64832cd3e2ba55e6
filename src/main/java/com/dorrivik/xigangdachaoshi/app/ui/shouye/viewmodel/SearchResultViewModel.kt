/*
 * Runs a paged product search. init sets a two-column grid whose item click opens the detail
 * screen with the tapped item's id. search sends key and page; a page-1 response replaces the
 * list, stores totalPage and ends the refresh state, while any other page appends its items and
 * ends the load-more state. search never changes page, so the caller must set it before each call.
 */
package com.dorrivik.xigangdachaoshi.app.ui.shouye.viewmodel

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager

import com.google.gson.Gson
import com.dorrivik.xigangdachaoshi.MyApplication
import com.dorrivik.xigangdachaoshi.app.base.BaseViewModel
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleCompose
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleObserverInterface
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.async
import com.dorrivik.xigangdachaoshi.app.ui.shouye.activity.CommodityDetailsActivity
import com.dorrivik.xigangdachaoshi.app.ui.shouye.adapter.SearchResultAdapter
import com.dorrivik.xigangdachaoshi.app.ui.shouye.model.SearchResultModel
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil
import com.dorrivik.xigangdachaoshi.databinding.ActivitySearchResultBinding

import io.reactivex.Single

class SearchResultViewModel : BaseViewModel() {
    lateinit var bind: ActivitySearchResultBinding
    /**
     * Created on first access, so activity must be non-null by then.
     */
    val adapter: SearchResultAdapter by lazy { SearchResultAdapter(activity!!) }

    var key: String = ""
    /**
     * 1 means a fresh search; higher values fetch further pages to append.
     */
    var page = 1
    /**
     * Updated only from page-1 responses and otherwise just kept here.
     */
    var totalPage = 1

    fun init() {
        bind.recyclerView.layoutManager = GridLayoutManager(activity, 2)
        bind.recyclerView.adapter = adapter
        // The position argument is ignored; only the item's id is passed on.
        adapter.setMyListener { itemBean: SearchResultModel.dataModel, _: Int ->
            val bundle = Bundle()
            bundle.putString("id", itemBean.id)
            MyApplication.openActivity(
                activity,
                CommodityDetailsActivity::class.java,
                bundle
            )
        }
    }

    fun search(): Single<String> {
        // the keyword is user input, so it is written as an escaped JSON string
        val json = "{\"cmd\":\"searchList\",\"uid\":\"${StaticUtil.uid}\"," +
                "\"keyword\":${Gson().toJson(key)},\"nowPage\":\"$page\"}"
        return retrofit
            .getData(json)
            .async()
            .compose(SingleCompose.compose(object : SingleObserverInterface {
                override fun onSuccess(response: String) {
                    val searchResultModel = Gson().fromJson(response, SearchResultModel::class.java)


                    // Page 1 is treated as a refresh, for example after a new keyword, so old
                    // results are replaced instead of extended.
                    if (page == 1) {
                        totalPage = searchResultModel.totalPage
                        bind.recyclerView.refreshComplete()
                        adapter.upData(searchResultModel.dataList)
                    } else {
                        bind.recyclerView.loadMoreComplete()
                        adapter.loadMore(searchResultModel.dataList)
                    }
                }
            }, activity))
    }
}
