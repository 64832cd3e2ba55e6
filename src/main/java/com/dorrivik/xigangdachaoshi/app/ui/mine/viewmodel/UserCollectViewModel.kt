/*
 * Shows a paged, pull-to-refresh list of either collected goods or shared items, and lets the user
 * open or delete entries. The type string picks which: "0" means collections and any other value
 * means shares. init must run after bind is set: it configures the XRecyclerView, builds the
 * adapter over list, wires item taps and delete taps, then loads page 1. getList, delCollection
 * and delShare each post a JSON command map through getRetrofit, and on success they change the
 * same list and refresh the adapter. page and totalPage decide whether another page may be
 * requested.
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
import com.dorrivik.xigangdachaoshi.app.dialog.YesOrNoDialog
import com.dorrivik.xigangdachaoshi.app.ui.mine.adapter.CollectGoodsAdapter
import com.dorrivik.xigangdachaoshi.app.ui.mine.model.DataListModel
import com.dorrivik.xigangdachaoshi.app.ui.mine.model.MineModel
import com.dorrivik.xigangdachaoshi.app.ui.shouye.activity.CommodityDetailsActivity
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil
import com.dorrivik.xigangdachaoshi.databinding.ActivityXrecyclerviewBinding
import io.reactivex.functions.Consumer

class UserCollectViewModel : BaseViewModel() {
    /**
     * Handed to the adapter and only cleared, appended to or shrunk here, so adapter positions
     * index straight into it.
     */
    var list: ArrayList<DataListModel> = ArrayList<DataListModel>()
    var adapter: CollectGoodsAdapter?=null
    var bind: ActivityXrecyclerviewBinding?=null
    /**
     * "0" selects the collection commands; any other value selects the share commands.
     */
    var type = "0"

    /**
     * One-based page sent as nowPage; totalPage is replaced by the server's value after each
     * successful load.
     */
    var page = 1
    var totalPage = 1

    fun init(type: String) {
        this@UserCollectViewModel.type = type

        // Each recycler call is guarded because bind may be null; even then init still builds the
        // adapter and requests page 1.
        if (bind?.xRecyclerView != null) {
            bind?.xRecyclerView?.setRefreshProgressStyle(22)//设置下拉刷新箭头
        }
        if (bind?.xRecyclerView != null) {
            bind?.xRecyclerView?.setLoadingMoreProgressStyle(4)//设置加载更多箭头
        }

        if (bind?.xRecyclerView != null) {
            bind?.xRecyclerView?.getDefaultRefreshHeaderView()?.setRefreshTimeVisible(true)
        }

        //设置recyclerview
        if (bind?.xRecyclerView != null) {
            bind?.xRecyclerView?.setLayoutManager(GridLayoutManager(getActivity(), 1))
        }
        if (bind?.xRecyclerView != null) {
            bind?.xRecyclerView?.setLoadingListener(object : XRecyclerView.LoadingListener {
                override fun onRefresh() {
                    bind?.xRecyclerView?.setLoadingMoreEnabled(true) // 否则下拉刷新后无法加载更多
                    // Resetting to page 1 makes getList clear the list before adding, so a refresh
                    // replaces rather than appends.
                    this@UserCollectViewModel.page = 1
                    getList( )
                }

                override fun onLoadMore() {
                    // With totalPage 3, page 3 disables load-more and sends no request; page 2
                    // becomes 3 and is fetched.
                    if (this@UserCollectViewModel.page >= totalPage) {
                        bind?.xRecyclerView?.setLoadingMoreEnabled(false)
                        return
                    } else {
                        ++this@UserCollectViewModel.page
                        getList( )
                    }
                }
            })
        }

        adapter = CollectGoodsAdapter(getActivity(), list)
        adapter?.setOnItemClickListener(object : CollectGoodsAdapter.OnItemClickListener {
            override fun OnItemClick(position: Int) {
                val bundle = Bundle()
                // The item's productId, not its id, is passed as the "id" extra for the detail
                // screen.
                bundle.putString("id", list[position].productId)
                MyApplication.openActivity(
                    getActivity(),
                    CommodityDetailsActivity::class.java,
                    bundle
                )
            }
        })

        adapter?.setOnDelClickListener(object : CollectGoodsAdapter.OnDelClickListener {
            override fun OnDelClickListener(position: Int) {
                YesOrNoDialog.showDialog(
                    getActivity()!!,
                    "确定删除?",
                    "取消",
                    "确定",
                    object : YesOrNoDialog.YesOrNoCallback {
                        override fun YesOrNo(isOK: Boolean) {
                            if (isOK) {
                                // type is read when the user confirms, so it follows the field's
                                // current value.
                                if (type.equals("0")) {
                                    delCollection(position)
                                } else {
                                    delShare(position)
                                }
                            }
                        }
                    })
            }
        })

        bind?.xRecyclerView?.setAdapter(adapter)

        getList()
    }


    fun getList() {
        val map = HashMap<String, String>()
        if (type.equals("0")) {
            map.put("cmd", "collectionList")
        } else {
            map.put("cmd", "myShareList")
        }
        map.put("uid", StaticUtil.uid)
        map.put("nowPage", page.toString())
        // The body is the map serialized by Gson, holding keys cmd, uid and nowPage with string
        // values.
        getRetrofit().getData(Gson().toJson(map)).async().compose(
            SingleCompose.compose(
                object : SingleObserverInterface {
                    override fun onSuccess(response: String) {
                        val model = Gson().fromJson(response, MineModel::class.java)
                        // A non-numeric totalPage makes parseInt throw NumberFormatException
                        // before the list is touched.
                        totalPage = Integer.parseInt(model.totalPage)
                        bind?.xRecyclerView?.refreshComplete()
                        bind?.xRecyclerView?.loadMoreComplete()
                        // Page 1 replaces the contents; later pages append, so positions of
                        // earlier items stay unchanged.
                        if (page == 1)
                            list.clear()
                        list.addAll(model.dataList)
                        adapter?.notifyDataSetChanged()
                        // An empty result hides the whole recycler view instead of showing an
                        // empty list.
                        if (list.size == 0)
                            bind?.xRecyclerView?.visibility = View.GONE
                        else
                            bind?.xRecyclerView?.visibility = View.VISIBLE
                    }
                }, getActivity()
            )
        ).subscribe(Consumer {
            // Both the success and error consumers stop the refresh and load-more indicators.
            bind?.xRecyclerView?.refreshComplete()
            bind?.xRecyclerView?.loadMoreComplete()
        }, Consumer {
            bind?.xRecyclerView?.refreshComplete()
            bind?.xRecyclerView?.loadMoreComplete()
        })
    }

    internal fun delCollection(position: Int) {
        val map = HashMap<String, String>()
        map.put("cmd", "delCollection")
        // The record's id, not productId, names what to delete; the same position is later passed
        // to removeAt on success.
        map.put("id", list[position].id)
        getRetrofit().getData(Gson().toJson(map)).async().compose(
            SingleCompose.compose(
                object : SingleObserverInterface {
                    override fun onSuccess(response: String) {
                        // Removal assumes the list has not shifted since the request was sent; a
                        // refresh in between could leave another item at this position.
                        list.removeAt(position)
                        adapter?.notifyDataSetChanged()
                    }
                }, getActivity()
            )
        ).subscribe(Consumer {}, Consumer {})
    }

    /**
     * Same flow as delCollection, but sends the delShare command for the share list.
     */
    internal fun delShare(position: Int) {
        val map = HashMap<String, String>()
        map.put("cmd", "delShare")
        map.put("id", list[position].id)
        getRetrofit().getData(Gson().toJson(map)).async().compose(
            SingleCompose.compose(
                object : SingleObserverInterface {
                    override fun onSuccess(response: String) {
                        list.removeAt(position)
                        adapter?.notifyDataSetChanged()
                    }
                }, getActivity()
            )
        ).subscribe(Consumer {}, Consumer {})
    }

}
