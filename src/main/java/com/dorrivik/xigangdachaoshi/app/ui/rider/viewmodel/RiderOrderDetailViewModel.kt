/*
 * Loads one order's details for the rider screen and writes them into the bound views. The caller
 * sets orderNum and bind before calling getOrderDetail. The request is a JSON map sent through
 * getRetrofit().getData. The response handler parses it into a RiderModel, fills the goods list
 * and text fields, and keeps the phone and area code in fields for later use.
 */
package com.dorrivik.xigangdachaoshi.app.ui.rider.viewmodel

import com.google.gson.Gson
import com.dorrivik.xigangdachaoshi.app.base.BaseViewModel
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleCompose
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleObserverInterface
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.async
import com.dorrivik.xigangdachaoshi.app.ui.rider.adapter.OrderDetailGoodsAdapter
import com.dorrivik.xigangdachaoshi.app.ui.rider.model.DataListModel
import com.dorrivik.xigangdachaoshi.app.ui.rider.model.RiderModel
import com.dorrivik.xigangdachaoshi.app.util.ListUtil
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil
import com.dorrivik.xigangdachaoshi.app.util.StringUtil
import com.dorrivik.xigangdachaoshi.databinding.ActivityOrderDetialRiderBinding

class RiderOrderDetailViewModel : BaseViewModel() {

    var list = ArrayList<DataListModel>()
    var orderNum = ""
    var areaCode = ""
    /**
     * Filled, together with areaCode, from the last successful response; both stay empty until
     * then.
     */
    var telephone = ""
    var adapter: OrderDetailGoodsAdapter? = null
    /**
     * Every view write goes through this with safe calls, so if it is still null when a response
     * arrives the data is parsed but nothing is shown.
     */
    var bind: ActivityOrderDetialRiderBinding? = null

    fun getOrderDetail() {

        val map = HashMap<String, String>()
        map["cmd"] = "orderDetail"
        map["orderNum"] = orderNum

        // The request body is a JSON object with cmd and orderNum keys; an empty orderNum is sent
        // as it is.
        getRetrofit().getData(Gson().toJson(map))
            .async()
            .compose(SingleCompose.compose(object : SingleObserverInterface {
                override fun onSuccess(response: String) {

                    val model = Gson().fromJson(response, RiderModel::class.java)

                    // With an empty goods list no adapter is made, so the list view keeps whatever
                    // adapter it had before.
                    if (!ListUtil.isEmpty(model.dataList)) {

                        adapter = OrderDetailGoodsAdapter(getActivity(), model.dataList)
                        bind?.lvGoods?.adapter = adapter
                    }

                    bind?.tvName?.text = model.name
                    telephone = model.telephone
                    areaCode = model.areaCode
                    bind?.tvPhone?.text = model.telephone
                    bind?.tvAddress?.text = model.address
                    bind?.tvSendPrice?.text = StaticUtil.money + model.freight
                    bind?.tvPrice?.text = StaticUtil.money + model.payMoney
                    bind?.tvPayType?.text = model.payMethod
                    bind?.tvLiuyan?.text = model.remark

                    // Each labelled field is written only when the value is present; otherwise the
                    // view keeps its previous text.
                    if (!StringUtil.isEmpty(model.orderNum)) {

                        bind?.tvOrderNum?.text = "订单号：" + model.orderNum
                    }

                    if (!StringUtil.isEmpty(model.payTime)) {

                        bind?.tvPayTime?.text = "付款时间：" + model.payTime
                    }

                    if (!StringUtil.isEmpty(model.fahuoTime)) {

                        bind?.tvSendTime?.text = "开始配送：" + model.fahuoTime
                    }

                    if (!StringUtil.isEmpty(model.wanchengTime)) {

                        bind?.tvEndTime?.text = "确认送达：" + model.wanchengTime
                    }
                }


            }, getActivity()))
            .subscribe({

            }, {

            })
    }
}
