/*
 * Shows the rider's messages as a paged, pull-to-refresh list, using the same flow as the income
 * detail list but with a fixed command. `bind` is set by the screen before `init` runs; `init`
 * sets up the XRecyclerView and adapter and loads page 1. `getList_2` sends the uid, type and page
 * as JSON through `retrofit`. The response sets `totalPage` and fills the shared `list`, which the
 * adapter holds. The paging callbacks read and change `page` between calls.
 */
package com.dorrivik.xigangdachaoshi.app.ui.rider.viewmodel

import android.support.v7.widget.GridLayoutManager
import com.google.gson.Gson
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.dorrivik.xigangdachaoshi.app.base.BaseViewModel
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleCompose
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleObserverInterface
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.async
import com.dorrivik.xigangdachaoshi.app.ui.rider.adapter.MessageAdapter
import com.dorrivik.xigangdachaoshi.app.ui.rider.model.DataListModel
import com.dorrivik.xigangdachaoshi.app.ui.rider.model.RiderModel
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil
import com.dorrivik.xigangdachaoshi.databinding.ActivityMessageRiderBinding
import io.reactivex.functions.Consumer

class RiderMessageViewModel : BaseViewModel(){
    var bind: ActivityMessageRiderBinding? = null
    /**
     * Shared by reference with the adapter created in `init`; only its contents may change, never
     * the variable itself, or the adapter would keep showing stale rows.
     */
    var list = ArrayList<DataListModel>()
    var adapter: MessageAdapter?= null
    var page = 1
    /**
     * Starts at 1 so a load-more before any response finds no further page and disables loading.
     */
    var totalPage = 1


    /**
     * Needs `bind` assigned beforehand, since every view call is a safe call that quietly does
     * nothing on a null binding.
     */
    fun init(){

        bind?.xRecyclerView?.setRefreshProgressStyle(22)
        bind?.xRecyclerView?.setLoadingMoreProgressStyle(4)
        bind?.xRecyclerView?.defaultRefreshHeaderView?.setRefreshTimeVisible(true)

        bind?.xRecyclerView?.layoutManager = GridLayoutManager(activity,1)
        bind?.xRecyclerView?.setLoadingListener(
        object : XRecyclerView.LoadingListener {
            override fun onRefresh() {
                // Re-enables load-more, which may have been switched off after the last page was
                // reached.
                bind?.xRecyclerView?.setLoadingMoreEnabled(true)
                page = 1
                getList_2()
            }

            override fun onLoadMore() {

                // Example: with page 2 and totalPage 4, page becomes 3 and is requested; at page 4
                // load-more is disabled.
                if (page >= totalPage){
                    bind?.xRecyclerView?.setLoadingMoreEnabled(false)
                }else{
                    page += 1
                    getList_2()
                }
            }
        })
        adapter = MessageAdapter(activity,list)
        adapter?.setOnItemClickListener(object : MessageAdapter.OnItemClickListener {
            override fun OnItemClick(position:Int) {
                // item clicks are ignored
            }
        })
        bind?.xRecyclerView?.adapter  = adapter
        getList_2()

    }

    fun getList_2() {
        val map = HashMap<String, String>()
        // The command is fixed here, unlike the income list, whose command is passed to `init`.
        map["cmd"] = "messageaList"
        map["uid"] = StaticUtil.getUid()
        map["type"] = "1"
        map["nowPage"] = "$page"

        retrofit.getData(com.google.gson.Gson().toJson(map))
            .async()
            .compose(SingleCompose.compose(object : SingleObserverInterface {
                override fun onSuccess(response: String) {
                    val model = Gson().fromJson(response, RiderModel::class.java)
                    // Each response resets the total, so load-more follows the server's current
                    // page count.
                    totalPage = model.totalPage.toInt()
                    bind?.xRecyclerView?.refreshComplete()
                    bind?.xRecyclerView?.loadMoreComplete()
                    // A first-page response clears the rows, so refresh replaces content while
                    // later pages add to the end.
                    if (page == 1){
                        list.clear()
                    }
                    list.addAll(model.dataList)
                    adapter?.notifyDataSetChanged()
                }

            }, activity))
            .subscribe(
                Consumer<String> { response ->
                    bind?.xRecyclerView?.refreshComplete()
                    bind?.xRecyclerView?.loadMoreComplete()
                },
                Consumer<Throwable> { throwable ->
                    // A failed page is asked for again by the next load-more.
                    if (page > 1) page--
                    bind?.xRecyclerView?.refreshComplete()
                    bind?.xRecyclerView?.loadMoreComplete()
                })
    }


}
