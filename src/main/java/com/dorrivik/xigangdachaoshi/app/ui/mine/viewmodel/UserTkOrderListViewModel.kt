/*
 * Shows the user's refund orders as a paged list with pull-to-refresh and load-more, and opens the
 * detail screen for a tapped row. init must run once, after bind, activity and fragment are set.
 * It configures the XRecyclerView, wires the paging listener, builds the adapter over the shared
 * list and loads page 1. getList_2 requests the current page, and its onSuccess replaces or
 * appends rows. The listener and the network callbacks share page, totalPage and list.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine.viewmodel

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import com.google.gson.Gson
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.dorrivik.xigangdachaoshi.MyApplication
import com.dorrivik.xigangdachaoshi.app.base.BaseViewModel
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleCompose
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleObserverInterface
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.async
import com.dorrivik.xigangdachaoshi.app.ui.mine.UserTkOrderDetailActivity
import com.dorrivik.xigangdachaoshi.app.ui.mine.adapter.TkOrderListAdapter
import com.dorrivik.xigangdachaoshi.app.ui.mine.model.DataListModel
import com.dorrivik.xigangdachaoshi.app.ui.mine.model.MineModel
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil
import com.dorrivik.xigangdachaoshi.databinding.ActivityXrecyclerviewBinding
import io.reactivex.functions.Consumer

class UserTkOrderListViewModel : BaseViewModel(){
    var adapter: TkOrderListAdapter? = null
    /**
     * Changed in place with clear and addAll rather than replaced, so the adapter built in init
     * keeps showing it.
     */
    var list:ArrayList<DataListModel> = arrayListOf()
    /**
     * The page number sent as nowPage; totalPage comes from the last reply and starts at 1, so
     * load-more before any reply stops at once.
     */
    var page = 1
    var totalPage = 1

    var bind : ActivityXrecyclerviewBinding? = null

    fun init(){

        // XRecyclerView progress style ids for refresh and load-more indicators
        bind?.xRecyclerView?.setRefreshProgressStyle(22)
        bind?.xRecyclerView?.setLoadingMoreProgressStyle(4)
        bind?.xRecyclerView?.defaultRefreshHeaderView?.setRefreshTimeVisible(true)
        bind?.xRecyclerView?.layoutManager = GridLayoutManager(fragment?.context, 1)
        bind?.xRecyclerView?.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {
                // Refresh clears the no-more flag set at the last page and restarts from page 1.
                // Old rows stay visible until the page-1 reply clears them.
                bind?.xRecyclerView?.setNoMore(false)
                page = 1
                getList_2()
            }

            override fun onLoadMore() {
                // With totalPage 3, load-more on page 3 sets no-more and sends nothing; on page 2
                // it moves to 3 and fetches.
                if (page >= totalPage) {

                    bind?.xRecyclerView?.setNoMore(true)

                    return
                }
                page++
                getList_2()
            }
        })

        adapter = TkOrderListAdapter(activity,list)
        adapter?.setOnItemClickListener(object : TkOrderListAdapter.OnItemClickListener{
            override fun OnItemClick(position: Int) {
                val  bundle = Bundle()
                // The tapped row's refundId is passed as the "refundId" extra that the detail
                // screen reads.
                bundle.putString("refundId",list[position].refundId)
                MyApplication.openActivity(activity,UserTkOrderDetailActivity::class.java,bundle)
            }
        })

        bind?.xRecyclerView?.adapter = adapter

        getList_2()

    }

    fun getList_2(){
        val map = HashMap<String,String>()
        map["cmd"] = "refundOrderList"
        map["uid"] = StaticUtil.uid
        map["nowPage"] = page.toString()
        val json = Gson().toJson(map)
        retrofit.getData(json)
                .async()
                .compose(SingleCompose.compose(object : SingleObserverInterface{
                    override fun onSuccess(response: String) {
                        val mineModel = Gson().fromJson(response,MineModel::class.java)
                        // toInt throws NumberFormatException if totalPage is not a number.
                        totalPage = mineModel.totalPage.toInt()
                        // Both indicators are ended because the callback does not know whether
                        // refresh or load-more started the request.
                        bind?.xRecyclerView?.refreshComplete()
                        bind?.xRecyclerView?.loadMoreComplete()

                        // Page 1 replaces the rows, and later pages append, e.g. page 2's dataList
                        // goes after page 1's.
                        if (page == 1){
                            list.clear()
                        }
                        list.addAll(mineModel.dataList)
                        adapter?.notifyDataSetChanged()
                    }
                }, activity))
                .subscribe(Consumer {
                    bind?.xRecyclerView?.refreshComplete()
                    bind?.xRecyclerView?.loadMoreComplete()
                },Consumer {
                    // A failed page is asked for again by the next load-more.
                    if (page > 1) page--
                    bind?.xRecyclerView?.refreshComplete()
                    bind?.xRecyclerView?.loadMoreComplete()
                })
    }

}
