/*
 * Loads one order's details from the server and shows them in the bound order-detail layout.
 * getOrderDetail sends a JSON command carrying orderNum through retrofit and parses the reply as a
 * RiderModel. On success it attaches a goods adapter and fills the buyer, rider, price, payment
 * and timestamp views. bind and orderNum must be set before the call, and with bind null every
 * view write is silently skipped through safe calls.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine.viewmodel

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
import com.dorrivik.xigangdachaoshi.databinding.ActivityOrderDetailUserBinding
import io.reactivex.functions.Consumer

class UserOrderDetailViewModel : BaseViewModel() {

    /**
     * Nullable binding; each write below goes through a safe call, so a missing binding turns
     * updates into no-ops instead of crashes.
     */
    var bind: ActivityOrderDetailUserBinding? = null
    var adapter: OrderDetailGoodsAdapter? = null

    /**
     * Sent unchanged as the orderNum field of the request, so it must be assigned before
     * getOrderDetail runs.
     */
    var orderNum = ""
    var list = java.util.ArrayList<DataListModel>()

    fun getOrderDetail() {
        val map = HashMap<String, String>()
        map["cmd"] = "orderDetail"
        map["orderNum"] = orderNum
        // The request body is the map serialized by Gson, e.g.
        // {"cmd":"orderDetail","orderNum":"A1"}; field order follows HashMap iteration and is not
        // fixed.
        retrofit.getData(Gson().toJson(map)).async()
                .compose(SingleCompose.compose(object : SingleObserverInterface {
                    override fun onSuccess(response: String) {
                        val riderModel = Gson().fromJson<RiderModel>(response, RiderModel::class.java)
                        // The goods adapter is created and attached only when dataList has items;
                        // otherwise the list view keeps whatever adapter it already had.
                        if (!ListUtil.isEmpty(riderModel.dataList)) {
                            adapter = OrderDetailGoodsAdapter(activity, riderModel.dataList)
                            bind?.lvGoods?.adapter = adapter
                        }
                        bind?.tvName?.text = riderModel.name
                        bind?.tvPhone?.text = riderModel.telephone
                        bind?.tvAddress?.text = riderModel.address
                        bind?.tvRiderName?.text = riderModel.riderName
                        // Unlike the rider name, the rider phone is shown behind a fixed label
                        // prefix.
                        bind?.tvRiderPhone?.text = "派单员：${riderModel.riderTele}"
                        bind?.tvRiderSendedTime?.text = riderModel.zhipaiTime

                        // StaticUtil.money is prepended to the raw freight value with no number
                        // formatting.
                        bind?.tvSendPrice?.text = StaticUtil.money + riderModel.freight

                        bind?.tvPrice?.text = StaticUtil.money + riderModel.payMoney
                        bind?.tvPayType?.text = riderModel.payMethod
                        bind?.tvLiuyan?.text = riderModel.remark

                        // The order number and each timestamp are written only when non-empty, so
                        // a missing value leaves the view's existing text rather than showing a
                        // bare label.
                        if (!StringUtil.isEmpty(riderModel.orderNum)) {
                            bind?.tvOrderNum?.text = "订单号：" + riderModel.orderNum
                        }
                        if (!StringUtil.isEmpty(riderModel.payTime)) {
                            bind?.tvPayTime?.text = "付款时间：" + riderModel.payTime
                        }
                        if (!StringUtil.isEmpty(riderModel.fahuoTime)) {
                            bind?.tvSendTime?.text = "发货时间：" + riderModel.fahuoTime
                        }
                        if (!StringUtil.isEmpty(riderModel.wanchengTime)) {
                            bind?.tvEndTime?.text = "完成时间：" + riderModel.wanchengTime
                        }
                    }
                }, getActivity())).subscribe(Consumer { }, Consumer { })
    }

}
