/*
 * Drives a paged list of integral records in an XRecyclerView: init sets up the view and listeners
 * and loads page 1, and each refresh or load-more calls getList_2 with the current page. Responses
 * update totalPage, replace or extend the list, and close both loading indicators.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine.viewmodel

import android.support.v7.widget.GridLayoutManager
import com.google.gson.Gson
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.dorrivik.xigangdachaoshi.app.base.BaseViewModel
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleCompose
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleObserverInterface
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.async
import com.dorrivik.xigangdachaoshi.app.ui.mine.adapter.IntegralDetailAdapter
import com.dorrivik.xigangdachaoshi.app.ui.mine.model.DataListModel
import com.dorrivik.xigangdachaoshi.app.ui.mine.model.MineModel
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil
import com.dorrivik.xigangdachaoshi.databinding.ActivityIntegralDetailBinding
import io.reactivex.functions.Consumer

/**
 * 积分明细
 */
class IntegralDetailViewModel : BaseViewModel(){

    var adapter: IntegralDetailAdapter? = null
    /**
     * Page count from the last response; starting at 1 means paging stops if load-more fires
     * before any reply.
     */
    var totalPage = 1
    var list = ArrayList<DataListModel>()
    var page = 1
    /**
     * Must be set before init; while null, every view call here is skipped by the safe calls,
     * though the request is still sent.
     */
    var bind: ActivityIntegralDetailBinding? = null

    //============方法===========================================================================

    fun init() {
        bind?.xRecyclerView?.setRefreshProgressStyle(22)
        bind?.xRecyclerView?.setLoadingMoreProgressStyle(4)
        bind?.xRecyclerView?.defaultRefreshHeaderView?.setRefreshTimeVisible(true)
        bind?.xRecyclerView?.layoutManager = GridLayoutManager(activity, 1)

        bind?.xRecyclerView?.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {
                // Turning load-more back on undoes the disabling done in onLoadMore once the last
                // page was reached.
                bind?.xRecyclerView?.setLoadingMoreEnabled(true)
                page = 1
                getList_2()
            }

            override fun onLoadMore() {
                // Example: with totalPage 3, load-more moves page to 2, then 3; the next one finds
                // 3 >= 3 and disables loading without a request.
                if (page >= totalPage) {
                    bind?.xRecyclerView?.setLoadingMoreEnabled(false)
                } else {
                    ++page
                    getList_2()
                }
            }
        })

        adapter = IntegralDetailAdapter(activity, list)
        adapter?.setOnItemClickListener { position ->

        }
        bind?.xRecyclerView?.adapter = adapter
        getList_2()
    }

    fun getList_2() {
        val hashMap = HashMap<String, Any?>()
        hashMap["cmd"] = "integralMingxiList"
        hashMap["uid"] = StaticUtil.uid
        // page is read when the request is built, so the listeners change it before calling this.
        hashMap["nowPage"] = page.toString()

        retrofit.getData(Gson().toJson(hashMap)).async().compose(SingleCompose.compose(object : SingleObserverInterface {
            override fun onSuccess(response: String) {
                val result = Gson().fromJson<MineModel>(response, MineModel::class.java)
                totalPage = Integer.parseInt(result.totalPage)

                bind?.xRecyclerView?.refreshComplete()
                bind?.xRecyclerView?.loadMoreComplete()

                // Page 1 replaces the whole list so a refresh drops stale rows; later pages
                // append.
                if (page == 1) {
                    list.clear()
                }
                list.addAll(result.dataList)

                adapter?.notifyDataSetChanged()
            }
        },activity)).subscribe(Consumer {
            // Indicators are closed in both consumers so they stop spinning whatever the outcome.
            bind?.xRecyclerView?.refreshComplete()
            bind?.xRecyclerView?.loadMoreComplete()
        }, Consumer {
            // A failed page is asked for again by the next load-more.
            if (page > 1) page--
            bind?.xRecyclerView?.refreshComplete()
            bind?.xRecyclerView?.loadMoreComplete()
        })


    }



}
