/*
 * Shows a rider's order list page by page in an XRecyclerView and opens the detail screen for a
 * tapped order. init must run after bind is set: it wires refresh and load-more to the page
 * counter, builds the adapter over list, and fetches the first page. getList requests the page
 * held in page, stores totalPage from the reply, and either replaces or extends list.
 */
package com.dorrivik.xigangdachaoshi.app.ui.rider.viewmodel

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import com.google.gson.Gson
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.dorrivik.xigangdachaoshi.MyApplication
import com.dorrivik.xigangdachaoshi.app.base.BaseViewModel
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleCompose
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleObserverInterface
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.async
import com.dorrivik.xigangdachaoshi.app.ui.rider.RiderOrderDetailActivity
import com.dorrivik.xigangdachaoshi.app.ui.rider.adapter.RiderUserOrderAdapter
import com.dorrivik.xigangdachaoshi.app.ui.rider.model.DataListModel
import com.dorrivik.xigangdachaoshi.app.ui.rider.model.RiderModel
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil
import com.dorrivik.xigangdachaoshi.databinding.ActivityRiderOrderBinding

class RiderOrderViewModel : BaseViewModel() {

    var list = ArrayList<DataListModel>()
    /**
     * Page number starting at 1, sent as nowPage; it is changed by refresh, by load-more and by a
     * failed request.
     */
    var page = 1
    /**
     * Starts at 1, so load-more reports no more pages until a reply has set the real count.
     */
    var totalPage = 1
    var adapter: RiderUserOrderAdapter? = null
    var bind: ActivityRiderOrderBinding? = null

    fun init() {

        bind?.xRecyclerView?.setRefreshProgressStyle(22)
        bind?.xRecyclerView?.setLoadingMoreProgressStyle(4)
        bind?.xRecyclerView?.defaultRefreshHeaderView?.setRefreshTimeVisible(true)
        bind?.xRecyclerView?.layoutManager = GridLayoutManager(getActivity(), 1)
        bind?.xRecyclerView?.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {

                // Clears an earlier no-more state so paging can resume after the reload.
                bind?.xRecyclerView?.setNoMore(false)

                page = 1
                getList()
            }

            override fun onLoadMore() {

                // With totalPage 3 and page 3, the footer switches to no-more and no request is
                // sent; with page 2, page moves to 3 and that page is loaded.
                if (page >= totalPage) {

                    bind?.xRecyclerView?.setNoMore(true)
                    return
                }

                page++
                getList()
            }


        })

        adapter = RiderUserOrderAdapter(getActivity(), list)
        adapter?.setOnItemClickListener(object : RiderUserOrderAdapter.OnItemClickListener {
            override fun OnItemClick(position: Int) {

                val bundle = Bundle()
                // The position indexes list directly, so this relies on the adapter's rows
                // matching list's order.
                bundle.putString("orderNum", list[position].orderNum)

                MyApplication.openActivity(getActivity(), RiderOrderDetailActivity::class.java, bundle)
            }
        })
        bind?.xRecyclerView?.adapter = adapter

        getList()
    }

    fun getList() {

        val map = HashMap<String, String>()
        map["cmd"] = "riderOrderList"
        map["uid"] = StaticUtil.uid
        map["type"] = "2"
        map["nowPage"] = page.toString()

        getRetrofit().getData(Gson().toJson(map))
            .async()
            .compose(SingleCompose.compose(object : SingleObserverInterface {
                override fun onSuccess(response: String) {

                    val model = Gson().fromJson(response, RiderModel::class.java)

                    totalPage = model.totalPage.toInt()
                    bind?.xRecyclerView?.refreshComplete()
                    bind?.xRecyclerView?.loadMoreComplete()

                    // Page 1 replaces the rows, as after a refresh; later pages are appended after
                    // them.
                    if (page == 1) {

                        list.clear()
                    }
                    list.addAll(model.dataList)
                    adapter?.notifyDataSetChanged()
                }


            }, getActivity()))
            .subscribe({
                // Both spinners are stopped on either outcome, since the request may have come
                // from a refresh or from a load-more.
                bind?.xRecyclerView?.refreshComplete()
                bind?.xRecyclerView?.loadMoreComplete()
            }, {
                // A failed page is asked for again by the next load-more.
                if (page > 1) page--
                bind?.xRecyclerView?.refreshComplete()
                bind?.xRecyclerView?.loadMoreComplete()
            })
    }
}
