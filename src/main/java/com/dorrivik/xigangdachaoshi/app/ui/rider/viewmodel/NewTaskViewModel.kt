/*
 * Shows a paged list of rider orders in an XRecyclerView inside a fragment, and lets the rider
 * start delivery for an order. `init` must run after `bind` is set; otherwise the view setup is
 * skipped. It wires pull-to-refresh and load-more to `getList_2` through the shared `page`
 * counter, builds the adapter over `list`, and loads page 1. `getList_2` replaces or extends
 * `list`, keeps `totalPage`, and posts two order counts on EventBus. `startPeisong` sends a
 * command for one order, then reloads through the refresh listener. Both requests need `fragment`
 * to be non-null, because of `fragment!!`.
 */
package com.dorrivik.xigangdachaoshi.app.ui.rider.viewmodel

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.util.Log

import com.google.gson.Gson
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.dorrivik.xigangdachaoshi.MyApplication
import com.dorrivik.xigangdachaoshi.app.base.BaseViewModel
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleCompose
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleObserverInterface
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.async
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.bindLifeCycle
import com.dorrivik.xigangdachaoshi.app.ui.rider.RiderOrderDetailActivity
import com.dorrivik.xigangdachaoshi.app.ui.rider.adapter.RiderOrderAdapter
import com.dorrivik.xigangdachaoshi.app.ui.rider.model.DataListModel
import com.dorrivik.xigangdachaoshi.app.ui.rider.model.RiderHomeOrderNumModel
import com.dorrivik.xigangdachaoshi.app.ui.rider.model.RiderModel
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil
import com.dorrivik.xigangdachaoshi.databinding.LayoutXrecyclerviewBinding

import io.reactivex.functions.Consumer

import org.greenrobot.eventbus.EventBus

class NewTaskViewModel : BaseViewModel() {
    /**
     * Sent as "type" in every list request; `init` overwrites it.
     */
    var type = "0"
    var bind: LayoutXrecyclerviewBinding? = null
    var adapter: RiderOrderAdapter? = null
    /**
     * `getList_2` clears and fills this list, and the click handlers index into it by adapter
     * position.
     */
    var list = arrayListOf<DataListModel>()

    /**
     * `page` is the 1-based page last requested; `totalPage` starts at 1, so load-more stops until
     * a response gives the real count.
     */
    var page = 1
    var totalPage = 1

    fun init(type: String) {
        this.type = type

        bind?.xRecyclerView?.refreshProgressStyle = 22
        bind?.xRecyclerView?.loadingMoreProgressStyle = 4
        bind?.xRecyclerView?.defaultRefreshHeaderView?.setRefreshTimeVisible(true)
        bind?.xRecyclerView?.layoutManager = GridLayoutManager(fragment?.context, 1)
        bind?.xRecyclerView?.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {
                // Clears the no-more flag so that load-more works again after a refresh.
                bind?.xRecyclerView?.setNoMore(false)
                page = 1
                getList_2()
            }

            override fun onLoadMore() {
                // With `totalPage` 3, page 3 stops here, while page 2 moves on to request page 3.
                if (page >= totalPage) {
                    bind?.xRecyclerView?.setNoMore(true)
                    return
                }
                page++
                getList_2()
            }

        })

        adapter = RiderOrderAdapter(fragment?.context, list, "0")
        adapter?.setOnItemClickListener(object :RiderOrderAdapter.OnItemClickListener{
            override fun OnItemClick(position: Int) {
                // 跳转详情
                val bundle =  Bundle()
                // The position is used directly as an index into `list`.
                bundle.putString("orderNum", list[position].orderNum)
                MyApplication.openActivity(fragment?.context, RiderOrderDetailActivity::class.java, bundle)
            }

        })
        adapter?.setOnSendClickListener(object : RiderOrderAdapter.OnSendClickListener{
            override fun OnSendClick(position: Int) {
                // 派单
                startPeisong(list[position].orderId)
            }

        })
        bind?.xRecyclerView?.adapter = adapter
        // Initial load, with `page` still at 1.
        getList_2()
    }

    // 订单列表
    fun getList_2() {
        val map = HashMap<String, String?>()
        map["cmd"] = "riderOrderList"
        map["uid"] = StaticUtil.uid
        map["type"] = type
        map["nowPage"] = page.toString()
        retrofit.getData(Gson().toJson(map))
                .async()
                .compose(SingleCompose.compose(object : SingleObserverInterface {
                    override fun onSuccess(response: String) {
                        val model = Gson().fromJson(response, RiderModel::class.java)

                        // The last response's page count limits later load-more calls.
                        totalPage = model.totalPage.toInt()

                        // Both are ended because the same request serves a refresh and a
                        // load-more.
                        bind?.xRecyclerView?.refreshComplete()
                        bind?.xRecyclerView?.loadMoreComplete()
                        // Page 1 replaces the list and later pages append, so a refresh after
                        // three pages leaves only the first page.
                        if (page == 1)
                            list.clear()
                        list.addAll(model.dataList)
                        adapter?.notifyDataSetChanged()

                        // Broadcasts the two counts from the response to other subscribers.
                        EventBus.getDefault()
                                .post(RiderHomeOrderNumModel(model.dqhCount, model.dsdCount))
                    }
                }, fragment?.activity))
                .bindLifeCycle(fragment!!)
                .subscribe(Consumer<String> {
                    // 关闭
                    bind?.xRecyclerView?.refreshComplete()
                    // The success path ends both indicators again after `onSuccess`.
                    bind?.xRecyclerView?.loadMoreComplete()
                }, Consumer<Throwable> {
                    // A failed page is asked for again by the next load-more.
                    if (page > 1) page--
                    // 关闭
                    bind?.xRecyclerView?.refreshComplete()
                    bind?.xRecyclerView?.loadMoreComplete()
                })
    }

    // 派送
    fun startPeisong(id: String) {
        // `type` is fixed at "0" here, unlike the list request.
        val map = HashMap<String, String>()
        map["cmd"] = "startPeisong"
        map["id"] = id
        map["type"] = "0"

        // Logs the request JSON under the tag "json".
        Log.e("json", Gson().toJson(map))
        retrofit.getData(Gson().toJson(map))
                .async()
                .compose(SingleCompose.compose(object : SingleObserverInterface {
                    override fun onSuccess(response: String) {
                        // Goes back through `onRefresh` in `init`, so the list reloads from page
                        // 1.
                        bind?.xRecyclerView?.refresh()
                        // Broadcasts a plain "refreshOrder" string event.
                        EventBus.getDefault().post("refreshOrder")
                    }
                }, fragment?.activity))
                .bindLifeCycle(fragment!!)
                .subscribe(Consumer<String> {
                }, Consumer<Throwable> {
                })
    }
}
