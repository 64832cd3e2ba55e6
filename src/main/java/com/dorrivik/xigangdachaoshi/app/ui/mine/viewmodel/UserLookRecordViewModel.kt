/*
 * Shows the user's browsing footprint as a paged XRecyclerView list and can clear it on the
 * server. init must run after bind is set: it styles the list, wires pull-to-refresh and load-more
 * to getList, attaches an adapter over the shared list and loads page 1. getList posts a JSON
 * command with the uid and page number, then replaces or appends the returned items.
 * clearFootprintList posts a clear command, empties the list and starts a refresh.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine.viewmodel

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.View

import com.google.gson.Gson
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.dorrivik.xigangdachaoshi.MyApplication
import com.dorrivik.xigangdachaoshi.app.base.BaseViewModel
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleCompose
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleObserverInterface
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.async
import com.dorrivik.xigangdachaoshi.app.ui.mine.adapter.UserLookRecordAdapter
import com.dorrivik.xigangdachaoshi.app.ui.mine.model.DataListModel
import com.dorrivik.xigangdachaoshi.app.ui.mine.model.MineModel
import com.dorrivik.xigangdachaoshi.app.ui.shouye.activity.CommodityDetailsActivity
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil
import com.dorrivik.xigangdachaoshi.app.util.StringUtil
import com.dorrivik.xigangdachaoshi.app.util.ToastUtil
import com.dorrivik.xigangdachaoshi.databinding.ActivityXrecyclerviewBinding

import io.reactivex.functions.Consumer

class UserLookRecordViewModel : BaseViewModel() {
    var bind: ActivityXrecyclerviewBinding? = null
    /**
     * The adapter holds this same instance, so it is only changed in place with clear and addAll,
     * never reassigned.
     */
    var list: ArrayList<DataListModel> = ArrayList()
    var adapter: UserLookRecordAdapter? = null
    /**
     * The 1-based page most recently requested; totalPage is overwritten from every successful
     * reply.
     */
    var page = 1
    var totalPage = 1

    fun init() {
        bind?.xRecyclerView?.setRefreshProgressStyle(22)
        bind?.xRecyclerView?.setLoadingMoreProgressStyle(4)
        bind?.xRecyclerView?.defaultRefreshHeaderView?.setRefreshTimeVisible(true)
        bind?.xRecyclerView?.layoutManager = GridLayoutManager(getActivity(),  1)

        bind?.xRecyclerView?.setLoadingListener(object: XRecyclerView.LoadingListener {
            override fun onRefresh() {
                // onLoadMore turns load-more off at the last page, so a refresh has to turn it
                // back on.
                bind?.xRecyclerView?.setLoadingMoreEnabled(true)
                page = 1
                getList()
            }

            override fun onLoadMore() {
                // With totalPage 3 and page 3, no request is sent and the footer stops offering
                // more.
                if (page >= totalPage) {
                    bind?.xRecyclerView?.setLoadingMoreEnabled(false)
                    return
                }
                // The page is raised before the request, and the error handler lowers it again if
                // the request fails.
                ++page
                getList()
            }
        })

        adapter = UserLookRecordAdapter(getActivity(), list)
        adapter?.setOnItemClickListener(object : UserLookRecordAdapter.OnItemClickListener {
            override fun OnItemClick(position: Int) {
                val bundle = Bundle()
                // If productId is empty, the details screen opens with a bundle that has no id.
                if (!StringUtil.isEmpty(list[position].productId)) {
                    bundle.putString("id", list[position].productId)
                }
                MyApplication.openActivity(getActivity(), CommodityDetailsActivity::class.java, bundle)
            }
        })
        bind?.xRecyclerView?.adapter = adapter
        getList()
    }

    fun getList() {
        var params = HashMap<String, String?>()
        params["cmd"] = "footprintList"
        params["uid"] = StaticUtil.uid
        params["nowPage"] = page.toString()

        retrofit.getData(Gson().toJson(params))
            .async()
            .compose(SingleCompose.compose(object :
                SingleObserverInterface {
                override fun onSuccess(jsonStr: String) {
                    var model: MineModel = Gson().fromJson<MineModel>(jsonStr, MineModel::class.java)
                    // The load-more limit follows the latest reply, so a change in page count
                    // takes effect on the next scroll.
                    totalPage = model.totalPage.toInt()
                    bind?.xRecyclerView?.refreshComplete()
                    bind?.xRecyclerView?.loadMoreComplete()
                    // Page 1 comes from init or a refresh, so the old items are dropped; higher
                    // pages append.
                    if (page == 1) {
                        list.clear()
                    }

                    list.addAll(model.dataList)
                    adapter?.notifyDataSetChanged()
                    // An empty result hides the whole list view instead of showing an empty list.
                    if (list.size == 0) {
                        bind?.xRecyclerView?.visibility = View.GONE
                    } else {
                        bind?.xRecyclerView?.visibility = View.VISIBLE
                    }
                }
            }, getActivity()))
            .subscribe(Consumer {
                    // Both subscribe callbacks end the refresh and load-more indicators, so
                    // neither stays spinning whatever the outcome.
                    bind?.xRecyclerView?.refreshComplete()
                    bind?.xRecyclerView?.loadMoreComplete()
            }, Consumer {
                    // A failed page is asked for again by the next load-more.
                    if (page > 1) page--
                    bind?.xRecyclerView?.refreshComplete()
                    bind?.xRecyclerView?.loadMoreComplete()
            })

    }

    fun clearFootprintList() {
        var params = HashMap<String, String?>()
        params["cmd"] = "clearFootprintList"
        params["uid"] = StaticUtil.uid

        retrofit.getData(Gson().toJson(params))
            .async()
            .compose(SingleCompose.compose(object :
                SingleObserverInterface {
                override fun onSuccess(jsonStr: String) {
                    ToastUtil.showTopSnackBar(getActivity(), "成功！")
                    // Clearing locally empties the screen at once; refresh() then fires the
                    // listener's onRefresh, which resets page to 1 and reloads.
                    list.clear()
                    adapter?.notifyDataSetChanged()
                    bind?.xRecyclerView?.refresh()
                }
            }, getActivity()))
            .subscribe(Consumer {

            }, Consumer {

            })

    }
}
