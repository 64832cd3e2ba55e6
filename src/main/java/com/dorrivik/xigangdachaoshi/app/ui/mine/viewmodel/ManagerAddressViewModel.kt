/*
 * Shows the user's saved addresses in a pull-to-refresh list and handles delete, set-default,
 * select and edit actions from each row. init configures the view, wires the adapter callbacks,
 * attaches the adapter and then loads the list. Delete and set-default send their command and, on
 * success, call refresh(), which fires onRefresh and reloads the whole list through getList_2.
 * flag decides whether tapping a row returns that address to the calling screen. page is never
 * changed here, so every load replaces the list.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine.viewmodel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager

import com.google.gson.Gson
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.dorrivik.xigangdachaoshi.MyApplication
import com.dorrivik.xigangdachaoshi.app.base.BaseViewModel
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleCompose
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleObserverInterface
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.async
import com.dorrivik.xigangdachaoshi.app.ui.mine.adapter.ManageAddressAdapter
import com.dorrivik.xigangdachaoshi.app.ui.mine.address.EditeAddressActivity
import com.dorrivik.xigangdachaoshi.app.ui.mine.model.DataListModel
import com.dorrivik.xigangdachaoshi.app.ui.mine.model.MineModel
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil
import com.dorrivik.xigangdachaoshi.databinding.ActivityManagerAddressBinding

import io.reactivex.functions.Consumer

class ManagerAddressViewModel : BaseViewModel() {
    var bind: ActivityManagerAddressBinding? = null

    var list = ArrayList<DataListModel>()
    var adapter: ManageAddressAdapter? = null
    /**
     * getList_2 clears the list only while this is 1; for example, page 2 would append the
     * response to the rows already shown.
     */
    var page = 1
    var totalPage = 1

    /**
     * Only the value 0 makes a row tap return the address; the default -1 leaves row taps with no
     * effect.
     */
    var flag = -1

    fun init() {
        bind?.xRecyclerView?.setRefreshProgressStyle(22)//设置下拉刷新Progress的样式
        bind?.xRecyclerView?.setLoadingMoreProgressStyle(4)//设置上拉加载更多Progress的样式
        bind?.xRecyclerView?.defaultRefreshHeaderView?.setRefreshTimeVisible(true)    //设置刷新view中的最后刷新的时间为可见状态

        // Paging is off, so the list reloads only through pull-to-refresh or refresh().
        bind?.xRecyclerView?.setLoadingMoreEnabled(false)//不显示加载更多

        bind?.xRecyclerView?.layoutManager = GridLayoutManager(getActivity() as Context, 1)//设置布局为1列

        // refresh() calls made after a delete or set-default also arrive here.
        bind?.xRecyclerView?.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {
                getList_2()
            }

            override fun onLoadMore() {
            }
        })

        adapter = ManageAddressAdapter(getActivity() as Context, list)

        adapter?.setOnDeleteClickListener(object : ManageAddressAdapter.OnDeleteClickListener {
            override fun onDeleteClickListener(pos: Int) {
                delAddress(pos)
            }
        })

        adapter?.setOnEditClickListener(object : ManageAddressAdapter.OnEditClickListener {
            // Row selection: with flag 0 the chosen entry goes back under "address" with RESULT_OK
            // and this screen closes.
            override fun onOtenClickListener(pos: Int) {
                if (flag == 0) {
                    val intent = Intent()
                    intent.putExtra("address", list[pos])
                    getActivity()?.let {
                        it.setResult(Activity.RESULT_OK, intent)
                        it.finish()
                    }
                }
            }

            override fun onEditClickListener(pos: Int) {
                val bundle = Bundle()
                // The row is sent under the key "data" and the edit screen is opened with request
                // code 1.
                bundle.putSerializable("data", list[pos])
                MyApplication.openActivityForResult(getActivity()!!, EditeAddressActivity::class.java, bundle, 1)
            }
        })

        adapter?.setOnSetDefaultClickListener(object : ManageAddressAdapter.OnSetDefaultClickListener {
            override fun onSetDefaultClickListener(pos: Int) {
                setDefaultAddr(pos)
            }
        })

        bind?.xRecyclerView?.adapter = adapter

        getList_2()
    }

    fun getList_2() {
        val map = HashMap<String, Any>()
        map["cmd"] = "addressList"
        // The list is fetched for the current user's uid.
        map["uid"] = StaticUtil.getUid()
        getRetrofit().getData(Gson().toJson(map)).async()
            .compose(SingleCompose.compose(object : SingleObserverInterface {
                override fun onSuccess(response: String) {
                    val model = Gson().fromJson(response, MineModel::class.java)
                    // Ends the pull-to-refresh indicator once the data has arrived.
                    bind?.xRecyclerView?.refreshComplete()
                    if (page == 1) {
                        list.clear()
                    }
                    list.addAll(model.dataList)

                    adapter?.notifyDataSetChanged()
                }
            }, getActivity()))
            .subscribe(Consumer {
                // The subscribe callbacks end the indicator again for both outcomes, so it also
                // stops when the request fails.
                bind?.xRecyclerView?.refreshComplete()
            }, Consumer {
                bind?.xRecyclerView?.refreshComplete()
            })
    }

    fun delAddress(pos: Int) {
        val map = HashMap<String, Any>()
        map["cmd"] = "delAddress"
        // The id is read from the row at pos when the tap happens; the row is not removed locally,
        // and the reload shows the server's list.
        map["id"] = list[pos].id
        getRetrofit().getData(Gson().toJson(map)).async()
            .compose(SingleCompose.compose(object : SingleObserverInterface {
                override fun onSuccess(response: String) {
                    bind?.xRecyclerView?.refresh()
                }
            }, getActivity()))
            .subscribe(Consumer {
                bind?.xRecyclerView?.refreshComplete()
            }, Consumer {
                bind?.xRecyclerView?.refreshComplete()
            })
    }

    fun setDefaultAddr(pos: Int) {
        val map = HashMap<String, Any>()
        map["cmd"] = "setDefaultAddr"
        // Same flow as delAddress: the server marks the default and the reload shows the change.
        map["id"] = list[pos].id
        getRetrofit().getData(Gson().toJson(map)).async()
            .compose(SingleCompose.compose(object : SingleObserverInterface {
                override fun onSuccess(response: String) {
                    bind?.xRecyclerView?.refresh()
                }
            }, getActivity()))
            .subscribe(Consumer {
                bind?.xRecyclerView?.refreshComplete()
            }, Consumer {
                bind?.xRecyclerView?.refreshComplete()
            })
    }

}
