/*
 * Shows one page at a time of a rider's orders in an XRecyclerView and lets the rider start a
 * delivery from any row. init sets up the view, attaches listeners and an adapter that shares this
 * list, then loads page 1. getList_2 posts a JSON command built from page and StaticUtil.uid, then
 * replaces or extends the list and posts the order counts on EventBus. startPeisong posts another
 * command and, on success, refreshes the view, which reloads from page 1. bind and the fragment
 * must be set before init, since both requests call getFragment()!!.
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

class SendingViewModel : BaseViewModel() {
    /**
     * One-based page number sent as nowPage: refresh sets it to 1, load-more raises it, and a
     * failed later page lowers it again.
     */
    var page = 1
    /**
     * Taken from the latest response; until then load-more sees page 1 >= 1 and makes no request.
     */
    var totalPage=1
    var bind: LayoutXrecyclerviewBinding? = null
    /**
     * The same instance is handed to the adapter, so it is changed in place and
     * notifyDataSetChanged is enough to redraw.
     */
    var list = ArrayList<DataListModel>()
    var adapter: RiderOrderAdapter? = null
    fun init() {
        bind?.xRecyclerView?.setRefreshProgressStyle(22)
        bind?.xRecyclerView?.setLoadingMoreProgressStyle(4)
        bind?.xRecyclerView?.defaultRefreshHeaderView?.setRefreshTimeVisible(true)
        bind?.xRecyclerView?.layoutManager = GridLayoutManager(getFragment()?.context, 1)
        bind?.xRecyclerView?.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {
                // Clears an earlier no-more state so load-more works again after a refresh.
                bind?.xRecyclerView?.setNoMore(false)
                page = 1
                getList_2()
            }

            override fun onLoadMore() {
                // With totalPage 3, load-more at page 2 fetches page 3, and at page 3 it only
                // marks the end.
                if (page >= totalPage) {
                    bind?.xRecyclerView?.setNoMore(true)
                }else{
                    page++
                    getList_2()
                }
            }

        })
        adapter = RiderOrderAdapter(getFragment()?.context, list, "1")
        adapter?.setOnItemClickListener(object : RiderOrderAdapter.OnItemClickListener {
            override fun OnItemClick(position: Int) {
                var bundle= Bundle()
                // position indexes list directly, since the adapter was built over it.
                bundle.putString("orderNum",list[position].orderNum)
                MyApplication.openActivity(getFragment()?.context, RiderOrderDetailActivity::class.java,bundle)
            }
        })
        adapter?.setOnSendClickListener(object : RiderOrderAdapter.OnSendClickListener{
            override fun OnSendClick(position: Int) {
                startPeisong(list[position].orderId)
            }

        })
        bind?.xRecyclerView?.adapter = adapter
        // Loads page 1 only after the listeners and adapter are in place.
        getList_2()

    }


    fun getList_2(){
        var map= HashMap<String,String>()
        map["cmd"] = "riderOrderList"
        map["uid"] = StaticUtil.uid
        map["type"] = "1"
        map["nowPage"] = page.toString()
        retrofit.getData(Gson().toJson(map)).async().compose(SingleCompose.compose(
                object : SingleObserverInterface {
                    override fun onSuccess(response: String) {

                        var model=Gson().fromJson(response,RiderModel::class.java)
                        // Bounds later load-more calls.
                        totalPage= model.totalPage.toInt()
                        // Both indicators are stopped because the request may have come from a
                        // refresh or a load-more.
                        bind?.xRecyclerView?.refreshComplete()
                        bind?.xRecyclerView?.loadMoreComplete()
                        // Page 1 replaces the rows and any later page is appended.
                        if (page==1){
                            list.clear()
                        }
                        list.addAll(model.dataList)
                        adapter?.notifyDataSetChanged()
                        // Posts both counts from the response on the default EventBus for any
                        // subscriber.
                        EventBus.getDefault().post(RiderHomeOrderNumModel(model.dqhCount,model.dsdCount))
                    }

                }
                , getFragment()?.activity)).bindLifeCycle(this@SendingViewModel.getFragment()!!).subscribe(
                Consumer {

                    // Stops both indicators again, whatever the composed observer did.
                    bind?.xRecyclerView?.refreshComplete()
                    bind?.xRecyclerView?.loadMoreComplete()
                },
                Consumer {
                    // A failed page is asked for again by the next load-more.
                    if (page > 1) page--

                    bind?.xRecyclerView?.refreshComplete()
                    bind?.xRecyclerView?.loadMoreComplete()

                })
    }



    /**
     * No page is read here; on failure nothing but the composed observer reacts.
     */
    fun startPeisong(orderId: String) {
        var map = HashMap<String, String>()
        map["cmd"] = "startPeisong"
        map["id"] = orderId
        map["type"] = "1"

        retrofit.getData(Gson().toJson(map)).async().
                compose(SingleCompose.compose(
                    object : SingleObserverInterface {
                        override fun onSuccess(response: String) {
                            // refresh() fires onRefresh, so the list reloads from page 1 and shows
                            // the updated order.
                            bind?.xRecyclerView?.refresh()
                        }
                    }
                    , getFragment()?.activity)).
                bindLifeCycle(getFragment()!!).
                subscribe(
                    Consumer {

                    },
                    Consumer {
                    })
    }
}
