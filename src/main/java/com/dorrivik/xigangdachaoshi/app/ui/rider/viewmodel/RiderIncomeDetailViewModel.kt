/*
 * Shows the rider's income detail records as a paged, pull-to-refresh list in an XRecyclerView.
 * The screen sets `bind` and then calls `init`, which sets up the list view and its adapter and
 * asks for page 1. `getList_2` posts the command, uid, type and page number as JSON through
 * `retrofit`. It then fills the shared `list` and redraws the adapter. `page` and `totalPage` are
 * shared by the refresh and load-more callbacks and the response handler, and decide which page is
 * fetched next and when loading stops.
 */
package com.dorrivik.xigangdachaoshi.app.ui.rider.viewmodel

import android.support.v7.widget.GridLayoutManager
import com.google.gson.Gson
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.dorrivik.xigangdachaoshi.app.base.BaseViewModel
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleCompose
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleObserverInterface
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.async
import com.dorrivik.xigangdachaoshi.app.ui.rider.adapter.IncomeDetailAdapter
import com.dorrivik.xigangdachaoshi.app.ui.rider.model.DataListModel
import com.dorrivik.xigangdachaoshi.app.ui.rider.model.RiderModel
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil
import com.dorrivik.xigangdachaoshi.app.util.ToastUtil
import com.dorrivik.xigangdachaoshi.databinding.ActivityIncomeDetailRiderBinding
import io.reactivex.functions.Consumer

class RiderIncomeDetailViewModel : BaseViewModel(){
    var bind: ActivityIncomeDetailRiderBinding? = null
    /**
     * The adapter is built on this same list instance, so rows change only by clearing and adding
     * to it; assigning a new list here would leave the adapter showing the old one.
     */
    var list = ArrayList<DataListModel>()
    var adapter: IncomeDetailAdapter?= null
    /**
     * Number of the page last requested; it goes out as `nowPage` and page 1 means the list is
     * replaced rather than extended.
     */
    var page = 1
    /**
     * Updated from every successful response; load-more stops once `page` reaches it.
     */
    var totalPage = 1
    var cmd = "moneyMingxiList"

    /**
     * `bind` must be set first: every view call is a safe call, so with a null binding nothing is
     * shown, yet the request is still sent.
     */
    fun init(cmd:String){
        // Stored before the first `getList_2` so the very first request already uses the given
        // command.
        this.cmd = cmd
        bind?.xRecyclerView?.setRefreshProgressStyle(22)
        bind?.xRecyclerView?.setLoadingMoreProgressStyle(4)
        bind?.xRecyclerView?.defaultRefreshHeaderView?.setRefreshTimeVisible(true)

        bind?.xRecyclerView?.layoutManager = GridLayoutManager(activity,1)
        bind?.xRecyclerView?.setLoadingListener(
        object : XRecyclerView.LoadingListener {
            override fun onRefresh() {
                // Refresh turns load-more back on, because reaching the last page switched it off.
                bind?.xRecyclerView?.setLoadingMoreEnabled(true)
                page = 1
                getList_2()
            }

            override fun onLoadMore() {

                // Example: with totalPage 3, page 3 turns load-more off; page 2 becomes 3 and page
                // 3 is requested.
                if (page >= totalPage){
                    bind?.xRecyclerView?.setLoadingMoreEnabled(false)
                }else{
                    page += 1
                    getList_2()
                }
            }
        })
        adapter = IncomeDetailAdapter(activity,list)
        adapter?.setOnItemClickListener(object : IncomeDetailAdapter.OnItemClickListener {
            override fun OnItemClick(position:Int) {
                ToastUtil.showTopSnackBar(activity, position.toString())
            }
        })
        bind?.xRecyclerView?.adapter  = adapter
        getList_2()

    }

    fun getList_2() {
        val map = HashMap<String, String>()
        map["cmd"] = "$cmd"
        map["uid"] = StaticUtil.getUid()
        map["type"] = "1"
        map["nowPage"] = "$page"

        retrofit.getData(com.google.gson.Gson().toJson(map))
            .async()
            .compose(SingleCompose.compose(object : SingleObserverInterface {
                override fun onSuccess(response: String) {
                    val model = Gson().fromJson(response, RiderModel::class.java)
                    // The response's page count replaces the old one, so a changed total takes
                    // effect on the next load-more.
                    totalPage = model.totalPage.toInt()
                    bind?.xRecyclerView?.refreshComplete()
                    bind?.xRecyclerView?.loadMoreComplete()
                    // Page 1 replaces the rows and later pages append, so a refresh does not
                    // duplicate earlier entries.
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
