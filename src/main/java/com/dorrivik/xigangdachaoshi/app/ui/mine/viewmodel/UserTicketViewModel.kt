/*
 * Shows the user's coupons in a paged, pull-to-refresh list, or, when flag is 0, lists coupons
 * usable for an amount so one can be picked. init sets up the XRecyclerView, wires refresh and
 * load-more to page and getTicketList, and attaches the adapter. getTicketList then fetches and
 * either replaces or appends to list. list is shared by reference with the adapter and is changed
 * in place before notifyDataSetChanged. bind, activity, flag and couponId must be set before init,
 * because init builds the adapter and issues the first fetch.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine.viewmodel

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.google.gson.Gson
import com.dorrivik.xigangdachaoshi.MyApplication
import com.dorrivik.xigangdachaoshi.app.base.BaseViewModel
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleCompose
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleObserverInterface
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.async
import com.dorrivik.xigangdachaoshi.app.ui.MainActivity
import com.dorrivik.xigangdachaoshi.app.ui.mine.adapter.UserTicketAdapter
import com.dorrivik.xigangdachaoshi.app.ui.mine.model.DataListModel
import com.dorrivik.xigangdachaoshi.app.ui.mine.model.MineModel
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil
import com.dorrivik.xigangdachaoshi.app.util.StringUtil
import com.dorrivik.xigangdachaoshi.databinding.ActivityXrecyclerviewBinding
import io.reactivex.functions.Consumer

class UserTicketViewModel : BaseViewModel() {

    var bind: ActivityXrecyclerviewBinding? = null
    var adapter: UserTicketAdapter? = null
    /**
     * 1-based page number; refresh resets it to 1 and load-more advances it.
     */
    var page = 1
    /**
     * Overwritten from each response; load-more stops once page reaches it.
     */
    var totalPage = 1
    /**
     * Read by the adapter once in init and compared against tapped items in picker mode.
     */
    var couponId = ""//优惠券ID

    /**
     * 0 selects picker mode, which changes both the request and the click behavior; any other
     * value, including the default -1, means browsing.
     */
    var flag = -1

    /**
     * The same instance is handed to the adapter, so it is cleared and refilled, never reassigned.
     */
    var list = java.util.ArrayList<DataListModel>()

    fun init() {
        bind?.xRecyclerView?.setRefreshProgressStyle(22);//设置下拉刷新箭头
        bind?.xRecyclerView?.setLoadingMoreProgressStyle(4);//设置加载更多箭头
        bind?.xRecyclerView?.defaultRefreshHeaderView?.setRefreshTimeVisible(true)
        bind?.xRecyclerView?.layoutManager = GridLayoutManager(activity, 1)
        //监听下拉和上拉状态
        bind?.xRecyclerView?.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {
                // Re-enables load-more, because reaching the last page switches it off.
                bind?.xRecyclerView?.setLoadingMoreEnabled(true)
                page = 1
                getTicketList()
            }

            override fun onLoadMore() {
                // E.g. with totalPage 3, page 3 disables load-more without a request, while page 2
                // becomes 3 and fetches.
                if (page >= totalPage) {
                    bind?.xRecyclerView?.setLoadingMoreEnabled(false)
                    return
                }
                page++
                getTicketList()
            }
        })

        adapter = UserTicketAdapter(activity, list, couponId)
        adapter?.setOnItemClickListener(object : UserTicketAdapter.OnItemClickListener {
            override fun OnItemClick(pos: Int) {
                if (flag == 0) {
                    // Tapping the coupon that is already selected returns an intent with no extra;
                    // any other tap returns the tapped item under "coupon", both with result code
                    // 0.
                    if (!StringUtil.isEmpty(couponId) && couponId == list[pos].id) {
                        val intent = Intent()
                        activity?.setResult(0, intent)
                        activity?.finish()
                    } else {
                        val intent = Intent()
                        intent.putExtra("coupon", list[pos])
                        activity?.setResult(0, intent)
                        activity?.finish()
                    }
                } else {
                    // Outside picker mode any tap closes this screen and opens MainActivity with
                    // cmd set to "shouye".
                    activity!!.finish()
                    val bundle = Bundle()
                    bundle.putString("cmd", "shouye")
                    MyApplication.openActivity(activity, MainActivity::class.java, bundle)
                }
            }
        })
        bind?.xRecyclerView?.adapter = adapter
        getTicketList()
    }

    @SuppressLint("CheckResult")
    fun getTicketList() {
        val map = HashMap<String, String>()
        map["cmd"] = "myCouponList"
        map["uid"] = StaticUtil.uid
        map["nowPage"] = "" + page
        // Browsing sends myCouponList with uid and nowPage; picking sends findAvailableCouponList
        // with uid and the activity's "money" extra, with no page field.
        retrofit.getData(if (flag != 0) {
            "{\"cmd\":\"myCouponList\",\"uid\":\"${StaticUtil.uid}\",\"nowPage\":\"${page}\"}"
        } else {
            "{\"cmd\":\"findAvailableCouponList\",\"uid\":\"${StaticUtil.uid}\",\"money\":\"${activity!!.intent.getStringExtra("money")}\"}"
        }).async()
                .compose(SingleCompose.compose(object : SingleObserverInterface {
                    override fun onSuccess(response: String) {
                        val mineModel = Gson().fromJson<MineModel>(response, MineModel::class.java)
                        // Re-read from each response, so the load-more limit follows the server's
                        // latest count.
                        totalPage = mineModel.totalPage.toInt()

                        // Both indicators are ended whichever gesture started the request.
                        bind?.xRecyclerView?.refreshComplete()
                        bind?.xRecyclerView?.loadMoreComplete()

                        // Page 1 replaces the contents and later pages append; e.g. a refresh
                        // clears 20 items and loads 10, then page 2 grows the list to 20.
                        if (page == 1) {
                            list.clear()
                        }
                        list.addAll(mineModel.dataList)

                        adapter?.notifyDataSetChanged()
                    }
                }, getActivity()))
                .subscribe(Consumer<String?> { bind?.xRecyclerView?.refreshComplete();bind?.xRecyclerView?.loadMoreComplete() }, io.reactivex.functions.Consumer<Throwable?> {
                    // A failed page is asked for again by the next load-more.
                    if (page > 1) page--
                    bind?.xRecyclerView?.refreshComplete();bind?.xRecyclerView?.loadMoreComplete()
                })
    }
}
