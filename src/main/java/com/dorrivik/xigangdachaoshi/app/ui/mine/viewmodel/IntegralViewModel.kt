/*
 * Loads the integral task list into an XRecyclerView with pull-to-refresh only: init sets up the
 * view, turns load-more off and requests the list, and every refresh repeats the same unpaged
 * request. Each successful response replaces the whole list, stores contentUrl and closes the
 * refresh header.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine.viewmodel

import android.support.v7.widget.GridLayoutManager
import com.google.gson.Gson
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.dorrivik.xigangdachaoshi.app.base.BaseViewModel
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleCompose
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleObserverInterface
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.async
import com.dorrivik.xigangdachaoshi.app.ui.mine.adapter.IntegralTaskAdapter
import com.dorrivik.xigangdachaoshi.app.ui.mine.model.DataListModel
import com.dorrivik.xigangdachaoshi.app.ui.mine.model.MineModel
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil
import com.dorrivik.xigangdachaoshi.databinding.ActivityIntegralBinding
import io.reactivex.functions.Consumer

class IntegralViewModel : BaseViewModel(){

    var list = ArrayList<DataListModel>()
    var adapter: IntegralTaskAdapter? = null
    var bind: ActivityIntegralBinding? = null
    /**
     * Holds contentUrl from the latest successful response; empty until the first one arrives.
     */
    var contentUrl=""

    fun  init(){
        bind?.xRecyclerView?.setRefreshProgressStyle(22)
        bind?.xRecyclerView?.setLoadingMoreProgressStyle(4)
        bind?.xRecyclerView?.defaultRefreshHeaderView?.setRefreshTimeVisible(true)
        // The request carries no page number, so load-more stays off and onLoadMore below does
        // nothing.
        bind?.xRecyclerView?.setLoadingMoreEnabled(false)
        bind?.xRecyclerView?.layoutManager = GridLayoutManager(activity, 1)

        bind?.xRecyclerView?.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {
                getList_2()
            }

            override fun onLoadMore() {

            }
        })

        adapter = IntegralTaskAdapter(activity, list)
        adapter?.setOnItemClickListener { position ->

        }
        bind?.xRecyclerView?.adapter = adapter

        getList_2()

    }

    fun getList_2(){
        val hashMap = HashMap<String, Any?>()
        hashMap["cmd"] = "integralTaskList"
        // No page field is sent, and each response is treated as the complete list.
        hashMap["uid"] = StaticUtil.uid

        retrofit.getData(Gson().toJson(hashMap)).async().compose(SingleCompose.compose(object : SingleObserverInterface {
            override fun onSuccess(response: String) {
                val result = Gson().fromJson<MineModel>(response, MineModel::class.java)
                contentUrl=result.contentUrl
                bind?.xRecyclerView?.refreshComplete()

                // Clearing before addAll keeps a refresh from duplicating rows already shown.
                list.clear()
                list.addAll(result.dataList)

                adapter?.notifyDataSetChanged()
            }
        },activity)).subscribe(Consumer {
            bind?.xRecyclerView?.refreshComplete()
        }, Consumer {
            // On error the list and contentUrl keep their previous values; only the refresh header
            // is closed.
            bind?.xRecyclerView?.refreshComplete()
        })
    }

}
