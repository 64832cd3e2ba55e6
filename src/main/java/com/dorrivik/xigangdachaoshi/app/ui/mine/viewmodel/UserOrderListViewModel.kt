/*
 * Drives a paged list of the user's orders in an XRecyclerView. init wires pull-to-refresh and
 * load-more, builds the adapter over the shared list, sets the item, left-button and right-button
 * handlers, then fetches the first page. getList_2 sends an "orderList" command for the current
 * type and page; on success it either replaces the list (page 1) or appends to it, and stores
 * totalPage and rate. Each click handler branches on the entry's status string to open a screen or
 * confirm receipt. fragment must be non-null before init runs, because getList_2 dereferences it
 * with !!.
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
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.bindLifeCycle
import com.dorrivik.xigangdachaoshi.app.ui.mine.ApplyTkActivity
import com.dorrivik.xigangdachaoshi.app.ui.mine.CancelOrderActivity
import com.dorrivik.xigangdachaoshi.app.ui.mine.EvaluateOrderActivity
import com.dorrivik.xigangdachaoshi.app.ui.mine.UserCommonOrderDetailActivity
import com.dorrivik.xigangdachaoshi.app.ui.mine.UserOrderDoneDetailActivity
import com.dorrivik.xigangdachaoshi.app.ui.mine.adapter.OrderListAdapter
import com.dorrivik.xigangdachaoshi.app.ui.mine.model.DataListModel
import com.dorrivik.xigangdachaoshi.app.ui.mine.model.DoOrderModel
import com.dorrivik.xigangdachaoshi.app.ui.mine.model.MineModel
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil
import com.dorrivik.xigangdachaoshi.app.dialog.YesOrNoDialog
import com.dorrivik.xigangdachaoshi.app.ui.shouye.activity.PayActivity
import com.dorrivik.xigangdachaoshi.databinding.LayoutXrecyclerviewBinding
import org.greenrobot.eventbus.EventBus

class UserOrderListViewModel : BaseViewModel() {

    /**
     * Every view call goes through ?., so while this is null all list UI updates are skipped.
     */
    var bind: LayoutXrecyclerviewBinding? = null
    var adapter: OrderListAdapter? = null
    /**
     * Passed to the adapter and only ever cleared or appended in place, never reassigned, so the
     * adapter and the click handlers index the same entries.
     */
    var list: ArrayList<DataListModel> = arrayListOf()
    /**
     * One-based page number sent as nowPage; totalPage is taken from the latest response and caps
     * load-more.
     */
    var page = 1
    var totalPage = 1
    /**
     * Order filter sent with every list request; init overwrites the default.
     */
    var type: String = "0"
    /**
     * Taken from the latest list response and passed to PayActivity when the user pays an order
     * with status "0".
     */
    var rate: String = ""

    fun init(type: String) {
        this.type = type
        bind?.xRecyclerView?.apply {
            setRefreshProgressStyle(22)
            setLoadingMoreProgressStyle(4)
            defaultRefreshHeaderView?.setRefreshTimeVisible(true)
            // A span count of 1 lays the orders out as a single column.
            layoutManager = GridLayoutManager(fragment?.context, 1)
            setLoadingListener(object : XRecyclerView.LoadingListener {
                override fun onRefresh() {
                    // Clearing the no-more flag lets load-more work again after the end was
                    // reached. Going back to page 1 makes the next response replace the list
                    // instead of appending.
                    bind?.xRecyclerView?.setNoMore(false)
                    page = 1
                    getList_2()
                }

                override fun onLoadMore() {
                    // With totalPage 3, load-more on page 3 only marks no-more and sends no
                    // request; on page 2 it moves to page 3 and fetches.
                    if (page >= totalPage) {
                        bind?.xRecyclerView?.setNoMore(true)
                        return
                    }
                    page++
                    getList_2()
                }
            })
        }

        adapter =
            OrderListAdapter(
                fragment?.context,
                list
            )
        adapter?.setOnItemClickListener(object : OrderListAdapter.OnItemClickListener {
            // Statuses "0" to "3" open the common detail screen with orderId and orderNum. "4"
            // opens the done-detail screen with orderNum only. "5" opens it with orderId and tag
            // 1. Any other status does nothing.
            override fun OnItemClick(i: Int) {
                val bundle = Bundle()
                bundle.putString("orderNum", list[i].orderNum)
                when (list[i].status) {
                    "0" -> {
                        bundle.putString("orderId", list[i].orderId)
                        MyApplication.openActivity(
                            fragment?.context,
                            UserCommonOrderDetailActivity::class.java,
                            bundle
                        )
                    }
                    "1" -> {
                        bundle.putString("orderId", list[i].orderId)
                        MyApplication.openActivity(
                            fragment?.context,
                            UserCommonOrderDetailActivity::class.java,
                            bundle
                        )
                    }
                    "2" -> {
                        bundle.putString("orderId", list[i].orderId)
                        MyApplication.openActivity(
                            fragment?.context,
                            UserCommonOrderDetailActivity::class.java,
                            bundle
                        )
                    }
                    "3" -> {
                        bundle.putString("orderId", list[i].orderId)
                        MyApplication.openActivity(
                            fragment?.context,
                            UserCommonOrderDetailActivity::class.java,
                            bundle
                        )
                    }
                    "4" -> {
                        MyApplication.openActivity(
                            fragment?.context,
                            UserOrderDoneDetailActivity::class.java,
                            bundle
                        )
                    }
                    "5" -> {
                        bundle.putString("orderId", list[i].orderId)
                        bundle.putInt("tag", 1)
                        MyApplication.openActivity(
                            fragment?.context,
                            UserOrderDoneDetailActivity::class.java,
                            bundle
                        )
                    }
                }
            }
        })
        adapter?.setOnLeftClickListener(object : OrderListAdapter.OnLeftClickListener {
            // Status "0" opens the cancel screen, with the order id under the key "id". Every
            // other status opens the common detail screen.
            override fun OnLeftClick(i: Int) {
                when (list[i].status) {
                    "0" -> {
                        val bundle = Bundle()
                        bundle.putString("id", list[i].orderId)
                        MyApplication.openActivity(
                            fragment?.context,
                            CancelOrderActivity::class.java,
                            bundle
                        )
                    }
                    else -> {
                        val bundle = Bundle()
                        bundle.putString("orderId", list[i].orderId)
                        bundle.putString("orderNum", list[i].orderNum)
                        MyApplication.openActivity(
                            fragment?.context,
                            UserCommonOrderDetailActivity::class.java,
                            bundle
                        )
                    }
                }
            }

        })
        adapter?.setOnRightClickListener(object : OrderListAdapter.OnRightClickListener {
            // "0" pays, with orderNum as num, payMoney and rate. "1" opens the refund screen with
            // the whole entry serialized. "2" asks to confirm receipt. "3" opens evaluation with
            // the rider's icon and name. Anything else opens the common detail screen.
            override fun OnRightClick(i: Int) {
                when (list[i].status) {
                    "0" -> {
                        val bundle = Bundle()
                        bundle.putString("num", list[i].orderNum)
                        bundle.putString("money", list[i].payMoney)
                        bundle.putString("rate", rate)
                        MyApplication.openActivity(fragment?.context, PayActivity::class.java, bundle)
                    }
                    "1" -> {
                        val bundle = Bundle()
                        bundle.putString("id", list[i].orderId)
                        bundle.putSerializable("data", list[i])
                        MyApplication.openActivity(fragment?.context, ApplyTkActivity::class.java, bundle)
                    }
                    "2" -> {
                        // The !! throws if the fragment or its context is null when the button is
                        // tapped.
                        YesOrNoDialog.showDialog(
                            fragment?.context!!, "确定收货？", "取消", "确定",
                            object : YesOrNoDialog.YesOrNoCallback {
                                override fun YesOrNo(yes: Boolean) {
                                    if (yes) {
                                        // The order is looked up only once the user answers yes,
                                        // not when the dialog opens.
                                        confirmShouhuo(list[i].orderId)
                                    }
                                }
                            })
                    }
                    "3" -> {
                        val bundle = Bundle()
                        bundle.putString("id", list[i].orderId)
                        bundle.putString("orderNum", list[i].orderNum)
                        bundle.putString("riderIcon", list[i].riderIcon)
                        bundle.putString("riderName", list[i].riderName)
                        MyApplication.openActivity(
                            fragment?.context,
                            EvaluateOrderActivity::class.java,
                            bundle
                        )
                    }
                    else -> {
                        val bundle = Bundle()
                        bundle.putString("orderId", list[i].orderId)
                        bundle.putString("orderNum", list[i].orderNum)
                        MyApplication.openActivity(
                            fragment?.context,
                            UserCommonOrderDetailActivity::class.java,
                            bundle
                        )
                    }
                }
            }
        })

        // The adapter is attached only after all three listeners are set.
        bind?.xRecyclerView?.adapter = adapter


        // Loads the first page as soon as init finishes.
        getList_2()
    }


    fun getList_2() {
        // The request is a flat JSON object of strings. uid comes from StaticUtil, and the page
        // goes out as nowPage.
        val hashMap = HashMap<String, String>()
        hashMap["cmd"] = "orderList"
        hashMap["uid"] = StaticUtil.uid
        hashMap["type"] = type
        hashMap["nowPage"] = page.toString()
        // async, then SingleCompose wraps onSuccess with the activity, then bindLifeCycle ties the
        // request to the fragment, then subscribe starts it.
        retrofit.getData(Gson().toJson(hashMap))
            .async()
            .compose(SingleCompose.compose(object : SingleObserverInterface {
                override fun onSuccess(response: String) {
                    val model = Gson().fromJson(response, MineModel::class.java)
                    // Must be stored before the next load-more check, which compares page against
                    // it.
                    totalPage = model.totalPage.toInt()
                    rate = model.rate
                    // Both indicators are stopped because the same call serves refresh and
                    // load-more; stopping the one that is not running is harmless.
                    bind?.xRecyclerView?.refreshComplete()
                    bind?.xRecyclerView?.loadMoreComplete()
                    // Page 1 replaces the contents and later pages append. For example, 10 items
                    // on page 1 plus 10 from page 2 give 20 rows.
                    if (page == 1) {
                        list.clear()
                    }
                    list.addAll(model.dataList)
                    adapter?.notifyDataSetChanged()
                    // When no orders come back, the recycler view is hidden rather than shown
                    // empty.
                    if (list.size == 0) {
                        bind?.xRecyclerView?.visibility = View.GONE
                    } else {
                        bind?.xRecyclerView?.visibility = View.VISIBLE
                    }
                }
            }, fragment?.activity))
            .bindLifeCycle(fragment!!)
            .subscribe({
                // Stops the indicators again once the request completes, whatever onSuccess did.
                bind?.xRecyclerView?.refreshComplete()
                bind?.xRecyclerView?.loadMoreComplete()
            }, {
                // A failed page is asked for again by the next load-more.
                if (page > 1) page--
                bind?.xRecyclerView?.refreshComplete()
                // Stops the indicators on failure as well, so a failed request does not leave a
                // spinner running.
                bind?.xRecyclerView?.loadMoreComplete()
            })

    }

    /**
     * Sends "confirmShouhuo" with the order id. On success it only posts a new DoOrderModel on the
     * default EventBus and leaves reloading to subscribers; this list is not refreshed here.
     */
    fun confirmShouhuo(id: String) {
        val hashMap = HashMap<String, String>()
        hashMap["cmd"] = "confirmShouhuo"
        hashMap["id"] = id
        retrofit.getData(Gson().toJson(hashMap))
            .async()
            .compose(SingleCompose.compose(object : SingleObserverInterface {
                override fun onSuccess(response: String) {
                    EventBus.getDefault().post(DoOrderModel())
                }
            }, fragment?.activity))
            .bindLifeCycle(fragment!!)
            .subscribe({}, {})
    }


}
