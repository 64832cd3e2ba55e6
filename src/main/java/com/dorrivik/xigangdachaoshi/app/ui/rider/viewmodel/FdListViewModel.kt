/*
 * Runs a paged list, fetched with the punishRecordList command, in a pull-to-refresh
 * XRecyclerView. init prepares the view, routes refresh and load-more into getList, binds an
 * adapter to the shared list and loads the first page. Each response sets the total page count,
 * and the list is cleared for page 1 or extended otherwise before the adapter is notified. The
 * page counters are shared between the loading listener and the response callbacks, and bind has
 * to be assigned before init.
 */
package com.dorrivik.xigangdachaoshi.app.ui.rider.viewmodel

import android.support.v7.widget.GridLayoutManager

import com.google.gson.Gson
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.dorrivik.xigangdachaoshi.app.base.BaseViewModel
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleCompose
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleObserverInterface
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.async
import com.dorrivik.xigangdachaoshi.app.ui.rider.adapter.FdListAdapter
import com.dorrivik.xigangdachaoshi.app.ui.rider.model.DataListModel
import com.dorrivik.xigangdachaoshi.app.ui.rider.model.RiderModel
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil
import com.dorrivik.xigangdachaoshi.app.util.ToastUtil
import com.dorrivik.xigangdachaoshi.databinding.ActivityFdListBinding

import io.reactivex.functions.Consumer

import java.util.ArrayList

class FdListViewModel : BaseViewModel() {
    /**
     * Every view call goes through this, so each one is a no-op until it is assigned.
     */
    var bind: ActivityFdListBinding? = null

    var adapter: FdListAdapter? = null

    /**
     * Page number sent as nowPage, starting at 1.
     */
    var page = 1
    /**
     * Compared against page in onLoadMore; only a successful response updates it.
     */
    var totalPage = 1
    /**
     * The adapter is built over this list; it is modified only on success, followed by
     * notifyDataSetChanged.
     */
    var list: ArrayList<DataListModel> = ArrayList()

    fun init() {
        bind?.xRecyclerView?.refreshProgressStyle = 22
        bind?.xRecyclerView?.loadingMoreProgressStyle = 4
        bind?.xRecyclerView?.defaultRefreshHeaderView?.setRefreshTimeVisible(true)
        bind?.xRecyclerView?.layoutManager = GridLayoutManager(getActivity(), 1)//创建布局管理器
        bind?.xRecyclerView?.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {
                // Load-more may have been disabled at the last page, so refresh turns it back on
                // before reloading page 1.
                bind?.xRecyclerView?.setLoadingMoreEnabled(true)
                page = 1
                getList()
            }

            override fun onLoadMore() {
                // For example, page 2 with totalPage 2 disables further loading, while page 1 with
                // totalPage 2 advances to page 2 and fetches it.
                if (page >= totalPage) {
                    bind?.xRecyclerView?.setLoadingMoreEnabled(false)
                    return
                }
                page++
                getList()
            }
        })

        adapter = FdListAdapter(getActivity(), list)
        adapter?.setOnItemClickListener(object : FdListAdapter.OnItemClickListener {
            override fun OnItemClick(position: Int) {
                // The snackbar text is just the item's position number.
                ToastUtil.showTopSnackBar(getActivity(), position.toString())
            }
        })
        bind?.xRecyclerView?.adapter = adapter

        getList()
    }

    fun getList() {
        val param = java.util.HashMap<String, String>()
        param["cmd"] = "punishRecordList"
        param["uid"] = StaticUtil.uid
        param["nowPage"] = page.toString()

        getRetrofit()
                .getData(Gson().toJson(param))
                .async()
                .compose(SingleCompose.compose(object : SingleObserverInterface {
                    override fun onSuccess(response: String) {
                        val model = Gson().fromJson<RiderModel>(response, RiderModel::class.java)
                        // A null or non-numeric value makes Integer.parseInt throw here.
                        totalPage = Integer.parseInt(model.totalPage)
                        bind?.xRecyclerView?.refreshComplete()
                        bind?.xRecyclerView?.loadMoreComplete()
                        // Refresh and the first load replace the contents; every later page is
                        // appended.
                        if (page == 1) {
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
