/*
 * Drives a paged list, fetched with the riderEvalList command, inside a pull-to-refresh
 * XRecyclerView. init sets up the view, connects refresh and load-more to getList, attaches an
 * adapter over the shared list and requests the first page. getList sends the current page number
 * as JSON and, on success, records the page count and either replaces or extends the list. page
 * and totalPage are the state shared by the loading listener and the response handlers, and bind
 * must be set before init.
 */
package com.dorrivik.xigangdachaoshi.app.ui.rider.viewmodel

import android.support.v7.widget.GridLayoutManager

import com.google.gson.Gson
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.dorrivik.xigangdachaoshi.app.base.BaseViewModel
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleCompose
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleObserverInterface
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.async
import com.dorrivik.xigangdachaoshi.app.ui.rider.adapter.EvaluateListAdapter
import com.dorrivik.xigangdachaoshi.app.ui.rider.model.DataListModel
import com.dorrivik.xigangdachaoshi.app.ui.rider.model.RiderModel
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil
import com.dorrivik.xigangdachaoshi.app.util.ToastUtil
import com.dorrivik.xigangdachaoshi.databinding.ActivityEvaluateListBinding

import io.reactivex.functions.Consumer

import java.util.ArrayList

class EvaluateListViewModel: BaseViewModel(){
    /**
     * Assign before init; while it is null, every view call below is silently skipped.
     */
    var bind: ActivityEvaluateListBinding? = null

    var adapter: EvaluateListAdapter? = null

    /**
     * 1-based page that getList requests, changed by refresh, load-more and the error handler.
     */
    var page = 1
    /**
     * Stays 1 until a response arrives, so load-more stops after the first page until then.
     */
    var totalPage = 1
    /**
     * Handed to the adapter and changed only in getList's success path, each change followed by
     * notifyDataSetChanged.
     */
    var list: ArrayList<DataListModel> = ArrayList()

    fun init(){
        bind?.xRecyclerView?.refreshProgressStyle = 22
        bind?.xRecyclerView?.loadingMoreProgressStyle = 4
        bind?.xRecyclerView?.defaultRefreshHeaderView?.setRefreshTimeVisible(true)
        bind?.xRecyclerView?.layoutManager = GridLayoutManager(getActivity(), 1)//创建布局管理器
        bind?.xRecyclerView?.setLoadingListener(object : XRecyclerView.LoadingListener {
            // Re-enables load-more, which onLoadMore turns off at the last page, and restarts at
            // page 1 so the success handler clears the list.
            override fun onRefresh() {
                bind?.xRecyclerView?.setLoadingMoreEnabled(true)
                page = 1
                getList()
            }

            override fun onLoadMore() {
                // With page 3 of 3, loading stops here; with page 2 of 3, page becomes 3 and that
                // page is fetched.
                if (page >= totalPage) {
                    bind?.xRecyclerView?.setLoadingMoreEnabled(false)
                    return
                }
                page++
                getList()
            }
        })

        adapter = EvaluateListAdapter(getActivity(), list)
        adapter?.setOnItemClickListener(object : EvaluateListAdapter.OnItemClickListener {
            override fun OnItemClick(position: Int) {
                // Shows only the tapped position index.
                ToastUtil.showTopSnackBar(getActivity(), position.toString())
            }
        })
        bind?.xRecyclerView?.adapter = adapter

        getList()
    }

    fun getList(){
        val param = java.util.HashMap<String, String>()
        param["cmd"] = "riderEvalList"
        param["uid"] = StaticUtil.uid
        param["nowPage"] = page.toString()

        getRetrofit()
                .getData(Gson().toJson(param))
                .async()
                .compose(SingleCompose.compose(object : SingleObserverInterface {
                    override fun onSuccess(response: String) {
                        // Integer.parseInt throws for a null or non-numeric totalPage.
                        val model = Gson().fromJson<RiderModel>(response, RiderModel::class.java)
                        totalPage = Integer.parseInt(model.totalPage)
                        bind?.xRecyclerView?.refreshComplete()
                        bind?.xRecyclerView?.loadMoreComplete()
                        // Page 1 replaces the contents on first load or refresh; later pages
                        // append.
                        if(page == 1){
                            list.clear()
                        }
                        list.addAll(model.dataList)
                        adapter?.notifyDataSetChanged()
                    }
                }, getActivity()))
                .subscribe(Consumer<String> {
                    bind?.xRecyclerView?.refreshComplete()
                    bind?.xRecyclerView?.loadMoreComplete()
                }, Consumer<Throwable> {
                    // A failed page is asked for again by the next load-more.
                    if (page > 1) page--
                    bind?.xRecyclerView?.refreshComplete()
                    bind?.xRecyclerView?.loadMoreComplete()
                })
    }

}
