/*
 * Runs a cancel-order screen. init builds a reason list adapter on the bound list view, records
 * the id of the tapped reason, then fetches type-0 reasons and appends them to the shared list.
 * cancelOrder sends the order id and chosen reasonId. On success it shows a snackbar, posts a
 * DoOrderModel event and closes the activity. bind and activity must be set before init, and id
 * before cancelOrder.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine.viewmodel

import com.google.gson.Gson
import com.dorrivik.xigangdachaoshi.app.base.BaseViewModel
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleCompose
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleObserverInterface
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.async
import com.dorrivik.xigangdachaoshi.app.ui.mine.adapter.ReasonAdapter
import com.dorrivik.xigangdachaoshi.app.ui.mine.model.DataListModel
import com.dorrivik.xigangdachaoshi.app.ui.mine.model.DoOrderModel
import com.dorrivik.xigangdachaoshi.app.ui.mine.model.MineModel
import com.dorrivik.xigangdachaoshi.app.util.ToastUtil
import com.dorrivik.xigangdachaoshi.databinding.ActivityCancleOrderBinding

import org.greenrobot.eventbus.EventBus

class CancelOrderViewModel : BaseViewModel() {
    var bind: ActivityCancleOrderBinding? = null
    var adapter: ReasonAdapter? = null
    /**
     * The adapter holds this same list, so appending to it and then notifying the adapter
     * refreshes the view.
     */
    var list = ArrayList<DataListModel>()
    var id = "" //订单id
    var reasonId = ""

    fun init() {
        adapter = ReasonAdapter(activity, list)
        bind?.lvReason?.adapter = adapter

        //选项监听
        bind?.lvReason?.setOnItemClickListener { parent, view, position, id ->
            adapter?.setChoose(position)

            // The position indexes the list that backs the adapter, so it picks the reason that
            // was drawn.
            reasonId = list[position].id
        }

        getList_2()
    }

    /**
     * 原因列表
     * */
    fun getList_2() {
        val map = HashMap<String, String>()
        map["cmd"] = "reasonList"
        map["type"] = "0"  //类型（0：取消订单）

        // The map goes out as one JSON string, and results reach the observer passed to
        // SingleCompose.compose, while the subscribe lambdas do nothing.
        retrofit.getData(Gson().toJson(map)).async().compose(SingleCompose.compose(object : SingleObserverInterface {
            override fun onSuccess(response: String) {
                val model = Gson().fromJson(response, MineModel::class.java)

                // Each call appends, so calling this again adds the reasons a second time.
                list.addAll(model.dataList)

                adapter?.notifyDataSetChanged()
            }
        }, activity)).subscribe({}, {})
    }

    /**
     * 取消订单
     * */
    fun cancelOrder() {
        val map = HashMap<String, String>()
        map["cmd"] = "cancelOrder"
        map["id"] = id
        map["reasonId"] = reasonId

        retrofit.getData(Gson().toJson(map)).async().compose(SingleCompose.compose(object : SingleObserverInterface {
            override fun onSuccess(response: String) {
                val model = Gson().fromJson(response, MineModel::class.java)

                ToastUtil.showTopSnackBar(activity, "取消成功！")

                // Lets EventBus subscribers react to the cancelled order before this screen
                // closes.
                EventBus.getDefault().post(DoOrderModel())

                activity?.finish()
            }
        }, activity)).subscribe({}, {})
    }
}
