/*
 * Pages a balance-detail list into an XRecyclerView. `init` sets up the list view, wires refresh
 * and load-more to change `page` and call `getList_2`, attaches an adapter over the shared `list`,
 * then loads page 1. `getList_2` sends a JSON command carrying the uid and page number, parses the
 * reply into a `RiderModel`, stores its page count, and fills `list` before notifying the adapter.
 * `bind` and `activity` must be set before `init`, since every view step reads them.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine.viewmodel

import android.annotation.SuppressLint
import android.support.v7.widget.GridLayoutManager
import android.view.View
import com.google.gson.Gson
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.dorrivik.xigangdachaoshi.app.base.BaseViewModel
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleCompose
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleObserverInterface
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.async
import com.dorrivik.xigangdachaoshi.app.ui.mine.adapter.BalanceDetailAdapter
import com.dorrivik.xigangdachaoshi.app.ui.rider.model.DataListModel
import com.dorrivik.xigangdachaoshi.app.ui.rider.model.RiderModel
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil
import com.dorrivik.xigangdachaoshi.databinding.ActivityBalanceDetialBinding
import io.reactivex.functions.Consumer

class BalanceDetailViewModel : BaseViewModel() {

    /**
     * Nullable, so the setup calls in `init` are skipped while it is null, but the success handler
     * uses `!!` on it and would throw.
     */
    var bind: ActivityBalanceDetialBinding? = null
    var adapter: BalanceDetailAdapter? = null
    /**
     * The adapter holds this same instance, so `getList_2` changes it in place and then notifies
     * the adapter; assigning a new list would leave the adapter showing the old one.
     */
    var list = ArrayList<DataListModel>()
    /**
     * One-based number sent as nowPage; `totalPage` is replaced by each successful reply and
     * bounds load-more.
     */
    var page = 1
    var totalPage = 1

    fun init() {

        // progress indicator styles of the XRecyclerView library
        bind?.xRecyclerView?.setRefreshProgressStyle(22)
        bind?.xRecyclerView?.setLoadingMoreProgressStyle(4)
        bind?.xRecyclerView?.getDefaultRefreshHeaderView()?.setRefreshTimeVisible(true)
        bind?.xRecyclerView?.layoutManager = GridLayoutManager(activity, 1)
        bind?.xRecyclerView?.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {
                // Load-more may have been turned off at the last page, so a refresh turns it back
                // on before reloading from page 1.
                bind?.xRecyclerView?.setLoadingMoreEnabled(true)
                page = 1
                getList_2()
            }

            override fun onLoadMore() {
                // With `totalPage` 3, load-more moves page 1 to 2 and 2 to 3; at page 3 it turns
                // load-more off and sends no request.
                if (page >= totalPage) {
                    bind?.xRecyclerView?.setLoadingMoreEnabled(false)
                } else {
                    page += 1
                    getList_2()
                }
            }
        })
        // The adapter gets the same list object that `getList_2` fills.
        adapter = BalanceDetailAdapter(activity, list)
        adapter?.setOnItemClickListener(object : BalanceDetailAdapter.OnItemClickListener {
            override fun OnItemClick(position: Int) {
            }
        })
        bind?.xRecyclerView?.adapter = adapter

        getList_2()
    }

    // loads one page of the balance detail list; page 1 replaces the current items
    @SuppressLint("CheckResult")
    fun getList_2() {
        val map = java.util.HashMap<String, String>()
        map["cmd"] = "moneyMingxiList"
        map["uid"] = StaticUtil.uid
        map["type"] = "0"
        map["nowPage"] = page.toString()
        // `SingleCompose` runs the success callback, and the subscribe consumers below stop both
        // loading indicators whether the request succeeds or fails.
        retrofit.getData(Gson().toJson(map)).async()
            .compose(SingleCompose.compose(object : SingleObserverInterface {
                override fun onSuccess(response: String) {
                    val model = Gson().fromJson(response, RiderModel::class.java)
                    // The page count arrives as text and becomes the limit that `onLoadMore`
                    // checks against.
                    totalPage = model.totalPage.toInt()
                    bind?.xRecyclerView?.refreshComplete()
                    bind?.xRecyclerView?.loadMoreComplete()
                    if (page == 1) {
                        list.clear()
                    }
                    list.addAll(model.dataList)
                    adapter?.notifyDataSetChanged()
                    // The empty view is decided after the merge, so a later page that returns
                    // nothing keeps the earlier items visible.
                    if (list.isEmpty()){
                        bind!!.llEmpty.visibility= View.VISIBLE
                    }else{
                        bind!!.llEmpty.visibility=View.GONE
                    }
                }
            }, activity))
            .subscribe(Consumer { bind?.xRecyclerView?.refreshComplete()
                bind?.xRecyclerView?.loadMoreComplete()}, { _ ->
                // A failed page is asked for again by the next load-more.
                if (page > 1) page--
                bind?.xRecyclerView?.refreshComplete()
                bind?.xRecyclerView?.loadMoreComplete()
            })
    }

}
