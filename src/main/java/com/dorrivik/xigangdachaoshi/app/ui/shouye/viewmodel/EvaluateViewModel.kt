/*
 * Fetches paged reviews for an id and shows them in a pull-to-refresh, load-more list. Callers
 * assign bind, call init(), set id and page, then subscribe to the Single from getEvaluateList;
 * each success is parsed with Gson and pushed into the adapter.
 */
package com.dorrivik.xigangdachaoshi.app.ui.shouye.viewmodel

import android.support.v7.widget.LinearLayoutManager
import com.google.gson.Gson
import com.dorrivik.xigangdachaoshi.app.base.BaseViewModel
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleCompose
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleObserverInterface
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.async
import com.dorrivik.xigangdachaoshi.app.ui.shouye.adapter.EvaluateAdapter
import com.dorrivik.xigangdachaoshi.app.ui.shouye.model.EvaluateModel
import com.dorrivik.xigangdachaoshi.databinding.XrecyclerviewBinding
import io.reactivex.Single

class EvaluateViewModel : BaseViewModel() {

    lateinit var bind: XrecyclerviewBinding

    var id = ""
    var page = 1
    var totalPage = 1

    val adapter by lazy { EvaluateAdapter() }
    private val evaluateList by lazy { arrayListOf<EvaluateModel>() }

    /**
     * Must run after bind is set; it wires the list to the adapter and turns on load-more.
     */
    fun init() {
        bind.recyclerView.layoutManager = LinearLayoutManager(activity)
        bind.recyclerView.adapter = adapter
        bind.recyclerView.setLoadingMoreEnabled(true)
    }

    fun getEvaluateList(): Single<String> {
        // Builds the request body by putting page and id straight into the string, so page 2 gives
        // "nowPage":"2".
        var json = "{\"cmd\":\"evaluateList\",\"nowPage\":\"$page\",\"id\":\"$id\"}"
        return retrofit.getData(json).async().compose(
            SingleCompose.compose(object : SingleObserverInterface {
                override fun onSuccess(response: String) {
                    val model = Gson().fromJson(response, EvaluateModel::class.java)
                    // Only the first page ends pull-to-refresh and takes totalPage, so later pages
                    // keep the count from page 1.
                    if (page == 1) {
                        bind.recyclerView.refreshComplete()
                        totalPage = model.totalPage
                    }
                    // Runs on every success, page 1 included, so the load-more state is always
                    // cleared. Page 1 replaces the reviews and later pages append to them.
                    bind.recyclerView.loadMoreComplete()
                    if (page == 1) adapter.upData(model.dataList) else adapter.loadMore(model.dataList)
                }
            }, activity)
        )
    }
}
