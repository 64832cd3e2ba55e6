/*
 * Loads one refund order by refundId and fills the refund-detail screen from the server reply. The
 * caller must set refundId and bind before calling getOrderDetail. The method sends a JSON command
 * map through retrofit.getData, which runs via async and SingleCompose. Its onSuccess parses the
 * reply into a RiderModel and writes straight to the bound views. The subscribe handlers are
 * empty, so all screen updates happen inside onSuccess.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine.viewmodel

import com.google.gson.Gson
import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseViewModel
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleCompose
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleObserverInterface
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.async
import com.dorrivik.xigangdachaoshi.app.ui.mine.adapter.ImageAdapter
import com.dorrivik.xigangdachaoshi.app.ui.rider.adapter.OrderDetailGoodsAdapter
import com.dorrivik.xigangdachaoshi.app.ui.rider.model.DataListModel
import com.dorrivik.xigangdachaoshi.app.ui.rider.model.RiderModel
import com.dorrivik.xigangdachaoshi.app.util.ListUtil
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil
import com.dorrivik.xigangdachaoshi.app.util.StringUtil
import com.dorrivik.xigangdachaoshi.databinding.ActivityOrderDetialTkBinding

class UserTkOrderDetailViewModel : BaseViewModel(){
    var adapter: OrderDetailGoodsAdapter? = null
    var list:ArrayList<DataListModel> = arrayListOf()
    var refundId = ""
    /**
     * Stays null until the owner assigns it; every view write uses safe calls, so with a null
     * binding the reply is parsed but nothing on screen changes.
     */
    var bind : ActivityOrderDetialTkBinding? = null

    fun getOrderDetail(){
        val map = HashMap<String,String>()
        map["cmd"] = "refundOrderDetail"
        map["refundId"] = refundId
        // The request body is a flat JSON object of strings, e.g.
        // {"cmd":"refundOrderDetail","refundId":"42"}.
        val json = Gson().toJson(map)

        retrofit.getData(json)
                .async()
                .compose(SingleCompose.compose(object :SingleObserverInterface{
                    override fun onSuccess(response: String) {
                         val riderModel = Gson().fromJson(response,RiderModel::class.java)
                        // The goods adapter is built only when dataList has items; an empty list
                        // leaves the ListView with whatever adapter it already had.
                        if (!ListUtil.isEmpty(riderModel.dataList)){
                            adapter = OrderDetailGoodsAdapter(activity,riderModel.dataList)
                            bind?.lvGoods?.adapter = adapter
                        }

                        // The amount is the StaticUtil.money prefix joined directly to
                        // refundMoney, e.g. that prefix followed by "12.50".
                        bind?.tvMoney?.text = StaticUtil.money + riderModel.refundMoney

                        bind?.tvType?.text = riderModel.refundMethod

                        // Each labelled line is written only when its field is non-empty, so an
                        // empty field keeps the layout's default text.
                        if (!StringUtil.isEmpty(riderModel.orderNum)){
                            bind?.tvOrderNum?.text = "订单号：" + riderModel.orderNum
                        }
                        if (!StringUtil.isEmpty(riderModel.adtime)){
                            bind?.tvCreatTime?.text = "创建时间："+riderModel.adtime
                        }
                        if (!StringUtil.isEmpty(riderModel.adtime)){
                            bind?.tvTkTime?.text = "退款时间："+riderModel.adtime
                        }
                        if (!StringUtil.isEmpty(riderModel.checkTime)){
                            bind?.tvShTime1?.text = "审核时间："+riderModel.checkTime
                        }
                        if (!StringUtil.isEmpty(riderModel.checkTime)){
                            bind?.tvDzTime?.text = "到账时间："+riderModel.checkTime
                        }
                        if (!StringUtil.isEmpty(riderModel.content)){
                            bind?.tvReason?.text = "退款原因："+riderModel.content
                        }
                        // For "0" and "1" the progress row tvShTime shows the bare checkTime. Any
                        // other status leaves the progress views untouched.
                        when(riderModel.checkStatus){
                            "0"->{
                                bind?.tvTksqTime?.text = riderModel.adtime
                                bind?.tvShTime?.text = riderModel.checkTime
                            }
                            "1"->{
                                bind?.tvTksqTime?.text = riderModel.adtime
                                bind?.tvShTime?.text = riderModel.checkTime
                                // Only status "1" fills the completion time, colours the end bar
                                // with main_color and swaps in the done icon, which marks the
                                // refund as finished.
                                bind?.tvTkcgTime?.text = riderModel.checkTime
                                bind?.endView?.setBackgroundColor(activity?.resources!!.getColor(R.color.main_color))
                                bind?.ivSuccess?.setBackgroundResource(R.mipmap.ic_tk_done)
                            }
                        }

                        // The evidence image grid is set only when imageList has entries.
                        if (!ListUtil.isEmpty(riderModel.imageList)){
                            bind?.gvPz?.adapter = ImageAdapter(activity, riderModel.imageList)
                        }

                    }
                }, activity))
                .subscribe({

                },{

                })
    }
}
